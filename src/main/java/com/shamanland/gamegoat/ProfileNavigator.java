package com.shamanland.gamegoat;

import androidx.lifecycle.Observer;

import com.shamanland.gamegoat.main.MainActivity;

/**
 * Brings a profile loaded by the profile source into the menu's profile when it differs, and takes
 * each load once, so that a menu created later does not set it over a newer rename.
 */
public final class ProfileNavigator implements Observer<Object> {
    public final MainActivity activity;

    public ProfileNavigator(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object data) {
        PlayerProfile loaded = (PlayerProfile) data;
        if (loaded == null) {
            return;
        }
        if (loaded != activity.profileManager.getProfile().getValue()) {
            activity.profileManager.setProfile(loaded);
        }
        activity.profileSource.get().getData().update(null);
    }
}
