package com.shamanland.gamegoat;

import androidx.media3.common.ForwardingPlayer;
import androidx.media3.exoplayer.ExoPlayer;

/**
 * BowActivity's player: forwards every call to a media3 ExoPlayer.
 */
public final class VideoPlayer extends ForwardingPlayer {

    public VideoPlayer(ExoPlayer player) {
        super(player);
    }
}
