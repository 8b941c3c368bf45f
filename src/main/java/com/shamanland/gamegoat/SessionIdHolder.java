/*
 * Wraps a platform LogSessionId; DEFAULT holds LOG_SESSION_ID_NONE.
 */
package com.shamanland.gamegoat;

import android.media.metrics.LogSessionId;

public final class SessionIdHolder {
    public static final SessionIdHolder DEFAULT;
    public final LogSessionId logSessionId;

    static {
        // LogSessionId requires Android 12 (API 31) or later.
        DEFAULT = new SessionIdHolder(LogSessionId.LOG_SESSION_ID_NONE);
    }

    public SessionIdHolder(LogSessionId logSessionId) {
        this.logSessionId = logSessionId;
    }
}
