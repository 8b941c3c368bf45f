/*
 * Supplies a ShuffledDeck each time deal is called.
 */
package com.shamanland.gamegoat;

public interface DealSource {
    ShuffledDeck deal();
}
