package com.shamanland.gamegoat;

/**
 * The menu's session: resuming the menu reloads the profile source.
 */
public final class GameState {
    public final PreferencesProvider<ProfileSource> profileSource;

    public GameState(PreferencesProvider<ProfileSource> profileSource) {
        this.profileSource = profileSource;
    }

    public final void resume() {
        profileSource.get().load();
    }
}
