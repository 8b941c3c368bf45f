/*
 * Transition listener that, when a transition ends, sets the view's transition alpha back to fully
 * opaque and then removes itself, so it runs only once per registration.
 */
package com.shamanland.gamegoat;

import android.view.View;

import java.util.Objects;

public final class AlphaResetListener extends TransitionListenerBase {
    public final View view;

    public AlphaResetListener(final View view) {
        super();
        this.view = view;
    }

    @Override
    public final void onTransitionEnd(final BaseTransition transition) {
        ViewAlphaUtils.setTransitionAlpha(this.view, 1.0f);
        Objects.requireNonNull(ViewAlphaUtils.IMPL);
        transition.removeListener(this);
    }
}
