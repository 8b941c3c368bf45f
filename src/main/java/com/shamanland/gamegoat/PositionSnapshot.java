package com.shamanland.gamegoat;

import java.io.Serializable;
import java.util.List;

public final class PositionSnapshot implements GameSnapshot, Serializable {

    public final RoundState history;

    public final PieceType[] pieceTypes;

    public final TrickTakingGame board;

    public final Scores counters;

    public final Piece[] pieces;

    @Override
    public final boolean hasBoard() {
        return board != null;
    }

    @Override
    public final boolean hasKnownCard(int seatIndex) {
        TrickTakingGame board = this.board;
        return board != null && board.knownSeats()[seatIndex];
    }

    @Override
    public final int getHandSize() {
        return board.handSize;
    }

    @Override
    public final boolean hasHistory() {
        return history != null;
    }

    @Override
    public final CardState getStateAt(int suitIndex, int rankIndex) {
        TrickTakingGame board = this.board;

        if (board == null) {
            return null;
        }

        if (board.knownSeats()[suitIndex]) {
            Card playStepInfo = board.playedCards()[suitIndex][rankIndex];
            return playStepInfo != null ? CardState.BY_CARD[playStepInfo.ordinal()] : null;
        }

        return CardState.HIDDEN;
    }

    @Override
    public final int getPhase() {
        if (history != null && history.scored) {
            return history.firstPoints();
        } else {
            return -1;
        }
    }

    @Override
    public final boolean isFlagged() {
        return history.scored;
    }

    @Override
    public final int getRemaining() {
        return history.secondTricks();
    }

    @Override
    public final int getSecondCount() {
        return counters.second;
    }

    @Override
    public final char getSymbol() {
        return history.trump.symbol;
    }

    @Override
    public final int getMoveCount() {
        return board.currentSeat;
    }

    @Override
    public final int getCurrentSeat() {
        return board.leadSeat;
    }

    @Override
    public final List<Card> getHistory() {
        List<Card> result = null;

        if (history != null && history.scored) {
            result = history.secondCards;
        }

        return result;
    }

    @Override
    public final Card[] getCurrentHand() {
        Card[] boardLead;

        if (board != null && board.trickCount >= 1) {
            boardLead = (Card[]) board.playedCards()[board.turnSeat].clone();
        } else {
            boardLead = null;
        }

        return boardLead;
    }

    @Override
    public final int getRunLength() {
        return history.firstTricks();
    }

    @Override
    public final boolean isWide() {
        return counters.second >= 12;
    }

    /**
     * True when any score, trick or board trick has been recorded.
     */
    public final boolean hasEnoughPieces() {
        Scores counters = this.counters;

        if (counters.first + counters.second + counters.third <= 0) {
            RoundState history = this.history;

            if (history != null) {
                int firstTricks = history.firstTricks();
                if (this.history.secondTricks() + firstTricks > 0) {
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
    public final int getTrickCount() {
        return board.trickCount;
    }

    @Override
    public final boolean isHighCount() {
        Scores counters = this.counters;
        return Math.max(counters.first, counters.second) >= 12;
    }

    @Override
    public final Card[] getBoardCards() {
        TrickTakingGame board = this.board;
        return board != null ? board.hands()[0] : null;
    }

    @Override
    public final int getLevel() {
        if (history != null && history.scored) {
            return history.secondPoints();
        } else {
            return -1;
        }
    }

    @Override
    public final int getRank() {
        return history.trump.index();
    }

    @Override
    public final List<Card> getLeadCards() {
        List<Card> result = null;

        if (history != null && history.scored) {
            result = history.firstCards;
        }

        return result;
    }

    @Override
    public final int getFirstCount() {
        return counters.first;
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
    public final boolean isComplete() {
        return this.hasCounters()
                && this.hasEnoughPieces()
                && !this.isHighCount();
    }

    @Override
    public final boolean hasCounters() {
        return counters != null;
    }

    @Override
    public final boolean isFourSeats() {
        return board.trickCount == 4;
    }

    @Override
    public final Piece getPieceAt(int slot) {
        return pieces[slot];
    }

    /**
     * Checks whether neither side reaches 12 after the current round is scored.
     */
    @Override
    public final boolean isSafe() {
        Scores counters = this.counters;
        boolean safe = true;

        if (counters != null) {
            RoundState history = this.history;

            if (history != null) {
                int firstScore = counters.first;
                int secondScore = counters.second;

                if (!history.scored) {
                    throw new IllegalStateException();
                }

                int firstPoints = history.firstPoints();
                int firstTricks = history.firstTricks();
                int secondPoints = history.secondPoints();
                int secondTricks = history.secondTricks();

                if (firstPoints + secondPoints != 120) {
                    throw new IllegalStateException();
                }

                if (firstTricks < 1) {
                    firstScore += 6;
                } else if (firstPoints < 31) {
                    firstScore += 4;
                } else if (firstPoints < 60) {
                    firstScore += 2;
                } else {
                    if (firstPoints == 60) {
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

        return true;
    }

    public PositionSnapshot(Piece[] pieces, PieceType[] playPieceTypes, Scores optionProbField, RoundState seatOptionProbField, TrickTakingGame trickTakingGame) {
        this.pieces = pieces;
        this.pieceTypes = playPieceTypes;
        this.counters = optionProbField;
        this.history = seatOptionProbField;
        this.board = trickTakingGame;
    }
}
