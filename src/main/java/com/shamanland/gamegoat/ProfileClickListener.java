/*
 * Opens the name input dialog, titled with the your_name string, with the user's current profile
 * name as its starting text.
 */
package com.shamanland.gamegoat;

import android.view.View;

import com.shamanland.gamegoat.main.MainActivity;

/**
 * Opens the name input with the current name.
 */
public final class ProfileClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ProfileClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // A null profile value falls back to empty starting text.
        PlayerProfile profile = activity.profileManager.getProfile().getValue();
        NameInputDialogFragment.show(activity, "7065b6ed208d60e3", activity.getString(R.string.your_name),
                profile != null ? profile.name : "");
    }
}
