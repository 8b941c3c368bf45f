package com.shamanland.gamegoat;

import java.io.Serializable;

/**
 * Makes the moves of one seat. Strategies bound to a trick see the cards that come face up.
 */
public abstract class PlayerStrategy implements Serializable {
    public abstract void makeMove(TrickTakingGame game, int seat, int trickCount) throws PlayerMistakeException;

    /** A trick begins; the seat's hand is game.hands()[seat]. */
    public void onRoundStarted(TrickTakingGame game, int seat) {
    }

    /** Cards the seat now sees: put down face up, or its own hand. Nulls are skipped. */
    public void onCardsShown(Card[] cards) {
    }
}
