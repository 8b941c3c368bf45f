/*
 * A GameStateView with fixed answers for the time before any party exists. Every flag is false
 * except hasRoundResult, every count and index is zero, both point totals are -1, and every card
 * list, card array, profile and slot state is null. Callers can read it at any time but must
 * handle those nulls.
 */
package com.shamanland.gamegoat;

import java.util.List;

/**
 * The state before a party exists: nothing started, nothing to show; every read answers.
 */
public final class EmptyGameState implements GameStateView {
    @Override
    public final boolean isPartyStarted() {
        return false;
    }

    @Override
    public final boolean isPartyFinished() {
        return false;
    }

    @Override
    public final boolean isPartyWon() {
        return false;
    }

    @Override
    public final boolean isStarted() {
        return false;
    }

    @Override
    public final boolean hasRound() {
        return false;
    }

    @Override
    public final boolean isRoundFinished() {
        return false;
    }

    /**
     * This is the only flag that answers true, so a caller that checks hasRoundResult alone treats
     * the empty state as having a result whose points are -1 and whose card lists are null.
     */
    @Override
    public final boolean hasRoundResult() {
        return true;
    }

    /**
     * Points answer -1 rather than 0, so a caller can tell the empty state from a real zero score.
     */
    @Override
    public final int getTeamPoints() {
        return -1;
    }

    @Override
    public final int getOpponentPoints() {
        return -1;
    }

    @Override
    public final List<Card> getTeamCards() {
        return null;
    }

    @Override
    public final List<Card> getOpponentCards() {
        return null;
    }

    @Override
    public final int getRunLength() {
        return 0;
    }

    @Override
    public final int getRemaining() {
        return 0;
    }

    @Override
    public final int getSecondCount() {
        return 0;
    }

    @Override
    public final int getFirstCount() {
        return 0;
    }

    /**
     * The char 0 is none of the suits in Card.SUITS, so Card.indexOfSuit gives -1 for it and no
     * card's getSuit equals it.
     */
    @Override
    public final char getTrumpSuit() {
        return 0;
    }

    @Override
    public final int getRank() {
        return 0;
    }

    @Override
    public final PlayerProfile getPieceAt(int seat) {
        return null;
    }

    @Override
    public final boolean hasTrick() {
        return false;
    }

    @Override
    public final boolean isTrickFinished() {
        return false;
    }

    @Override
    public final int getTrickMoveCount() {
        return 0;
    }

    @Override
    public final int getTrickNumber() {
        return 0;
    }

    @Override
    public final int getCurrentPlayer() {
        return 0;
    }

    @Override
    public final int getCurrentSeat() {
        return 0;
    }

    @Override
    public final int getDealerIndex() {
        return 0;
    }

    @Override
    public final int getTurnIndex() {
        return 0;
    }

    @Override
    public final Card[] getTableCards() {
        return null;
    }

    @Override
    public final Card[] getUserCards() {
        return null;
    }

    @Override
    public final boolean hasKnownCard(int seat) {
        return false;
    }

    /**
     * This gives null rather than CardState.HIDDEN, so callers that draw HIDDEN as a face-down
     * card must also handle null.
     */
    @Override
    public final CardState getStateAt(int seat, int slot) {
        return null;
    }
}
