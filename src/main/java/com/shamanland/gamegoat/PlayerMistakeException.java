package com.shamanland.gamegoat;

/**
 * A move the rules don't allow. The screen shows the string mistake_<code>.
 */
public final class PlayerMistakeException extends Exception {
    public final String code;

    public PlayerMistakeException(String code) {
        super(code);
        this.code = code;
    }
}
