/*
 * Holds a snapshot of a card game for one moment: player profiles, strategies, the party score,
 * the current deal and the trick board, all behind final references. Each GameStateView query
 * reads one of these parts. Some return null or -1 when a part is absent or the deal is
 * unfinished, while others dereference their part directly and need it present. isStarted combines
 * isPartyStarted, hasEnoughPieces and isPartyFinished. hasRoundResult predicts whether scoring the
 * finished deal would take either side to 12 party points.
 */
package com.shamanland.gamegoat;

import java.io.Serializable;
import java.util.List;

public final class PositionSnapshot implements GameStateView, Serializable {

    public final Deal history;

    public final PlayerStrategy[] pieceTypes;

    public final TrickTakingGame board;

    public final PartyScore counters;

    public final PlayerProfile[] pieces;

    @Override
    public final boolean hasTrick() {
        return board != null;
    }

    @Override
    public final boolean hasKnownCard(int seatIndex) {
        TrickTakingGame board = this.board;
        // A missing board gives false; otherwise seatIndex must be within the knownSeats array.
        return board != null && board.knownSeats()[seatIndex];
    }

    @Override
    public final int getTrickNumber() {
        // Reads handSize directly, so the board must be present.
        return board.handSize;
    }

    @Override
    public final boolean hasRound() {
        return history != null;
    }

    @Override
    public final CardState getStateAt(int seat, int slot) {
        TrickTakingGame board = this.board;

        if (board == null) {
            return null;
        }

        // A seat whose cards are not known reports HIDDEN. A known seat with an empty slot gives
        // null, and any other card is mapped through BY_CARD by its ordinal.
        if (board.knownSeats()[seat]) {
            Card card = board.playedCards()[seat][slot];
            return card != null ? CardState.BY_CARD[card.ordinal()] : null;
        }

        return CardState.HIDDEN;
    }

    @Override
    public final int getTeamPoints() {
        // Gives -1 until the deal exists and is finished, so callers can tell that no score is
        // available yet.
        if (history != null && history.finished) {
            return history.playerPoints();
        } else {
            return -1;
        }
    }

    @Override
    public final boolean isRoundFinished() {
        // Reads the deal directly, so the deal must be present.
        return history.finished;
    }

    @Override
    public final int getRemaining() {
        return history.opponentTricks();
    }

    @Override
    public final int getSecondCount() {
        return counters.playerPoints;
    }

    @Override
    public final char getTrumpSuit() {
        return history.deck.trump;
    }

    @Override
    public final int getCurrentPlayer() {
        return board.currentSeat;
    }

    @Override
    public final int getCurrentSeat() {
        return board.leadSeat;
    }

    @Override
    public final List<Card> getOpponentCards() {
        List<Card> result = null;

        if (history != null && history.finished) {
            result = history.oddTeamCards;
        }

        return result;
    }

    @Override
    public final Card[] getTableCards() {
        Card[] boardLead;

        // Only once at least one card is on the trick does this return the turn seat's row. The
        // row is cloned, so the caller cannot change the board's array.
        if (board != null && board.trickCount >= 1) {
            boardLead = board.playedCards()[board.turnSeat].clone();
        } else {
            boardLead = null;
        }

        return boardLead;
    }

    @Override
    public final int getRunLength() {
        return history.playerTricks();
    }

    @Override
    public final boolean isPartyWon() {
        // The player wins the party at 12 points or more.
        return counters.playerPoints >= 12;
    }

    /**
     * True when any score, trick or board trick has been recorded.
     */
    public final boolean hasEnoughPieces() {
        PartyScore counters = this.counters;

        // If any party score or draw has been recorded, the result is true straight away.
        // Otherwise the deal's tricks are checked, then the board's current trick count. For
        // example, scores of 0, 0 and 0 with one player trick still give true.
        if (counters.opponentPoints + counters.playerPoints + counters.draws <= 0) {
            Deal history = this.history;

            if (history != null) {
                int firstTricks = history.playerTricks();
                if (this.history.opponentTricks() + firstTricks > 0) {
                    return true;
                }
            }

            TrickTakingGame board = this.board;

            if (board == null || board.trickCount <= 0) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final int getTrickMoveCount() {
        return board.trickCount;
    }

    @Override
    public final boolean isPartyFinished() {
        PartyScore counters = this.counters;
        // The party is finished when either side reaches 12 points.
        return Math.max(counters.opponentPoints, counters.playerPoints) >= 12;
    }

    @Override
    public final Card[] getUserCards() {
        TrickTakingGame board = this.board;
        return board != null ? board.hands()[0] : null;
    }

    @Override
    public final int getOpponentPoints() {
        if (history != null && history.finished) {
            return history.opponentPoints();
        } else {
            return -1;
        }
    }

    @Override
    public final int getRank() {
        return Card.indexOfSuit(history.deck.trump);
    }

    @Override
    public final List<Card> getTeamCards() {
        List<Card> result = null;

        if (history != null && history.finished) {
            result = history.evenTeamCards;
        }

        return result;
    }

    @Override
    public final int getFirstCount() {
        return counters.opponentPoints;
    }

    @Override
    public final int getDealerIndex() {
        return board.dealerSeat;
    }

    @Override
    public final int getTurnIndex() {
        return board.turnSeat;
    }

    @Override
    public final boolean isStarted() {
        // Started means that a party score exists, something has been played or scored, and
        // neither side has reached 12.
        return this.isPartyStarted()
                && this.hasEnoughPieces()
                && !this.isPartyFinished();
    }

    @Override
    public final boolean isPartyStarted() {
        return counters != null;
    }

    @Override
    public final boolean isTrickFinished() {
        // The trick is finished when all four cards are down.
        return board.trickCount == 4;
    }

    @Override
    public final PlayerProfile getPieceAt(int slot) {
        // slot must be a valid index into pieces.
        return pieces[slot];
    }

    /**
     * Checks whether neither side reaches 12 after the current round is scored.
     */
    @Override
    public final boolean hasRoundResult() {
        PartyScore counters = this.counters;
        boolean safe = true;

        if (counters != null) {
            Deal history = this.history;

            if (history != null) {
                int firstScore = counters.opponentPoints;
                int secondScore = counters.playerPoints;

                // Requires a finished deal whose two point totals add up to 120; anything else
                // throws IllegalStateException.
                if (!history.finished) {
                    throw new IllegalStateException();
                }

                int firstPoints = history.playerPoints();
                int firstTricks = history.playerTricks();
                int secondPoints = history.opponentPoints();
                int secondTricks = history.opponentTricks();

                if (firstPoints + secondPoints != 120) {
                    throw new IllegalStateException();
                }

                // firstScore is the opponents' party score, while firstPoints and firstTricks are
                // the player's deal results. A player with no tricks gives the opponents 6, under
                // 31 points gives them 4, and under 60 gives them 2. Above 60, the player side
                // gains 6, 4 or 2 by the same rule applied to the opponents. For example, 75
                // points against 45 with tricks on both sides adds 2, and a score of 10 reaches
                // 12, giving false.
                if (firstTricks < 1) {
                    firstScore += 6;
                } else if (firstPoints < 31) {
                    firstScore += 4;
                } else if (firstPoints < 60) {
                    firstScore += 2;
                } else {
                    if (firstPoints == 60) {
                        // A 60–60 split awards nothing, so the result is true without comparing
                        // scores.
                        return safe;
                    }

                    if (secondTricks < 1) {
                        secondScore += 6;
                    } else if (secondPoints < 31) {
                        secondScore += 4;
                    } else {
                        secondScore += 2;
                    }
                }

                if (Math.max(firstScore, secondScore) >= 12) {
                    safe = false;
                }

                return safe;
            }
        }

        // Without a party score or a deal, no round result can end the party, so the answer is
        // true.
        return true;
    }

    public PositionSnapshot(PlayerProfile[] pieces, PlayerStrategy[] pieceTypes, PartyScore counters, Deal history, TrickTakingGame board) {
        this.pieces = pieces;
        this.pieceTypes = pieceTypes;
        this.counters = counters;
        this.history = history;
        this.board = board;
    }
}
