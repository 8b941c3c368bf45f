// Stand-in for the connection to the online game server, which is not part of the app: it
// answers a waiting session that a game is ready after a short delay, on the main looper.
package com.shamanland.gamegoat.remote;

import android.os.Handler;
import android.os.Looper;

import com.shamanland.gamegoat.GameSession;

public final class GameServerConnection {
    public static final long ANSWER_DELAY_MILLIS = 3000;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable answer;

    public GameServerConnection(GameSession session) {
        answer = session::onReady;
        handler.postDelayed(answer, ANSWER_DELAY_MILLIS);
    }

    public final void close() {
        handler.removeCallbacks(answer);
    }
}
