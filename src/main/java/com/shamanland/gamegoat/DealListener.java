/*
 * Implemented by player strategies that want to hear when a deal finishes; Deal.listeners picks
 * these out.
 */
package com.shamanland.gamegoat;

public interface DealListener {
    void onDealFinished();
}
