package com.shamanland.gamegoat;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.shamanland.gamegoat.game.remote.RemoteGameWaitService;
import com.shamanland.gamegoat.main.MainActivity;

/**
 * Starts waiting for an online game; an app older than the remote config's required version is
 * asked to update first.
 */
public final class StartClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public StartClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.isUpdateRequired()) {
            activity.showUpdateDialog(false);
        } else {
            ContextCompat.startForegroundService(activity,
                    RemoteGameWaitService.createActionIntent(activity, RemoteGameWaitService.WAIT));
        }
    }
}
