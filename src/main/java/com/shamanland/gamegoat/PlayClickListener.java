/*
 * Dismisses the fragment, then calls onActionClicked on its host activity. That activity must
 * implement RoundFinishedFragment.RoundFinishedListener, or the cast throws ClassCastException.
 */
package com.shamanland.gamegoat;

import android.view.View;

import com.shamanland.gamegoat.game.RoundFinishedFragment;

/**
 * Closes the deal's result and goes on with the party.
 */
public final class PlayClickListener implements View.OnClickListener {
    public final BaseFragment fragment;
    /**
     * Stored at construction, but onClick never reads it.
     */
    public final int kind;

    public PlayClickListener(BaseFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        fragment.dismiss();
        ((RoundFinishedFragment.RoundFinishedListener) fragment.requireActivity()).onActionClicked();
    }
}
