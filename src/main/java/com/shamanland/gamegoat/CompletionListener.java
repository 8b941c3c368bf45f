/*
 * Declares one callback, onCompleted, which receives a CompletionEvent.
 */
package com.shamanland.gamegoat;

public interface CompletionListener {
    void onCompleted(CompletionEvent event);
}
