/*
 * Chooses a bot move for a seat's four-slot hand. When trickCount is 0 it leads one random
 * non-empty slot. Otherwise it tries each non-empty subset of slots as a 4-bit mask. Of the
 * subsets with handSize cards that findBeat accepts against the turn seat's played cards, it
 * answers with the one that has the fewest points. When no subset qualifies, it passes the
 * handSize lowest cards.
 */
package com.shamanland.gamegoat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

/**
 * A bot that leads a random card, beats with the fewest points it can, and else passes its
 * lowest cards.
 */
public class BasicBotStrategy extends PlayerStrategy {
    public final Random random = new Random();

    @Override
    public void makeMove(TrickTakingGame game, int seat, int trickCount) throws PlayerMistakeException {
        Card[] hand = game.hands()[seat];
        if (trickCount == 0) {
            List<Integer> slots = new ArrayList<>(4);
            for (int i = 0; i < 4; i++) {
                if (hand[i] != null) {
                    slots.add(i);
                }
            }
            boolean[] selection = new boolean[4];
            // A hand with no cards throws here, since nextInt(0) throws IllegalArgumentException.
            selection[slots.get(random.nextInt(slots.size()))] = true;
            game.lead(seat, selection);
            return;
        }
        boolean[] beat = cheapestBeat(game, seat);
        if (beat != null) {
            game.answer(seat, beat);
        } else {
            game.pass(seat, lowest(hand, game.handSize));
        }
    }

    /** The selection of handSize cards that beats the top with the fewest points, or null. */
    public static boolean[] cheapestBeat(TrickTakingGame game, int seat) {
        Card[] hand = game.hands()[seat];
        boolean[] best = null;
        int bestPoints = Integer.MAX_VALUE;
        // Masks 1 to 15 cover each non-empty subset of the four slots once; mask 5 (binary 0101)
        // selects slots 0 and 2.
        for (int mask = 1; mask < 16; mask++) {
            boolean[] selection = selection(hand, mask);
            if (selection == null) {
                continue;
            }
            Card[] cards = TrickTakingGame.selected(hand, selection);
            // Skips subsets of the wrong size and those with which findBeat finds no beat against
            // the cards the turn seat played.
            if (Card.count(cards) != game.handSize
                    || Card.findBeat(game.playedCards()[game.turnSeat], cards, game.trumpSuit) == null) {
                continue;
            }
            int points = 0;
            for (Card card : cards) {
                points += card != null ? card.points : 0;
            }
            // Strict less-than keeps the lowest mask among selections with equal points.
            if (points < bestPoints) {
                best = selection;
                bestPoints = points;
            }
        }
        return best;
    }

    /** The count lowest cards by points, then by rank. */
    public static boolean[] lowest(Card[] hand, int count) {
        List<Integer> slots = new ArrayList<>(4);
        for (int i = 0; i < 4; i++) {
            if (hand[i] != null) {
                slots.add(i);
            }
        }
        // Breaks ties on points with ordinal() % 9 as the rank. This takes Card's values to run 9
        // per suit.
        Collections.sort(slots, Comparator.<Integer>comparingInt(i -> hand[i].points).thenComparingInt(i -> hand[i].ordinal() % 9));
        boolean[] selection = new boolean[4];
        // count must not exceed the number of non-empty slots, or slots.get throws.
        for (int i = 0; i < count; i++) {
            selection[slots.get(i)] = true;
        }
        return selection;
    }

    /** The slots of the mask's bits, or null when one of them is empty. */
    public static boolean[] selection(Card[] hand, int mask) {
        boolean[] selection = new boolean[4];
        for (int i = 0; i < 4; i++) {
            if ((mask & (1 << i)) != 0) {
                if (hand[i] == null) {
                    // A mask that touches an empty slot is rejected whole, so callers skip that
                    // mask.
                    return null;
                }
                selection[i] = true;
            }
        }
        return selection;
    }
}
