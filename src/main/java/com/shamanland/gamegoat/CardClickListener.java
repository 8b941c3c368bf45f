/*
 * Toggles the selection flag for one slot of the user's hand in GameActivity.selectedCards, then
 * redraws the table views so the change shows.
 */
package com.shamanland.gamegoat;

import android.view.View;

import com.shamanland.gamegoat.game.GameActivity;

/**
 * Selects or unselects a card of the user's hand.
 */
public final class CardClickListener implements View.OnClickListener {
    public final GameActivity activity;
    public final int index;

    public CardClickListener(GameActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        activity.selectedCards[index] = !activity.selectedCards[index];
        activity.updateTableViews();
    }
}
