/*
 * Parses a size description from JSON in two stages: the constructor reads each field into a
 * TemplateField, taking the matching field of a parent template as its override, and resolve()
 * turns those fields into a DivSize through the static reader functions. The nested
 * SizeUnitTemplate does the same for a unit and value pair and falls back to DP when no unit
 * resolves. The static readers and factory are the shared singletons of their own classes, so
 * every template uses the same parsing functions.
 */
package com.shamanland.gamegoat;

import org.json.JSONObject;

public final class DivSizeTemplate implements JsonEntity, JsonTemplate<DivSize> {
    public static final ConstrainedReader CONSTRAINED_READER;
    public static final MaxSizeReader MAX_SIZE_READER;
    public static final MinSizeReader MIN_SIZE_READER;
    public final TemplateField<ValueExpression<Boolean>> constrained;
    public final TemplateField<SizeUnitTemplate> maxSize;
    public final TemplateField<SizeUnitTemplate> minSize;

    /**
     * Template for a unit plus a long value; DimensionFactory creates it for max_size and
     * min_size, and resolve() turns it into a DivSize.SizeUnit.
     */
    public static final class SizeUnitTemplate implements JsonEntity, JsonTemplate {
        public static final Placeholder EMPTY_TYPE = new Placeholder();
        /**
         * Used both when resolve() finds no unit and as UnitReader's default.
         */
        public static final ValueExpression<DisplayUnit> DEFAULT_UNIT = ValueExpression.Companion.constant(DisplayUnit.DP);
        public static final DimensionFactory FACTORY;
        public static final EnumTypeHelper UNIT_VALIDATOR;
        public static final UnitReader UNIT_READER;
        public static final ParsedValueValidator VALUE_RANGE;
        public static final TemplateValueValidator VALUE_VALIDATOR;
        public static final SizeValueReader VALUE_READER;
        public final TemplateField<ValueExpression<DisplayUnit>> unit;
        public final TemplateField<ValueExpression<Long>> value;

        public static final class Placeholder {
        }

        static {
            // UNIT_VALIDATOR pairs the DisplayUnit values with UnitValidator, which accepts only
            // DisplayUnit instances; UnitReader reuses the same helper at resolution.
            Object unitKeys = ArrayUtils.firstElement(DisplayUnit.values());
            UnitValidator unitValidator = UnitValidator.instance;
            UNIT_VALIDATOR = new EnumTypeHelper(unitKeys, unitValidator);
            VALUE_VALIDATOR = TemplateValueValidator.INSTANCE;
            VALUE_RANGE = ParsedValueValidator.INSTANCE;
            UNIT_READER = UnitReader.instance;
            VALUE_READER = SizeValueReader.instance;
            FACTORY = DimensionFactory.instance;
        }

        public SizeUnitTemplate(ParsingEnvironment env, JSONObject json) {
            ErrorLogger logger = env.getLogger();

            DisplayUnitParser converter = DisplayUnit.fromStringConverter;
            EnumTypeHelper validator = UNIT_VALIDATOR;
            // Passes false and null where DivSizeTemplate passes topLevel and a parent's field, so
            // a unit template is read with no override field.
            TemplateField unitField = TemplateParser.readExpressionField(json, "unit", false, null, converter, logger, env, validator);
            unit = unitField;

            TemplateValueValidator valueValidator = VALUE_VALIDATOR;
            // "value" is parsed as a long and checked by VALUE_VALIDATOR here. Resolution later
            // checks it with VALUE_RANGE through SizeValueReader.
            TemplateField<ValueExpression<Long>> valueField = TemplateParser.readValidatedExpressionField(
                json,
                "value",
                false,
                null,
                ValueConverters.TO_LONG,
                valueValidator,
                logger,
                env,
                TypeHelpers.LONG
            );
            value = valueField;
        }

        @Override
        public final JsonEntity resolve(ParsingEnvironment env, JSONObject json) {
            // A unit that resolves to null becomes DEFAULT_UNIT, so a size with only a value ends
            // up in DP; the value goes through resolveExpression, not the optional variant used
            // for the unit.
            ValueExpression unitExpression = (ValueExpression) FieldResolver.resolveOptionalExpression(unit, env, "unit", json, UNIT_READER);
            if (unitExpression == null) {
                unitExpression = DEFAULT_UNIT;
            }
            return new DivSize.SizeUnit(unitExpression, (ValueExpression) FieldResolver.resolveExpression(value, env, "value", json, VALUE_READER));
        }
    }

    static {
        CONSTRAINED_READER = ConstrainedReader.instance;
        MAX_SIZE_READER = MaxSizeReader.instance;
        MIN_SIZE_READER = MinSizeReader.instance;
    }

    /**
     * Each field is read with topLevel and, when a parent is given, the parent's matching field as
     * the override; with no parent the override is null.
     */
    public DivSizeTemplate(ParsingEnvironment env, DivSizeTemplate parent, boolean topLevel, JSONObject json) {
        ErrorLogger logger = env.getLogger();
        
        TemplateField<ValueExpression<Boolean>> constrainedOverride = parent == null ? null : parent.constrained;
        TemplateField<ValueExpression<Boolean>> constrainedField = TemplateParser.readExpressionField(
            json,
            "constrained",
            topLevel,
            constrainedOverride,
            ValueConverters.TO_BOOLEAN,
            logger,
            env,
            TypeHelpers.BOOLEAN
        );
        constrained = constrainedField;

        TemplateField<SizeUnitTemplate> maxSizeOverride = parent == null ? null : parent.maxSize;
        DimensionFactory factory = SizeUnitTemplate.FACTORY;
        // max_size and min_size share the factory, so both nested objects become SizeUnitTemplate
        // instances.
        TemplateField<SizeUnitTemplate> maxSizeField = TemplateParser.readTemplateField(
            json,
            "max_size",
            topLevel,
            maxSizeOverride,
            factory,
            logger,
            env
        );
        maxSize = maxSizeField;

        TemplateField<SizeUnitTemplate> minSizeOverride = parent == null ? null : parent.minSize;
        TemplateField<SizeUnitTemplate> minSizeField = TemplateParser.readTemplateField(
            json,
            "min_size",
            topLevel,
            minSizeOverride,
            factory,
            logger,
            env
        );
        minSize = minSizeField;
    }

    @Override
    public final DivSize resolve(ParsingEnvironment env, JSONObject json) {
        // All three fields go through optional resolvers, so any of them can be null in the
        // returned DivSize.
        ValueExpression constrainedExpression = (ValueExpression) FieldResolver.resolveOptionalExpression(this.constrained, env, "constrained", json, CONSTRAINED_READER);
        DivSize.SizeUnit maxSizeUnit = (DivSize.SizeUnit) FieldResolver.resolveOptionalTemplate(this.maxSize, env, "max_size", json, MAX_SIZE_READER);
        DivSize.SizeUnit minSizeUnit = (DivSize.SizeUnit) FieldResolver.resolveOptionalTemplate(this.minSize, env, "min_size", json, MIN_SIZE_READER);
        return new DivSize(constrainedExpression, maxSizeUnit, minSizeUnit);
    }
}
