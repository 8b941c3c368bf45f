/*
 * Converts a dimension with an optional unit into whole pixels for the given display metrics. DP
 * and SP values are scaled by the platform and rounded. PX values, and values whose unit is
 * missing, are taken as they are and clamped to the int range. A null dimension, or one with no
 * unit and no value, gives 0.
 */
package com.shamanland.gamegoat;

import android.util.DisplayMetrics;
import android.util.TypedValue;

public final class DimensionResolver {
    public static final int resolveDimensionPx(DimensionValue dimension, ValueResolver resolver, DisplayMetrics displayMetrics) {
        DisplayUnit unit;
        ResolvableValue<DisplayUnit> unitValue;
        if (dimension != null && (unitValue = dimension.unit) != null) {
            unit = unitValue.resolve(resolver);
        } else {
            unit = null;
        }
        if (unit != null) {
            switch (unit) {
                case DP:
                    return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dimension.value.resolve(resolver).floatValue(), displayMetrics));
                case SP:
                    return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, dimension.value.resolve(resolver).floatValue(), displayMetrics));
                case PX:
                    long pixels = dimension.value.resolve(resolver).longValue();
                    // Shifting by 31 leaves 0 or -1 only when the long fits in an int. For
                    // example, 5000 gives 0 and is returned as is, while 3000000000 gives 1 and
                    // clamps to Integer.MAX_VALUE.
                    long high = pixels >> 31;
                    if (high == 0 || high == -1) {
                        return (int) pixels;
                    }
                    return pixels > 0 ? Integer.MAX_VALUE : Integer.MIN_VALUE;
                default:
                    break;
            }
        }
        // Reached when the unit is missing or is none of the three cases above. The raw value is
        // then clamped the same way as PX.
        if (dimension != null) {
            ResolvableValue<Long> valueExpression = dimension.value;
            Long value = valueExpression == null ? null : valueExpression.resolve(resolver);
            if (value != null) {
                long longValue = value.longValue();
                long upperBits = longValue >> 31;
                if (upperBits == 0 || upperBits == -1) {
                    return (int) longValue;
                }
                return longValue > 0 ? Integer.MAX_VALUE : Integer.MIN_VALUE;
            }
        }
        return 0;
    }
}
