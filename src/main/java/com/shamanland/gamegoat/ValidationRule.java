/*
 * Checks values and lists against simple rules chosen by an integer kind. Strings must be
 * non-empty; longs must be non-negative, positive, or within 1 to 100; lists must hold at least
 * one element. Shared instances exist for most kinds, and kinds 4, 8 and 11, which have no
 * constant here, still get their own cases in validate when built directly.
 */
package com.shamanland.gamegoat;

import java.util.List;

// Value and list validators selected by kind.
public final class ValidationRule implements ValueValidator, ListValidator, com.yandex.mobile.ads.exo.drm.g.b {

    /**
     * Selects the case in isValid and validate; the constants below cover kinds 0 to 3, 5 to 7, 9,
     * 10 and 12 to 18.
     */
    public final int kind;
    /**
     * Kinds 1, 2, 3 and 14 have their own cases only in isValid; validate sends them to its
     * default percent-range check, which casts the value to Long.
     */
    public static final ValidationRule stringNonEmpty = new ValidationRule(0);
    public static final ValidationRule firstListRule = new ValidationRule(1);
    public static final ValidationRule secondListRule = new ValidationRule(2);
    public static final ValidationRule thirdListRule = new ValidationRule(3);
    public static final ValidationRule nonNegativeLong5 = new ValidationRule(5);
    public static final ValidationRule nonNegativeLong6 = new ValidationRule(6);
    public static final ValidationRule nonNegativeLong7 = new ValidationRule(7);
    public static final ValidationRule nonEmptyString9 = new ValidationRule(9);
    public static final ValidationRule nonEmptyString10 = new ValidationRule(10);
    public static final ValidationRule nonNegativeLong12 = new ValidationRule(12);
    public static final ValidationRule nonNegativeLong13 = new ValidationRule(13);
    public static final ValidationRule listRule14 = new ValidationRule(14);
    public static final ValidationRule positiveLong15 = new ValidationRule(15);
    public static final ValidationRule percentRange16 = new ValidationRule(16);
    public static final ValidationRule percentRange17 = new ValidationRule(17);
    public static final ValidationRule percentRange18 = new ValidationRule(18);

    public ValidationRule(int kind) {
        this.kind = kind;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final boolean isValid(List items) {
        boolean valid;
        switch (this.kind) {
            case 1: {
                SchemaDefaults defaults = GroupSchema.DEFAULTS;
                valid = items.size() >= 1;
                break;
            }
            case 2: {
                CollectionSchema.Companion companion = CollectionSchema.COMPANION;
                valid = items.size() >= 1;
                break;
            }
            case 3: {
                SchemaDefaults defaults = StackSchema.DEFAULTS;
                valid = items.size() >= 1;
                break;
            }
            case 14: {
                ChoiceSchema.Companion companion = ChoiceSchema.COMPANION;
                valid = items.size() >= 1;
                break;
            }
            // Also covers the value kinds, which have no case of their own here.
            default: {
                SchemaDefaults defaults = SetSchema.DEFAULTS;
                valid = items.size() >= 1;
                break;
            }
        }

        return valid;
    }

    @Override
    public final boolean validate(Object value) {
        boolean valid;
        switch (this.kind) {
            // Kinds 0, 9 and 10 accept any string of length 1 or more, so a string of only spaces
            // passes.
            case 0: {
                String text = (String) value;
                LabelSchema.Companion companion = LabelSchema.COMPANION;
                valid = text.length() >= 1;
                break;
            }
            // Kind 4 has no shared constant above but uses the same non-negative rule: 0 passes
            // and -1 fails.
            case 4: {
                long number = (Long) value;
                DelaySchema.Companion companion = DelaySchema.COMPANION;
                valid = number >= 0L;
                break;
            }
            case 5: {
                long number = (Long) value;
                SchemaDefaults defaults = DurationSchema.DEFAULTS;
                valid = number >= 0L;
                break;
            }
            case 6: {
                long number = (Long) value;
                SchemaDefaults defaults = TimeoutSchema.DEFAULTS;
                valid = number >= 0L;
                break;
            }
            case 7: {
                long number = (Long) value;
                IntervalSchema.Companion companion = IntervalSchema.COMPANION;
                valid = number >= 0L;
                break;
            }
            case 8: {
                long number = (Long) value;
                ItemSchema.Item.Companion companion = ItemSchema.Item.COMPANION;
                valid = number >= 0L;
                break;
            }
            case 9: {
                String text = (String) value;
                EntrySchema.Part.Companion companion = EntrySchema.Part.COMPANION;
                valid = text.length() >= 1;
                break;
            }
            case 10: {
                String text = (String) value;
                SourceSchema.Companion companion = SourceSchema.COMPANION;
                valid = text.length() >= 1;
                break;
            }
            case 11: {
                long number = (Long) value;
                SourceSchema.Variant.Companion companion = SourceSchema.Variant.COMPANION;
                valid = number >= 0L;
                break;
            }
            case 12: {
                long number = (Long) value;
                SchemaDefaults defaults = SequenceSchema.DEFAULTS;
                valid = number >= 0L;
                break;
            }
            case 13: {
                long number = (Long) value;
                SequenceSchema.Step.Companion companion = SequenceSchema.Step.COMPANION;
                valid = number >= 0L;
                break;
            }
            // Unlike the non-negative kinds, kind 15 rejects zero: 0 fails and 1 passes.
            case 15: {
                long number = (Long) value;
                RangeSchema.Bound.Companion companion = RangeSchema.Bound.COMPANION;
                valid = number > 0L;
                break;
            }
            // Applies to kinds 16 to 18 and to any kind without its own case: the value must lie
            // in 1 to 100 inclusive, e.g. 0 and 101 fail while 1 and 100 pass.
            default: {
                long number = (Long) value;
                PercentSchema.Companion companion = PercentSchema.COMPANION;
                valid = number > 0L && number <= 100L;
                break;
            }
        }

        return valid;
    }

    /**
     * Does no work of its own and calls the static b() declared on the implemented g.b interface.
     */
    @Override
    public final void release() {
        com.yandex.mobile.ads.exo.drm.g.b.b();
    }
}
