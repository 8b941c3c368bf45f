package com.shamanland.gamegoat;

import java.util.List;

/**
 * The party as the game screen reads it. Seats: 0 the user, 1 left, 2 partner, 3 right; the
 * user's team is seats 0 and 2.
 */
public interface GameStateView {
    boolean isPartyStarted();

    /** A side has reached 12. */
    boolean isPartyFinished();

    boolean isPartyWon();

    /** Some points or tricks are recorded and the party isn't over. */
    boolean isStarted();

    boolean hasRound();

    boolean isRoundFinished();

    /** The finished deal leaves both sides under 12. */
    boolean hasRoundResult();

    /** The user's team's points in the finished deal, else -1. */
    int getTeamPoints();

    int getOpponentPoints();

    List<Card> getTeamCards();

    List<Card> getOpponentCards();

    /** The user's team's tricks in this deal. */
    int getRunLength();

    /** The opponents' tricks in this deal. */
    int getRemaining();

    /** The party points of the user's team. */
    int getSecondCount();

    /** The party points of the opponents. */
    int getFirstCount();

    char getTrumpSuit();

    /** The trump's suit index. */
    int getRank();

    PlayerProfile getPieceAt(int seat);

    boolean hasTrick();

    boolean isTrickFinished();

    /** How many seats have played in this trick, 0..4. */
    int getTrickMoveCount();

    /** How many cards each seat puts down in this trick; 0 before the lead. */
    int getTrickNumber();

    /** The seat whose move it is. */
    int getCurrentPlayer();

    /** The seat whose cards take the trick so far. */
    int getCurrentSeat();

    /** The seat that opened the trick. */
    int getDealerIndex();

    /** The seat whose cards an answer must beat. */
    int getTurnIndex();

    /** The cards an answer must beat, from slot 0 on. */
    Card[] getTableCards();

    Card[] getUserCards();

    /** False once the seat has passed: its table cards lie face down. */
    boolean hasKnownCard(int seat);

    /**
     * A seat's table slot; slots 0..getTrickNumber() - 1 hold its cards. Null when empty, HIDDEN
     * in every slot of a seat that passed.
     */
    CardState getStateAt(int seat, int slot);
}
