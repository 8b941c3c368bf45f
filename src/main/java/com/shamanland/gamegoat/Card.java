package com.shamanland.gamegoat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The 36 cards, suit by suit in "HDCS" order and within a suit from low to high: 6, 7, 8, 9,
 * jack, queen, king, ten (0), ace. Aces count 11, tens 10, kings 4, queens 3, jacks 2: a deal
 * totals 120.
 */
public enum Card {
    H6, H7, H8, H9, HJ, HQ, HK, H0, HA,
    D6, D7, D8, D9, DJ, DQ, DK, D0, DA,
    C6, C7, C8, C9, CJ, CQ, CK, C0, CA,
    S6, S7, S8, S9, SJ, SQ, SK, S0, SA;

    public static final String SUITS = "HDCS";
    public static final int COUNT = 36;
    /** A deal holds at most this many tricks: one card from each of the 4 seats each. */
    public static final int TRICKS_PER_DEAL = COUNT / 4;

    /** Each suit's cards in natural order, so they can be binary-searched. */
    public static final List<Card> FIRST_SUIT_CARDS = suitCards(0);
    public static final List<Card> SECOND_SUIT_CARDS = suitCards(1);
    public static final List<Card> THIRD_SUIT_CARDS = suitCards(2);
    public static final List<Card> FOURTH_SUIT_CARDS = suitCards(3);

    public final int points;

    Card() {
        points = new int[]{0, 0, 0, 0, 2, 3, 4, 10, 11}[ordinal() % 9];
    }

    public final char getSuit() {
        return SUITS.charAt(suitIndex());
    }

    public final int suitIndex() {
        return ordinal() / 9;
    }

    public static int indexOfSuit(char suit) {
        return SUITS.indexOf(suit);
    }

    /**
     * A higher card of the same suit beats, and so does any trump over a card of another suit.
     */
    public final boolean beats(Card other, char trump) {
        return getSuit() == other.getSuit() ? compareTo(other) > 0 : getSuit() == trump;
    }

    /**
     * Pairs every card on the table with a different one of the given cards that beats it.
     * Empty (null) slots are skipped; the counts must be equal. Returns the beating card per
     * table slot, or null when no such pairing exists.
     */
    public static Card[] findBeat(Card[] table, Card[] cards, char trump) {
        List<Card> free = new ArrayList<>(4);
        for (Card card : cards) {
            if (card != null) {
                free.add(card);
            }
        }
        Card[] beat = new Card[table.length];
        return count(table) == free.size() && match(table, 0, free, beat, trump) ? beat : null;
    }

    /** The cards that are not null. */
    public static int count(Card[] cards) {
        int count = 0;
        for (Card card : cards) {
            if (card != null) {
                count++;
            }
        }
        return count;
    }

    private static boolean match(Card[] table, int i, List<Card> free, Card[] beat, char trump) {
        if (i == table.length) {
            return true;
        }
        if (table[i] == null) {
            return match(table, i + 1, free, beat, trump);
        }
        for (int k = 0; k < free.size(); k++) {
            Card card = free.get(k);
            if (card.beats(table[i], trump)) {
                beat[i] = free.remove(k);
                if (match(table, i + 1, free, beat, trump)) {
                    return true;
                }
                free.add(k, card);
            }
        }
        beat[i] = null;
        return false;
    }

    private static List<Card> suitCards(int suit) {
        return Collections.unmodifiableList(Arrays.asList(values()).subList(suit * 9, suit * 9 + 9));
    }
}
