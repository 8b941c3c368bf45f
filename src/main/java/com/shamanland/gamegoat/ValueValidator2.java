/*
 * Shared validator instances keyed by an integer type code: test() checks one boxed value and
 * isValid() checks a list. Each branch casts to the type its code expects. A mismatched type
 * throws ClassCastException, and a null value fails on unboxing. a(uuid) ignores the code and
 * returns n.d(uuid).
 */
package com.shamanland.gamegoat;

import java.util.List;
import java.util.UUID;

public final class ValueValidator2 implements ObjectCheck, ListCheck, com.yandex.mobile.ads.exo.drm.m.c {

    public static final ValueValidator2 POSITIVE_DOUBLE = new ValueValidator2(0);
    public static final ValueValidator2 NON_EMPTY_LIST_FIRST = new ValueValidator2(1);
    public static final ValueValidator2 NON_EMPTY_LIST_SECOND = new ValueValidator2(3);
    public static final ValueValidator2 NON_EMPTY_STRING = new ValueValidator2(4);
    public static final ValueValidator2 NON_NEGATIVE_LONG_A = new ValueValidator2(7);
    public static final ValueValidator2 NON_NEGATIVE_LONG_B = new ValueValidator2(8);
    public static final ValueValidator2 NON_EMPTY_LIST_THIRD = new ValueValidator2(9);
    public static final ValueValidator2 NON_NEGATIVE_LONG_C = new ValueValidator2(11);
    public static final ValueValidator2 NON_NEGATIVE_LONG_D = new ValueValidator2(12);
    public static final ValueValidator2 NON_EMPTY_LIST_FOURTH = new ValueValidator2(13);
    public static final ValueValidator2 NON_EMPTY_LIST_FIFTH = new ValueValidator2(15);
    public static final ValueValidator2 NON_NEGATIVE_LONG_E = new ValueValidator2(16);
    public static final ValueValidator2 POSITIVE_LONG = new ValueValidator2(18);
    public static final ValueValidator2 NON_EMPTY_LIST_SIXTH = new ValueValidator2(19);
    public static final ValueValidator2 NON_EMPTY_LIST_SEVENTH = new ValueValidator2(21);

    /**
     * Any int is accepted, and codes without their own case use the default branch; for example,
     * code 19 in test() requires a non-negative long.
     */
    public final int typeCode;

    public ValueValidator2(final int type) {
        typeCode = type;
    }

    @Override
    public boolean test(final Object value) {
        // Code 0 needs a double above zero and 2 a double of at least zero. Codes 6, 10 and 17
        // need a double in [0, 1], 4 and 5 a non-empty string, and 18 a long above zero. All other
        // codes need a long of zero or more. Example: POSITIVE_DOUBLE rejects 0.0, which code 2
        // would accept.
        switch (typeCode) {
            case 0: return ((double) value) > 0d;
            case 2: return ((double) value) >= 0;
            case 4: return ((String) value).length() >= 1;
            case 5: return ((String) value).length() >= 1;
            case 6: return ((double) value) >= 0 && ((double) value) <= 1;
            case 7: return ((long) value) >= 0L;
            case 8: return ((long) value) >= 0L;
            case 10: return ((double) value) >= 0 && ((double) value) <= 1;
            case 11: return ((long) value) >= 0L;
            case 12: return ((long) value) >= 0L;
            case 14: return ((long) value) >= 0L;
            case 16: return ((long) value) >= 0L;
            case 17: return ((double) value) >= 0 && ((double) value) <= 1;
            case 18: return ((long) value) > 0L;
            default: return ((long) value) >= 0L;
        }
    }

    @Override
    public boolean isValid(final List list) {
        // Every branch applies the same test and passes only a list of one or more elements, so
        // the code never changes the result and an empty list is always rejected.
        switch (typeCode) {
            case 1: return list.size() >= 1;
            case 3: return list.size() >= 1;
            case 9: return list.size() >= 1;
            case 13: return list.size() >= 1;
            case 15: return list.size() >= 1;
            default: return list.size() >= 1;
        }
    }

    @Override
    public com.yandex.mobile.ads.exo.drm.m a(final UUID uuid) {
        return com.yandex.mobile.ads.exo.drm.n.d(uuid);
    }
}
