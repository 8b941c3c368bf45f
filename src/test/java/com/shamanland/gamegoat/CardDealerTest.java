/*
 * Deals 2000 times from a Random seeded with 1, using AlternateCardDealer for every tenth deal and
 * CardDealer for the rest, and checks each deck.
 */
package com.shamanland.gamegoat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.EnumSet;
import java.util.Random;

public class CardDealerTest {
    @Test
    public void dealsEveryCardOnceWithinTheLimits() {
        Random random = new Random(1);
        boolean firstSeatTwoTens = false;
        for (int n = 0; n < 2000; n++) {
            DealSource dealer = n % 10 == 0 ? new AlternateCardDealer(random) : new CardDealer(random);
            ShuffledDeck deck = dealer.deal();
            // The reserve holds Card.COUNT / 4 rows with one card per seat, and each card must
            // appear once across them.
            assertEquals(Card.COUNT / 4, deck.reserve.size());
            assertTrue(Card.SUITS.indexOf(deck.trump) >= 0);
            EnumSet<Card> seen = EnumSet.noneOf(Card.class);
            int[] aces = new int[4];
            int[] tens = new int[4];
            for (Card[] row : deck.reserve) {
                for (int seat = 0; seat < 4; seat++) {
                    assertTrue(seen.add(row[seat]));
                    // Aces are counted as the 11-point cards and tens as the 10-point ones.
                    aces[seat] += row[seat].points == 11 ? 1 : 0;
                    tens[seat] += row[seat].points == 10 ? 1 : 0;
                }
            }
            assertEquals(Card.COUNT, seen.size());
            if (dealer instanceof CardDealer) {
                for (int seat = 0; seat < 4; seat++) {
                    // Only CardDealer's deals are held to these limits: at most two aces, two tens
                    // and three of both per seat, and a seat's first four cards never all of one
                    // suit.
                    assertTrue(aces[seat] <= 2 && tens[seat] <= 2 && aces[seat] + tens[seat] <= 3);
                    Card[] hand = new Card[4];
                    for (int k = 0; k < 4; k++) {
                        hand[k] = deck.reserve.get(k)[seat];
                    }
                    assertFalse(TrickTakingGame.sameSuit(hand));
                }
                firstSeatTwoTens |= tens[0] == 2;
            }
        }
        // The tens' range includes its top: the first seat can get two.
        assertTrue(firstSeatTwoTens);
    }
}
