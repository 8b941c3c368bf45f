package com.shamanland.gamegoat;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import com.shamanland.gamegoat.game.GameActivity;
import com.shamanland.gamegoat.main.MainActivity;

/**
 * Opens the table against the bots, with the window's visible area, which the table is laid out
 * to fit.
 */
public final class OfflineClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public OfflineClickListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        Rect bounds = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(bounds);
        activity.startActivity(new Intent(activity, GameActivity.class).putExtra("2864a6e29f888a5d", bounds));
    }
}
