/*
 * One validator class serves many model fields, with kind choosing the rule. accepts checks a
 * single value and isValid checks a list. Scalar rules require non-negative longs, doubles from 0
 * to 1, or non-empty strings; kind 18 needs a strictly positive long. List rules need at least one
 * element. Both switches have default branches, so an unlisted kind falls back to a non-negative
 * long check or a non-empty list check.
 */
package com.shamanland.gamegoat;

import java.util.List;

public final class ValueRule implements ValueValidator, ListValidator {
    /**
     * The number passed to each constant is the kind that picks its branch in accepts or isValid.
     */
    public static final ValueRule COUNT = new ValueRule(1);
    public static final ValueRule OPACITY = new ValueRule(2);
    public static final ValueRule GALLERY_ITEMS = new ValueRule(3);
    public static final ValueRule GRID_ITEMS = new ValueRule(4);
    public static final ValueRule GROUP_ITEMS = new ValueRule(5);
    public static final ValueRule DURATION = new ValueRule(6);
    public static final ValueRule PROGRESS = new ValueRule(7);
    public static final ValueRule LIST_ITEMS = new ValueRule(8);
    public static final ValueRule TEXT = new ValueRule(9);
    public static final ValueRule INDEX = new ValueRule(10);
    public static final ValueRule MENU_ITEMS = new ValueRule(12);
    public static final ValueRule PAGER_ITEMS = new ValueRule(13);
    public static final ValueRule SLIDER_VALUE = new ValueRule(15);
    public static final ValueRule RANGE_VALUE = new ValueRule(16);
    public static final ValueRule LABEL = new ValueRule(17);
    public static final ValueRule TICKER_STEP = new ValueRule(18);
    public static final ValueRule FALLBACK = new ValueRule(19);
    public static final ValueRule SECOND_FALLBACK = new ValueRule(20);
    /**
     * Selects the branch in both methods. A constant is built for one of the two methods, and
     * calling the other one lands in that method's default branch.
     */
    public final int kind;

    @Override
    public final boolean accepts(Object o) {
        int kind = this.kind;
        boolean result = true;
        switch (kind) {
            case 0:
                // Kind 0 needs a strictly positive double. NaN fails because the comparison is
                // false.
                return !(((Double) o).doubleValue() > 0.0) ? false : result;
            case 1:
                {
                    // Each branch casts o to the boxed type it expects. A value of another type
                    // throws ClassCastException, and null throws NullPointerException on unboxing.
                    long longValue = (Long) o;
                    ModelCompanion companion = CountModel.COMPANION;
                    return longValue < 0L ? false : result;
                }
            case 2:
                {
                    double doubleValue = (Double) o;
                    OpacityModel.Companion companion = OpacityModel.COMPANION;
                    // Negated comparisons make NaN fail and be rejected. The bounds themselves
                    // pass: 0.0 and 1.0 are accepted, 1.01 is not.
                    return !(doubleValue >= 0.0) || !(doubleValue <= 1.0) ? false : result;
                }
            case 6:
                {
                    long longValue = (Long) o;
                    ModelCompanion companion = DurationModel.COMPANION;
                    return longValue < 0L ? false : result;
                }
            case 7:
                {
                    double doubleValue = (Double) o;
                    ProgressModel.Companion companion = ProgressModel.COMPANION;
                    return !(doubleValue >= 0.0) || !(doubleValue <= 1.0) ? false : result;
                }
            case 9:
                {
                    String text = (String) o;
                    ModelCompanion companion = TextModel.COMPANION;
                    // Only the empty string is rejected; a single space still passes.
                    return text.length() < 1 ? false : result;
                }
            case 10:
                {
                    long longValue = (Long) o;
                    IndexModel.Companion companion = IndexModel.COMPANION;
                    return longValue < 0L ? false : result;
                }
            case 11:
                {
                    long longValue = (Long) o;
                    ContainerModel.Item.Companion companion = ContainerModel.Item.COMPANION;
                    return longValue < 0L ? false : result;
                }
            case 14:
                {
                    long longValue = (Long) o;
                    PagerModel.Page.Companion companion = PagerModel.Page.COMPANION;
                    return longValue < 0L ? false : result;
                }
            case 15:
                {
                    double doubleValue = (Double) o;
                    ModelCompanion companion = SliderModel.COMPANION;
                    return !(doubleValue >= 0.0) || !(doubleValue <= 1.0) ? false : result;
                }
            case 16:
                {
                    long longValue = (Long) o;
                    SliderModel.Range.Companion companion = SliderModel.Range.COMPANION;
                    return longValue < 0L ? false : result;
                }
            case 17:
                {
                    String text = (String) o;
                    LabelModel.Companion companion = LabelModel.COMPANION;
                    return text.length() < 1 ? false : result;
                }
            case 18:
                {
                    long longValue = (Long) o;
                    TickerModel.Step.Companion companion = TickerModel.Step.COMPANION;
                    // Unlike the other long rules, zero is rejected here: 1 passes, 0 fails.
                    return longValue <= 0L ? false : result;
                }
            // The fallback constants, kinds 19 and 20, land here along with any unlisted kind,
            // accepting non-negative longs.
            default:
                {
                    long longValue = (Long) o;
                    TimerModel.Companion companion = TimerModel.COMPANION;
                    return longValue < 0L ? false : result;
                }
        }
    }

    @Override
    public final boolean isValid(List list) {
        int kind = this.kind;
        // Every list rule applies the same test, size at least 1. An empty list fails, and a null
        // list throws.
        boolean result = false;
        switch (kind) {
            case 3:
                {
                    GalleryModel.Companion companion = GalleryModel.COMPANION;
                    return list.size() >= 1 ? true : result;
                }
            case 4:
                {
                    ModelCompanion companion = GridModel.COMPANION;
                    return list.size() >= 1 ? true : result;
                }
            case 5:
                {
                    GroupModel.Companion companion = GroupModel.COMPANION;
                    return list.size() >= 1 ? true : result;
                }
            case 8:
                {
                    ModelCompanion companion = ListModel.COMPANION;
                    return list.size() >= 1 ? true : result;
                }
            case 12:
                {
                    ModelCompanion companion = MenuModel.COMPANION;
                    return list.size() >= 1 ? true : result;
                }
            case 13:
                {
                    PagerModel.Companion companion = PagerModel.COMPANION;
                    return list.size() >= 1 ? true : result;
                }
            // Unlisted kinds reach this branch, including scalar kinds when isValid is called on
            // them, and get the same non-empty test.
            default:
                {
                    ModelCompanion companion = TabsModel.COMPANION;
                    return list.size() >= 1 ? true : result;
                }
        }
    }

    public ValueRule(int kind) {
        this.kind = kind;
    }
}
