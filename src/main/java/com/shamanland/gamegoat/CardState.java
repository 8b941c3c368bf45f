package com.shamanland.gamegoat;

/**
 * What a table slot shows: a card face up, or HIDDEN for a card passed face down.
 */
public final class CardState {
    public static final CardState HIDDEN = new CardState(null);
    public static final CardState[] BY_CARD = new CardState[Card.COUNT];

    static {
        for (Card card : Card.values()) {
            BY_CARD[card.ordinal()] = new CardState(card);
        }
    }

    public final Card card;

    private CardState(Card card) {
        this.card = card;
    }
}
