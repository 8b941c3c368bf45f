package com.shamanland.gamegoat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One deal of the party: the points and tricks each seat took and the cards each team collected.
 */
public final class Deal implements Serializable {
    public final int number;
    public final ShuffledDeck deck;
    /** The seat that took the last trick; it leads the first trick of the next deal. */
    public int lastWinner;
    public boolean finished;
    public final int[] points = new int[4];
    public final int[] tricks = new int[4];
    public final List<Card> evenTeamCards = new ArrayList<>();
    public final List<Card> oddTeamCards = new ArrayList<>();

    public transient PlayerStrategy[] strategies;

    public Deal(int number, int lastWinner, ShuffledDeck deck) {
        this.number = number;
        this.lastWinner = lastWinner;
        this.deck = deck;
    }

    public final void bindStrategies(PlayerStrategy[] strategies) {
        this.strategies = strategies;
    }

    /** The bound strategies that follow deals; null for the others. */
    public final DealListener[] listeners() {
        DealListener[] result = new DealListener[4];
        for (int i = 0; i < 4 && strategies != null; i++) {
            if (strategies[i] instanceof DealListener) {
                result[i] = (DealListener) strategies[i];
            }
        }
        return result;
    }

    /** Deals the first 4 reserve rows as the hands; lastWinner leads. */
    public final TrickTakingGame newRound() {
        Card[][] hands = new Card[4][4];
        for (int k = 0; k < 4; k++) {
            Card[] row = deck.reserve.remove();
            for (int seat = 0; seat < 4; seat++) {
                hands[seat][k] = row[seat];
            }
        }
        return new TrickTakingGame(hands, deck.trump, lastWinner, deck.trickIndex());
    }

    public final int playerPoints() {
        return points[0] + points[2];
    }

    public final int opponentPoints() {
        return points[1] + points[3];
    }

    public final int playerTricks() {
        return tricks[0] + tricks[2];
    }

    public final int opponentTricks() {
        return tricks[1] + tricks[3];
    }
}
