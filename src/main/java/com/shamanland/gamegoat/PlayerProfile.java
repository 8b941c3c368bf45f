package com.shamanland.gamegoat;

import java.io.Serializable;

/**
 * A player at the table or the user's own profile: name, avatar id, and whether the name is shown
 * highlighted (the user's own).
 */
public final class PlayerProfile implements Serializable {
    public final String name;
    public final int avatarId;
    public final boolean highlighted;

    public PlayerProfile(String name, int avatarId, boolean highlighted) {
        this.name = name;
        this.avatarId = avatarId;
        this.highlighted = highlighted;
    }
}
