package com.shamanland.gamegoat;

import java.io.Serializable;
import java.util.LinkedList;

/**
 * A dealt deck: the trump suit and rows of one card per seat. The first 4 rows make the hands,
 * the rest stay in reserve and refill the hands after each trick.
 */
public final class ShuffledDeck implements Serializable {
    public final char trump;
    public final LinkedList<Card[]> reserve;

    public ShuffledDeck(char trump, LinkedList<Card[]> reserve) {
        this.trump = trump;
        this.reserve = reserve;
    }

    /**
     * The rows left in reserve. Fewer than TRICKS_PER_DEAL once the hands are dealt.
     */
    public final int trickIndex() {
        return reserve.size();
    }
}
