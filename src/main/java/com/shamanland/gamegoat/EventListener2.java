package com.shamanland.gamegoat;

public interface EventListener2 {
    void onCompleted(CompletionEvent event);
}
