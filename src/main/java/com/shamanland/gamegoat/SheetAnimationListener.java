/*
 * On each animation frame, pushes the animated float into the bottom sheet's background progress.
 */
package com.shamanland.gamegoat;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class SheetAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final BottomSheetBehavior behavior;

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The animator must produce Float values; any other type fails this cast.
        float floatValue = (Float) animator.getAnimatedValue();
        SheetBackground background = behavior.i_3;
        // The background read from the behavior may be null. The frame is then ignored instead of
        // failing.
        if (background != null) {
            background.setProgress(floatValue);
        }
    }

    public SheetAnimationListener(BottomSheetBehavior behavior) {
        this.behavior = behavior;
    }
}
