/*
 * Provides shared validator instances whose behavior is picked by an integer type code: test()
 * checks one boxed value and isValid() checks a list. Each branch casts the value to the type its
 * code expects (long, double or String). A value of another type throws ClassCastException, and a
 * null value throws NullPointerException on unboxing. fromBundle() ignores the code and returns
 * sl.b(bundle).
 */
package com.shamanland.gamegoat;

import android.os.Bundle;

import java.util.List;

public final class BundleValueValidator implements ListCheck, ObjectCheck, com.yandex.mobile.ads.impl.pf.a {

    public static final BundleValueValidator NON_EMPTY_LIST_D = new BundleValueValidator(0);
    public static final BundleValueValidator LONG_NON_NEGATIVE_B = new BundleValueValidator(1);
    public static final BundleValueValidator NON_EMPTY_LIST_A = new BundleValueValidator(2);
    public static final BundleValueValidator NON_EMPTY_LIST_B = new BundleValueValidator(3);
    public static final BundleValueValidator NON_EMPTY_LIST_C = new BundleValueValidator(5);
    public static final BundleValueValidator NON_EMPTY_LIST_E = new BundleValueValidator(6);
    public static final BundleValueValidator NON_EMPTY_LIST_F = new BundleValueValidator(7);
    public static final BundleValueValidator UNIT_INTERVAL_B = new BundleValueValidator(8);
    public static final BundleValueValidator LONG_POSITIVE = new BundleValueValidator(9);
    public static final BundleValueValidator NON_EMPTY_LIST_G = new BundleValueValidator(11);
    public static final BundleValueValidator NON_EMPTY_LIST_H = new BundleValueValidator(14);
    public static final BundleValueValidator NON_EMPTY_STRING = new BundleValueValidator(15);
    public static final BundleValueValidator LONG_NON_NEGATIVE_G = new BundleValueValidator(16);
    public static final BundleValueValidator NON_EMPTY_LIST_I = new BundleValueValidator(17);
    public static final BundleValueValidator LONG_NON_NEGATIVE_I = new BundleValueValidator(18);
    public static final BundleValueValidator LONG_NON_NEGATIVE_J = new BundleValueValidator(19);
    public static final BundleValueValidator LONG_NON_NEGATIVE_K = new BundleValueValidator(20);

    /**
     * Any int is accepted, and a code without its own case falls to the default branch; for
     * example, code 19 in test() requires a non-negative long.
     */
    public final int typeCode;

    public BundleValueValidator(final int type) {
        typeCode = type;
    }

    @Override
    public boolean test(final Object value) {
        // Code 8 accepts a double in [0, 1] inclusive, 9 a long strictly above zero, and 15 a
        // string of one or more characters. Every other code, default included, accepts a long of
        // zero or more. Example: LONG_POSITIVE rejects 0L, while LONG_NON_NEGATIVE_B accepts it.
        switch (typeCode) {
            case 1: return ((long) value) >= 0L;
            case 4: return ((long) value) >= 0L;
            case 8: return ((double) value) >= 0 && ((double) value) <= 1;
            case 9: return ((long) value) > 0L;
            case 10: return ((long) value) >= 0L;
            case 12: return ((long) value) >= 0L;
            case 13: return ((long) value) >= 0L;
            case 15: return ((String) value).length() >= 1;
            case 16: return ((long) value) >= 0L;
            default: return ((long) value) >= 0L;
        }
    }

    @Override
    public boolean isValid(final List list) {
        // Every branch, default included, returns true only for a list with at least one element,
        // so the code never changes the result. An empty list fails, and a null list throws
        // NullPointerException.
        switch (typeCode) {
            case 0: return list.size() >= 1;
            case 2: return list.size() >= 1;
            case 3: return list.size() >= 1;
            case 5: return list.size() >= 1;
            case 6: return list.size() >= 1;
            case 7: return list.size() >= 1;
            case 11: return list.size() >= 1;
            case 14: return list.size() >= 1;
            case 17: return list.size() >= 1;
            default: return list.size() >= 1;
        }
    }

    @Override
    public com.yandex.mobile.ads.impl.pf fromBundle(final Bundle bundle) {
        return com.yandex.mobile.ads.impl.sl.b(bundle);
    }
}
