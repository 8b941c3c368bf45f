package com.shamanland.gamegoat;

import java.io.Serializable;
import java.util.Arrays;

/**
 * One trick of a deal. The opener leads one or more cards of one suit; each other seat in turn
 * answers with as many cards: a beat (every card on top beaten by a higher one of its suit or by
 * a trump) puts its cards on top, a pass puts cards face down. Four cards of one suit (molodka)
 * answer a lead of fewer cards by opening the trick anew. When all four seats have played, the
 * seat on top takes every card on the table.
 */
public final class TrickTakingGame implements Serializable {
    private final Card[][] hands;
    /** The cards each seat put down, from slot 0 on. */
    private final Card[][] table = new Card[4][4];
    private final boolean[] known = {true, true, true, true};
    public final char trumpSuit;
    /** The deck's reserve rows when this trick began. */
    public final int deckRows;
    /** The seat whose move it is. */
    public int currentSeat;
    /** The seat that opened the trick: the table is gathered from it. */
    public int dealerSeat;
    /** The seat on top, which takes the trick. */
    public int leadSeat;
    /** The seat whose cards an answer must beat. */
    public int turnSeat;
    /** How many seats have played, 0..4. */
    public int trickCount;
    /** How many cards each seat puts down: the lead's count. */
    public int handSize;
    public int pointsTotal;

    public transient PlayerStrategy[] strategies;

    public TrickTakingGame(Card[][] hands, char trumpSuit, int leadSeat, int deckRows) {
        this.hands = hands;
        this.trumpSuit = trumpSuit;
        this.deckRows = deckRows;
        currentSeat = dealerSeat = turnSeat = this.leadSeat = leadSeat;
    }

    public final Card[][] hands() {
        return hands;
    }

    public final Card[][] playedCards() {
        return table;
    }

    public final boolean[] knownSeats() {
        return known;
    }

    public final Card[][] copyHands() {
        return copy(hands);
    }

    public final Card[][] copyTable() {
        return copy(table);
    }

    public final void bindStrategies(PlayerStrategy[] strategies) {
        this.strategies = strategies;
    }

    /** Shows each bound strategy its seat's hand. */
    public final void startRound() {
        for (int seat = 0; seat < 4 && strategies != null; seat++) {
            if (strategies[seat] != null) {
                strategies[seat].onRoundStarted(this, seat);
            }
        }
    }

    public final void lead(int seat, boolean[] selection) throws PlayerMistakeException {
        if (trickCount != 0) {
            throw new IllegalStateException();
        }
        validateSelection(0, hands[seat], selection, false);
        if (!sameSuit(selected(hands[seat], selection))) {
            throw new PlayerMistakeException("lead_suits");
        }
        open(seat, selection);
    }

    /** A beat, or a molodka when four cards are selected against fewer. */
    public final void answer(int seat, boolean[] selection) throws PlayerMistakeException {
        if (trickCount == 0) {
            throw new IllegalStateException();
        }
        if (validateSelection(handSize, hands[seat], selection, true)) {
            if (!sameSuit(selected(hands[seat], selection))) {
                throw new PlayerMistakeException("molodka_suits");
            }
            // The cards already down go back to their hands' empty slots.
            for (int s = 0; s < 4; s++) {
                for (int i = 0, k = 0; i < 4; i++) {
                    if (table[s][i] != null) {
                        while (hands[s][k] != null) {
                            k++;
                        }
                        hands[s][k] = table[s][i];
                        table[s][i] = null;
                    }
                }
            }
            Arrays.fill(known, true);
            trickCount = 0;
            pointsTotal = 0;
            open(seat, selection);
            return;
        }
        Card[] top = table[turnSeat];
        Card[] cards = selected(hands[seat], selection);
        char suit = trumpSuit;
        for (Card card : top) {
            if (card != null && card.getSuit() != trumpSuit) {
                suit = card.getSuit();
            }
        }
        for (Card card : cards) {
            if (card != null && card.getSuit() != suit && card.getSuit() != trumpSuit) {
                throw new PlayerMistakeException("wrong_suit");
            }
        }
        if (Card.findBeat(top, cards, trumpSuit) == null) {
            throw new PlayerMistakeException("cannot_beat");
        }
        leadSeat = turnSeat = seat;
        put(seat, selection, true);
    }

    /** The selected cards go down face down. */
    public final void pass(int seat, boolean[] selection) throws PlayerMistakeException {
        if (trickCount == 0) {
            throw new IllegalStateException();
        }
        validateSelection(handSize, hands[seat], selection, false);
        known[seat] = false;
        put(seat, selection, false);
    }

    /**
     * Counts the selected cards of a hand against the table's count: a lead (count 0) takes any
     * number, an answer as many as the table holds. With molodka, four against fewer are allowed
     * too, and true is returned for them.
     */
    public static boolean validateSelection(int tableCount, Card[] hand, boolean[] selection, boolean molodka)
            throws PlayerMistakeException {
        int count = Card.count(selected(hand, selection));
        if (count == 0) {
            throw new PlayerMistakeException("no_cards");
        }
        if (molodka && count == 4 && tableCount > 0 && tableCount < 4) {
            return true;
        }
        if (tableCount > 0 && count != tableCount) {
            throw new PlayerMistakeException("card_count");
        }
        return false;
    }

    /** The selected cards by hand slot, null elsewhere. */
    public static Card[] selected(Card[] hand, boolean[] selection) {
        Card[] cards = new Card[hand.length];
        for (int i = 0; i < hand.length; i++) {
            if (selection[i]) {
                cards[i] = hand[i];
            }
        }
        return cards;
    }

    public static boolean sameSuit(Card[] cards) {
        char suit = 0;
        for (Card card : cards) {
            if (card != null) {
                if (suit != 0 && card.getSuit() != suit) {
                    return false;
                }
                suit = card.getSuit();
            }
        }
        return true;
    }

    private void open(int seat, boolean[] selection) {
        handSize = Card.count(selected(hands[seat], selection));
        dealerSeat = turnSeat = leadSeat = seat;
        put(seat, selection, true);
    }

    private void put(int seat, boolean[] selection, boolean faceUp) {
        Card[] cards = selected(hands[seat], selection);
        for (int i = 0, k = 0; i < 4; i++) {
            if (cards[i] != null) {
                table[seat][k++] = cards[i];
                hands[seat][i] = null;
                pointsTotal += cards[i].points;
            }
        }
        trickCount++;
        currentSeat = (seat + 1) % 4;
        for (int s = 0; s < 4 && faceUp && strategies != null; s++) {
            if (strategies[s] != null) {
                strategies[s].onCardsShown(cards);
            }
        }
    }

    private static Card[][] copy(Card[][] cards) {
        Card[][] result = new Card[cards.length][];
        for (int i = 0; i < cards.length; i++) {
            result[i] = cards[i].clone();
        }
        return result;
    }
}
