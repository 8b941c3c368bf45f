package com.shamanland.gamegoat;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The SVG text of each avatar, from the assets avatars/avatar_<id>.svg.
 */
public final class AvatarRepository {
    public final AssetManager assets;

    public AvatarRepository(AssetManager assets) {
        this.assets = assets;
    }

    public final String getSvg(long id) throws IOException {
        try (InputStream in = assets.open("avatars/avatar_" + id + ".svg")) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
