/*
 * Computes a probability from up to four cards that are all of one suit, or of one suit plus
 * trump. Each card gets a rank: the number of cards in its suit pool from its sorted position to
 * the end, plus every trump card when the card itself is not trump. The sorted ranks feed a
 * closed-form count of favourable draws, which is divided by C(cardsLeft, cards set). The pools,
 * trump suit and deck counters are the only state.
 */
package com.shamanland.gamegoat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public final class HandOdds implements Serializable {
    public final int rankCount;
    public int cardsLeft;
    public int cardsTotal;
    /**
     * Four mutable copies of the suit lists, indexed by Card.suitIndex(). The binarySearch below
     * needs each list kept in Card's comparison order.
     */
    public final List<List<Card>> cardPools = Arrays.asList(new List[]{
            new ArrayList<Card>(Card.FIRST_SUIT_CARDS),
            new ArrayList<Card>(Card.SECOND_SUIT_CARDS),
            new ArrayList<Card>(Card.THIRD_SUIT_CARDS),
            new ArrayList<Card>(Card.FOURTH_SUIT_CARDS)
    });
    public final char trumpSuit;
    public final boolean ready;

    /**
     * playerCards has at most four slots, and any of them may be null. At least one must be set,
     * and playerCount must be at least the number set, or IllegalArgumentException is thrown.
     */
    public final double winProbability(Card[] playerCards, int playerCount, boolean second) {
        if (cardsLeft > cardsTotal) {
            throw new IllegalStateException(cardsLeft + ", " + cardsTotal + ", " + cardPools);
        }

        char trumpSuit = this.trumpSuit;

        int cardCount = playerCards.length;

        if (cardCount > 4) {
            throw new IllegalArgumentException();
        }

        HashSet<Character> suits = new HashSet<>(4);
        for (Card card : playerCards) {
            if (card != null) {
                suits.add(card.getSuit());
            }
        }

        // Cards of a single suit, or of exactly two suits where one is trump, are scored; any
        // other mix returns 0.0 at once.
        boolean suitsAreOk = suits.size() == 1 || suits.contains(trumpSuit) && suits.size() == 2;
        if (!suitsAreOk) {
            return 0.0;
        }

        int totalDrawings = 0;
        for (Card card : playerCards) {
            if (card != null) {
                ++totalDrawings;
            }
        }

        if (totalDrawings < 1 || playerCount < totalDrawings) {
            throw new IllegalArgumentException();
        }

        // Counts every way to draw as many cards as are set from those left. For one card set and
        // 36 left, this is 36.
        long allDraws = MathUtils.choose(cardsLeft, totalDrawings);

        if (playerCards.length > 4) {
            throw new IllegalArgumentException();
        }

        int[] ranks = new int[4];
        Arrays.fill(ranks, -1);

        int indexedDrawings = 0;
        for (int i = 0; i < playerCards.length; i++) {
            Card card = playerCards[i];
            if (card != null) {
                ++indexedDrawings;
                List sameSuits = cardPools.get(card.suitIndex());

                // A card missing from its pool gives a negative result, and ~index recovers the
                // insertion point.
                int index = Collections.binarySearch(sameSuits, card);
                if (index < 0) {
                    index = (~index);
                }

                // Slot i follows the card's position in playerCards; slots for null cards stay -1.
                ranks[i] = (sameSuits.size() - index);

                if (card.getSuit() != trumpSuit) {
                    List trumps = cardPools.get(Card.indexOfSuit(trumpSuit));
                    // A non-trump card also counts every trump still in the trump pool.
                    ranks[i] += trumps.size();
                }
            }
        }

        if (indexedDrawings < 1) {
            throw new IllegalArgumentException();
        }

        // Sorting moves the -1 placeholders to the front, so with k cards set the ranks sit in
        // ranks[4-k] to ranks[3] in ascending order. Each branch below reads only those slots.
        Arrays.sort(ranks);

        int favourableDraws = 0;
        if (indexedDrawings == 1) {
            // One card, e.g. ranks {-1,-1,-1,5}, gives 5 favourable draws.
            favourableDraws = ranks[3];
        } else if (indexedDrawings == 2) {
            // For ranks {-1,-1,3,5}: C(3,2) = 3 pairs within the smaller rank, plus 3 times the
            // gap of 2, gives 9.
            favourableDraws = MathUtils.choose(ranks[2], 2) + ranks[2] * (ranks[3] - ranks[2]);
        } else if (indexedDrawings == 3) {
            favourableDraws = MathUtils.choose(ranks[1], 3) + MathUtils.choose(ranks[1], 2) * (ranks[3] - ranks[2]) + MathUtils.choose(ranks[1], 2) * (ranks[2] - ranks[1]) + ranks[1] * MathUtils.choose(ranks[2] - ranks[1], 2) + ranks[1] * (ranks[2] - ranks[1]) * (ranks[3] - ranks[2]);
        } else if (indexedDrawings == 4) {
            // a = ranks[0]; x, y, z = gaps between the sorted ranks; C(n, k) = MathUtils.choose
            favourableDraws = MathUtils.choose(ranks[0], 4) // C(a,4)
                    + MathUtils.choose(ranks[0], 3) * (ranks[1] - ranks[0]) // C(a,3) * x
                    + MathUtils.choose(ranks[0], 3) * (ranks[2] - ranks[1]) // C(a,3) * y
                    + MathUtils.choose(ranks[0], 3) * (ranks[3] - ranks[2]) // C(a,3) * z
                    + MathUtils.choose(ranks[0], 2) * MathUtils.choose(ranks[1] - ranks[0], 2) // C(a,2) * C(x,2)
                    + MathUtils.choose(ranks[0], 2) * MathUtils.choose(ranks[2] - ranks[1], 2) // C(a,2) * C(y,2)
                    + MathUtils.choose(ranks[0], 2) * (ranks[1] - ranks[0]) * (ranks[2] - ranks[1]) // C(a,2) * x * y
                    + MathUtils.choose(ranks[0], 2) * (ranks[1] - ranks[0]) * (ranks[3] - ranks[2]) // C(a,2) * x * z
                    + MathUtils.choose(ranks[0], 2) * (ranks[2] - ranks[1]) * (ranks[3] - ranks[2]) // C(a,2) * y * z
                    + ranks[0] * MathUtils.choose(ranks[1] - ranks[0], 3) // a * C(x,3)
                    + ranks[0] * MathUtils.choose(ranks[1] - ranks[0], 2) * (ranks[2] - ranks[1]) // a * C(x,2) * y
                    + ranks[0] * MathUtils.choose(ranks[1] - ranks[0], 2) * (ranks[3] - ranks[2]) // a * C(x,2) * z
                    + ranks[0] * (ranks[1] - ranks[0]) * MathUtils.choose(ranks[2] - ranks[1], 2) // a * x * C(y,2)
                    + ranks[0] * (ranks[1] - ranks[0]) * (ranks[2] - ranks[1]) * (ranks[3] - ranks[2]);// a * x * y * z
        } else {
            throw new IllegalStateException();
        }

        // 5 favourable draws out of 36 give about 0.139.
        double probability = favourableDraws / (double) allDraws;

        // The probability is raised to the power C(playerCount, cards set), squared again when
        // second is true, and subtracted from 1. With 5/36, three players, one card and second
        // false, the result is 1 - (5/36)^3, about 0.9973.
        return 1 - MathUtils.pow(MathUtils.pow(probability, MathUtils.choose(playerCount, totalDrawings)), second ? 2 : 1);
    }


    public HandOdds(char trumpSuit, int rankCount) {
        // Starts from a full deck; cardsLeft drops as cards are seen.
        this.cardsTotal = this.cardsLeft = Card.COUNT;
        this.trumpSuit = trumpSuit;
        this.ready = true;
        this.rankCount = rankCount;
    }
}
