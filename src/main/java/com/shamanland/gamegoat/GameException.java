/*
 * Unchecked exception that carries only a detail message.
 */
package com.shamanland.gamegoat;

public final class GameException extends RuntimeException {

    public GameException(String detailMessage) {
        super(detailMessage);
    }
}
