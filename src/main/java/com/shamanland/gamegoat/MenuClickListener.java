package com.shamanland.gamegoat;

import android.view.View;

import com.shamanland.gamegoat.main.MainActivity;

/**
 * Menu clicks by kind; kind 1 (the avatar) opens the name input as the profile does.
 */
public final class MenuClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public MenuClickListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        if (kind == 1) {
            new ProfileClickListener(activity).onClick(v);
        }
    }
}
