/*
 * Forwards a tap to onSaveClicked on the fragment's host activity without dismissing the fragment.
 * The activity must implement RoundFinishedFragment.RoundFinishedListener, or the cast throws
 * ClassCastException.
 */
package com.shamanland.gamegoat;

import android.view.View;

import com.shamanland.gamegoat.game.RoundFinishedFragment;

public final class SaveRatingClickListener implements View.OnClickListener {
    public final BaseFragment fragment;
    public final int kind;

    public SaveRatingClickListener(BaseFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        ((RoundFinishedFragment.RoundFinishedListener) fragment.requireActivity()).onSaveClicked();
    }
}
