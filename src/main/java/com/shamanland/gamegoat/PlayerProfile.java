package com.shamanland.gamegoat;

import java.io.Serializable;

/**
 * A player at the table or the user's own profile: name, avatar id and a flag.
 */
public final class PlayerProfile implements Serializable {
    public final String name;
    public final int avatarId;
    public final boolean id;

    public PlayerProfile(String name, int avatarId, boolean id) {
        this.name = name;
        this.avatarId = avatarId;
        this.id = id;
    }
}
