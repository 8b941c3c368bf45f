package com.shamanland.gamegoat;

import android.net.ConnectivityManager;

public final class NetworkUtils {

    /**
     * Checks whether the current active network is metered.
     *
     * @param cm {@link ConnectivityManager} to query
     * @return {@code true} if the active data network is considered metered
     */
    public static boolean isMetered(ConnectivityManager cm) {
        // The caller needs the ACCESS_NETWORK_STATE permission. A null manager throws
        // NullPointerException.
        return cm.isActiveNetworkMetered();
    }
}
