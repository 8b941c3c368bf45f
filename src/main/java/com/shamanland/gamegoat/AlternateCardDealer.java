/*
 * Builds a deal by shuffling every card value with the given Random and cutting the deck into rows
 * of 4 in shuffled order; the same seeded Random gives the same deal. Card.COUNT must be a
 * multiple of 4, or subList throws.
 */
package com.shamanland.gamegoat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

/**
 * Deals a plainly shuffled deck, without CardDealer's limits; the last card's suit is trump.
 */
public final class AlternateCardDealer implements DealSource {
    public final Random random;

    public AlternateCardDealer(Random random) {
        this.random = random;
    }

    @Override
    public final ShuffledDeck deal() {
        List<Card> cards = new ArrayList<>(Arrays.asList(Card.values()));
        Collections.shuffle(cards, random);
        LinkedList<Card[]> rows = new LinkedList<>();
        for (int i = 0; i < Card.COUNT; i += 4) {
            rows.add(cards.subList(i, i + 4).toArray(new Card[4]));
        }
        // Trump comes from the card in the last row's last slot.
        return new ShuffledDeck(cards.get(Card.COUNT - 1).getSuit(), rows);
    }
}
