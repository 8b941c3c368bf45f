/*
 * Click handler that works only when the player's check succeeds. It derives a new value from
 * player.w() that carries the stored group and the track's b, passes it to player.q, then notifies
 * the adapter with the track and calls dismiss.
 */
package com.shamanland.gamegoat;

import android.view.View;

import java.util.Objects;

public final class TrackOverrideClickListener implements View.OnClickListener {

    public final androidx.media3.ui.c.k adapter;
    public final androidx.media3.common.o player;
    public final androidx.media3.common.t group;
    public final androidx.media3.ui.c.j track;

    public TrackOverrideClickListener(androidx.media3.ui.c.k adapter, androidx.media3.common.o player,
            androidx.media3.common.t group, androidx.media3.ui.c.j track) {
        this.adapter = adapter;
        this.player = player;
        this.group = group;
        this.track = track;
    }

    @Override
    public final void onClick(View view) {
        // Fails fast with a NullPointerException when adapter is null, before the player is
        // touched.
        Objects.requireNonNull(adapter);

        // only applied when the player allows the command
        if (player.o(29)) {
            player.q(player.w().a().f(new androidx.media3.common.u(group, ListFactory.of(track.b))).h(track.a.d.e).a());
            // The adapter update and the dismissal run only on the accepted path, so a refused
            // click changes nothing.
            adapter.d(track.c);
            adapter.this$0.m.dismiss();
        }
    }

}
