/*
 * Maps an animation fraction through a table of evenly spaced sample values. The input picks the
 * segment between two neighbouring values, and SegmentMath.blend combines them using the fraction
 * within that segment. Inputs at or below 0 return 0 and inputs at or above 1 return 1, whatever
 * the table's end values are.
 */
package com.shamanland.gamegoat;

import android.view.animation.Interpolator;

public abstract class PiecewiseInterpolator implements Interpolator {

    public final int mode;
    public final float[] values;
    public final float step;

    /**
     * values needs at least two entries; step is the width of one segment, e.g. 5 values give 1 /
     * 4 = 0.25. Both branches store the same array and step.
     */
    public PiecewiseInterpolator(float[] values, int mode) {
        this.mode = mode;
        if (mode != 1) {
            this.values = values;
            this.step = 1.0F / (values.length - 1);
        } else {
            this.values = values;
            this.step = 1.0F / (values.length - 1);
        }

    }

    @Override
    public final float getInterpolation(float input) {
        float result;
        switch (this.mode) {
            case 0:
                if (input >= 1.0F) {
                    result = 1.0F;
                } else if (input <= 0.0F) {
                    result = 0.0F;
                } else {
                    // Example with 5 values and step 0.25: input 0.6 gives index min(2, 3) = 2 and
                    // local fraction (0.6 - 0.5) / 0.25 = 0.4. The min keeps index + 1 inside the
                    // array.
                    int index = Math
                            .min((int) ((this.values.length - 1) * input), this.values.length - 2);
                    float startValue = this.values[index];
                    result = SegmentMath.blend(
                                    this.values[index + 1],
                                    startValue,
                                    (input - index * this.step) / this.step,
                                    startValue);
                }
                break;
            default:
                if (input >= 1.0F) {
                    result = 1.0F;
                } else if (input <= 0.0F) {
                    result = 0.0F;
                } else {
                    // Picks the same segment as mode 0; here the clamp to the last segment start
                    // is written as an if.
                    int index2 = (int) ((this.values.length - 1) * input);
                    int lastSegmentStartIndex = this.values.length - 2;
                    if (index2 > lastSegmentStartIndex) {
                        index2 = lastSegmentStartIndex;
                    }
                    float segmentStart = (index2 * this.step);
                    float startValue = this.values[index2];
                    result = SegmentMath.blend(
                                    this.values[index2 + 1],
                                    startValue,
                                    (input - segmentStart) / this.step,
                                    startValue);
                }
                break;
        }

        return result;
    }
}
