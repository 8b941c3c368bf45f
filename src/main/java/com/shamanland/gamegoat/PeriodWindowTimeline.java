/*
 * Wraps a timeline and adjusts each result of i. It looks up the window for result.e through p
 * into a single window object reused across calls; it calls j with period's fields and true when
 * that window's d returns true, and otherwise sets result.h to true.
 */
package com.shamanland.gamegoat;

public final class PeriodWindowTimeline extends ForwardingTimeline {

    public final androidx.media3.common.s.d window;

    public PeriodWindowTimeline(androidx.media3.common.s timeline) {
        super(timeline);
        window = new androidx.media3.common.s.d();
    }

    @Override
    public final androidx.media3.common.s.b i(int index, androidx.media3.common.s.b period, boolean setIds) {
        androidx.media3.common.s.b result = super.i(index, period, setIds);
        if (p(result.e, window).d()) {
            result.j(period.c, period.d, period.e, period.f, period.g, androidx.media3.common.a.i, true);
        } else {
            result.h = true;
        }
        return result;
    }
}
