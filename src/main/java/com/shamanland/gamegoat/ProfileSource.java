/*
 * load works synchronously. It sets loadState to (true, false), publishes the stored profile on
 * data, then sets (false, false). If a RuntimeException escapes, it sets (false, true) instead and
 * leaves data unchanged.
 */
package com.shamanland.gamegoat;

/**
 * Loads the user's stored profile for the menu and tells how the loading stands.
 */
public final class ProfileSource {
    public final PreferencesProvider<ProfileManager> profiles;
    public final ObservableState<LoadState> loadState = new ObservableState<>(new LoadState(false, false));
    public final ObservableState<PlayerProfile> data = new ObservableState<>(null);

    public ProfileSource(PreferencesProvider<ProfileManager> profiles) {
        this.profiles = profiles;
    }

    public final ObservableState<LoadState> getLoadState() {
        return loadState;
    }

    public final ObservableState<PlayerProfile> getData() {
        return data;
    }

    public final void load() {
        loadState.update(new LoadState(true, false));
        try {
            // profiles.get builds the ProfileManager on first use, so a RuntimeException thrown
            // while building it also lands in the catch.
            data.update(profiles.get().getProfile().value());
            loadState.update(new LoadState(false, false));
        } catch (RuntimeException e) {
            loadState.update(new LoadState(false, true));
        }
    }
}
