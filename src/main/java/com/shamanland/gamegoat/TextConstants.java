package com.shamanland.gamegoat;

public final class TextConstants {
    /** The characters a player's name may hold; CardDealer's no-argument role builds the set. */
    public static final CardDealer NAME_CHARS = new CardDealer();

    private TextConstants() {
    }
}
