/*
 * Holds one online game session: a state that starts as WAITING, a list of GameStateListener
 * objects, and a GameServerConnection made for this session. When the server finds a game, onReady
 * moves the state to READY and then tells each listener, and close shuts the connection.
 */
package com.shamanland.gamegoat;

import androidx.lifecycle.LiveData;

import com.shamanland.gamegoat.remote.GameServerConnection;

import java.util.ArrayList;

/**
 * One online game session: its state, and the listeners told what the game server sends.
 */
public final class GameSession {
    public static final int WAITING = 0;
    public static final int READY = 1;

    public interface GameStateListener {
        void onReady();

        void onMessage(String text);

        void onGameOver();

        void onConnectionLost();
    }

    public final ObservableState<Integer> state = new ObservableState<>(WAITING);
    public final ArrayList<GameStateListener> listeners = new ArrayList<>();
    public final GameServerConnection connection = new GameServerConnection(this);

    public final void addListener(GameStateListener listener) {
        listeners.add(listener);
    }

    public final void removeListener(GameStateListener listener) {
        listeners.remove(listener);
    }

    public final LiveData<Integer> getState() {
        return state;
    }

    public final void close() {
        connection.close();
    }

    /** The server found a game for this session. */
    public final void onReady() {
        state.update(READY);
        // Looping over a copy lets a listener add or remove listeners inside onReady without the
        // loop throwing ConcurrentModificationException.
        for (GameStateListener listener : new ArrayList<>(listeners)) {
            listener.onReady();
        }
    }
}
