package com.shamanland.gamegoat;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.shamanland.ad.bow.BowActivity;

/**
 * Opens the store page of the advertised app, whose package is the content's name.
 */
public final class InstallClickListener implements View.OnClickListener {

    public final BowActivity activity;

    // kind: the tag BowActivity passes with each of its tasks; one kind each, not read.
    public InstallClickListener(BowActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.adContent.contentName)));
        } catch (Exception ignored) {
            // no store app
        }
    }
}
