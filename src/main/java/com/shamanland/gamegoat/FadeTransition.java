/*
 * Fade transition that animates a view's transition alpha up when the view appears and down when
 * it disappears. captureStartValues stores the current alpha in the values map, and the appear and
 * disappear hooks read it back as their starting point. createAnimation sets that start alpha,
 * builds an animator toward the end value, and attaches a listener that may give the view a
 * hardware layer while the fade runs. It also registers AlphaResetListener, so alpha returns to 1
 * when the whole transition ends.
 */
package com.shamanland.gamegoat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import java.util.Objects;

public final class FadeTransition extends VisibilityTransition {
    public FadeTransition() {
        super();
    }

    /**
     * Applies the given mode through setMode before the transition is used.
     */
    public FadeTransition(final int n) {
        super();
        this.setMode(n);
    }

    @Override
    public final Animator createAppearAnimator(final ViewGroup viewGroup, final View view, final ViewValues oldValues, final ViewValues newValues) {
        float floatValue;
        Float alpha;
        // A captured alpha lets an interrupted fade resume where it stopped; without one, a
        // fade-in starts from 0.
        if ((oldValues != null) && (alpha = (Float) oldValues.values.get("android:fade:transitionAlpha")) != null) {
            floatValue = alpha;
        }
        else {
            floatValue = 0.0f;
        }
        // A captured alpha of 1 would give equal endpoints and no animator, so the fade-in is
        // forced to start from 0.
        if (floatValue == 1.0f) {
            floatValue = 0.0f;
        }
        return this.createAnimation(view, floatValue, 1.0f);
    }

    @Override
    public final Animator createDisappearAnimator(final ViewGroup viewGroup, final View view, final ViewValues oldValues, final ViewValues newValues) {
        Objects.requireNonNull(ViewAlphaUtils.IMPL);
        float floatValue;
        Float alpha;
        // Without a captured alpha, the fade-out starts from fully opaque.
        if ((oldValues != null) && (alpha = (Float) oldValues.values.get("android:fade:transitionAlpha")) != null) {
            floatValue = alpha;
        }
        else {
            floatValue = 1.0f;
        }
        return this.createAnimation(view, floatValue, 0.0f);
    }

    @Override
    public final void captureStartValues(final ViewValues values) {
        this.captureVisibility(values);
        // Recording the current alpha lets a fade that begins while another is running continue
        // from that level instead of jumping.
        values.values.put("android:fade:transitionAlpha", ViewAlphaUtils.getTransitionAlpha(values.view));
    }

    public final Animator createAnimation(final View view, final float f, final float f2) {
        // Equal start and end values produce no animator; null is returned.
        if (f == f2) {
            return null;
        }
        // The start value must be set here because the animator receives only the end value and
        // reads its start from the property's current value.
        ViewAlphaUtils.setTransitionAlpha(view, f);
        final Animator ofFloat = ObjectAnimator.ofFloat(view, ViewAlphaUtils.TRANSITION_ALPHA, new float[] { f2 });
        ofFloat.addListener(new HardwareLayerListener(view));
        // Registered on the transition rather than the animator, so the alpha reset happens once
        // the whole transition ends.
        this.addListener(new AlphaResetListener(view));
        return ofFloat;
    }

    /**
     * Animator listener that gives the view a hardware layer for the duration of the fade and
     * removes it afterwards.
     */
    public static final class HardwareLayerListener extends AnimatorListenerAdapter
    {
        public final View view;
        /**
         * True only when this listener set the layer itself, so a layer type set elsewhere is left
         * in place at the end.
         */
        public boolean layerChanged = false;
        
        public HardwareLayerListener(final View view) {
            super();
            this.view = view;
        }
        
        @Override
        public final void onAnimationStart(final Animator animator) {
            final View view = this.view;
            // Only views with no layer type are promoted, and only when the helper allows a
            // hardware layer.
            if (ViewCompatHelper.LayerSupport.shouldUseHardwareLayer(view) && this.view.getLayerType() == View.LAYER_TYPE_NONE) {
                this.layerChanged = true;
                this.view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
        }
        
        @Override
        public final void onAnimationEnd(final Animator animator) {
            // Alpha is reset to 1 at the end even after a fade-out.
            ViewAlphaUtils.setTransitionAlpha(this.view, 1.0f);
            if (this.layerChanged) {
                this.view.setLayerType(View.LAYER_TYPE_NONE, null);
            }
        }
    }
}
