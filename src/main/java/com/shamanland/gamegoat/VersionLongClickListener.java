package com.shamanland.gamegoat;

import android.app.AlertDialog;
import android.view.View;

/**
 * A long click on the version text shows the app's name and version.
 */
public final class VersionLongClickListener implements View.OnLongClickListener {
    public static final VersionLongClickListener INSTANCE = new VersionLongClickListener();

    @Override
    public final boolean onLongClick(View v) {
        new AlertDialog.Builder(v.getContext())
                .setTitle(R.string.app_name)
                .setMessage(AppComponent.get(v.getContext()).versionCheck.get().appVersion)
                .setPositiveButton(android.R.string.ok, null)
                .show();
        return true;
    }
}
