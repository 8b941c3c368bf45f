/*
 * Reads the whole avatar asset for an id into memory and decodes it as UTF-8. A missing or
 * unreadable asset becomes an IllegalArgumentException naming the id.
 */
package com.shamanland.gamegoat;

import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The avatars' SVG text, one asset avatar_<id>.svg per avatar id.
 */
public final class AvatarRepository {
    public final AssetManager assets;

    public AvatarRepository(AssetManager assets) {
        this.assets = assets;
    }

    public final String getSvg(long id) {
        // For example, id 7 opens avatar_7.svg. try-with-resources closes the stream whether the
        // read succeeds or throws.
        try (InputStream in = assets.open("avatar_" + id + ".svg")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies in 4096-byte chunks until read reports end of stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            throw new IllegalArgumentException("avatar " + id, e);
        }
    }
}
