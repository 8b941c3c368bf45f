/*
 * Single-argument check, shared through INSTANCE, that returns true only for q20 instances;
 * FadeTransitionSpec's interpolator validator uses it.
 */
package com.shamanland.gamegoat;

public final class InterpolatorFilter extends jc1 implements m11 {
    public static final InterpolatorFilter INSTANCE = new InterpolatorFilter();

    public InterpolatorFilter() {
        super(1);
    }

    @Override
    public final Object invoke(Object value) {
        return value instanceof q20;
    }
}
