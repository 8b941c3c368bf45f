package com.shamanland.gamegoat;

import android.content.SharedPreferences;

/**
 * The user's own profile, kept in the preferences; a first start gets the default name. The user's
 * name is the highlighted one at the table.
 */
public final class ProfileManager {
    public final SharedPreferences prefs;
    public final ObservableState<PlayerProfile> profile;

    public ProfileManager(SharedPreferences prefs, String defaultName) {
        this.prefs = prefs;
        this.profile = new ObservableState<>(new PlayerProfile(
                prefs.getString("profile_name", defaultName), prefs.getInt("profile_avatar", 0), true));
    }

    public final ObservableState<PlayerProfile> getProfile() {
        return profile;
    }

    public final void setProfile(PlayerProfile value) {
        prefs.edit().putString("profile_name", value.name).putInt("profile_avatar", value.avatarId).apply();
        profile.update(value);
    }
}
