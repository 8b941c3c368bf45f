/*
 * Parses a JSON dimension into a template with two expression fields, unit and value, then
 * resolves that template against JSON into a DimensionValue. The constructor reads both fields,
 * each inheriting from the matching field of an optional parent template. resolve() fills each
 * field through FieldResolver, passing UnitReader or ValueReader to read the raw key. Unit is
 * optional and falls back to a constant DP, while value is required and converted from a number to
 * a Long. The static singletons are function objects handed to the shared parsing helpers.
 */
package com.shamanland.gamegoat;

import org.json.JSONObject;

public final class DimensionTemplate implements JsonEntity, JsonTemplateBase<DimensionValue> {

    public static final Companion companion = new Companion();
    /**
     * Fallback unit, used both when UnitReader's optional read yields null and when resolve() gets
     * a null unit.
     */
    public static final ExpressionValue<DisplayUnit> defaultUnit = ExpressionValue.Companion.constant(DisplayUnit.DP);
    /**
     * Built from the first DisplayUnit constant and UnitCheck, which accepts only DisplayUnit
     * instances.
     */
    public static final TypeCheck unitValidator = new TypeCheck(ArrayHelpers.first(DisplayUnit.values()), UnitCheck.INSTANCE);
    public static final TemplateValueCheck valueValidator = TemplateValueCheck.INSTANCE;
    public static final ValueCheck valueRangeValidator = ValueCheck.INSTANCE;
    public static final UnitReader unitReader = UnitReader.INSTANCE;
    public static final ValueReader valueReader = ValueReader.INSTANCE;
    public static final Creator creator = Creator.INSTANCE;

    public final TemplateField<ExpressionValue<DisplayUnit>> unitField;
    public final TemplateField<ExpressionValue<Long>> valueField;

    /**
     * One-argument predicate, hence arity 1 for ArityLambda, that returns true only for
     * DisplayUnit instances.
     */
    public static final class UnitCheck extends ArityLambda implements UnaryFunction {
        public static final UnitCheck INSTANCE;

        static {
            UnitCheck unitCheck;
            unitCheck = new UnitCheck();
            INSTANCE = unitCheck;
        }

        @Override
        public final Object invoke(Object object) {
            return object instanceof DisplayUnit;
        }

        public UnitCheck() {
            super(1);
        }
    }

    public static final class UnitReader extends ArityLambda implements TernaryFunction {
        public static final UnitReader INSTANCE;

        static {
            UnitReader unitReader;
            unitReader = new UnitReader();
            INSTANCE = unitReader;
        }

        @Override
        public final Object call(Object object, Object object2, Object object3) {
            String key = (String) object;
            JSONObject json = (JSONObject) object2;
            ParseEnvironment env = (ParseEnvironment) object3;
            DisplayUnitParser parser = DisplayUnit.fromStringConverter;
            ParseLogger logger = env.logger();
            ExpressionValue defaultUnit = DimensionTemplate.defaultUnit;
            // Optional read validated by unitValidator; a null result is replaced by the DP
            // default, so this reader always hands back a unit.
            ExpressionValue parsed = ExpressionParser.readOptional(json, key, parser, logger, env, defaultUnit, DimensionTemplate.unitValidator);
            return parsed != null ? parsed : defaultUnit;
        }

        public UnitReader() {
            super(3);
        }
    }

    public static final class ValueReader extends ArityLambda implements TernaryFunction {
        public static final ValueReader INSTANCE;

        static {
            ValueReader valueReader;
            valueReader = new ValueReader();
            INSTANCE = valueReader;
        }

        @Override
        public final Object call(Object object, Object object2, Object object3) {
            String key = (String) object;
            JSONObject json = (JSONObject) object2;
            ParseEnvironment env = (ParseEnvironment) object3;
            // Required read: the number is converted to Long and checked by valueRangeValidator,
            // and unlike the unit there is no default to fall back to.
            return ExpressionParser.readRequired(json, key, ValueConverters.numberToLong, DimensionTemplate.valueRangeValidator, env.logger(), TypeChecks.NUMBER);
        }

        public ValueReader() {
            super(3);
        }
    }

    /**
     * Two-argument factory that builds a template from a ParseEnvironment and a JSON object.
     */
    public static final class Creator extends ArityLambda implements BinaryFunction {
        public static final Creator INSTANCE;

        static {
            Creator creator;
            creator = new Creator();
            INSTANCE = creator;
        }

        @Override
        public final Object invoke(Object object, Object object2) {
            ParseEnvironment env = (ParseEnvironment) object;
            JSONObject json = (JSONObject) object2;
            // Top-level creation: there is no parent template, and topLevel is false.
            return new DimensionTemplate(env, null, false, json);
        }

        public Creator() {
            super(2);
        }
    }

    /**
     * parent may be null. Otherwise each of its fields is passed as the parent of the
     * matching field here.
     */
    public DimensionTemplate(ParseEnvironment env, DimensionTemplate parent, boolean topLevel, JSONObject json) {
        ParseLogger logger = env.logger();
        TemplateField parentUnit = parent == null ? null : parent.unitField;
        // Unit is read as an optional expression with unitValidator.
        this.unitField = TemplateParser.readOptionalExpression(json, "unit", topLevel, parentUnit, DisplayUnit.fromStringConverter, logger, env, unitValidator);
        TemplateField parentValue = parent == null ? null : parent.valueField;
        // At construction, value is checked with valueValidator, while ValueReader applies
        // valueRangeValidator at resolve time.
        this.valueField = TemplateParser.readExpression(json, "value", topLevel, parentValue, ValueConverters.numberToLong, valueValidator, logger, env, TypeChecks.NUMBER);
    }

    @Override
    public final DimensionValue resolve(ParseEnvironment env, JSONObject json) {
        // unitReader is passed as the reader for the "unit" key; a null result is replaced below
        // by the DP default.
        ExpressionValue resolvedUnit = (ExpressionValue) FieldResolver.resolveOptional(this.unitField, env, "unit", json, unitReader);
        ExpressionValue unit = resolvedUnit != null ? resolvedUnit : defaultUnit;
        // The value goes through resolveRequired with valueReader, so, unlike the unit, it gets no
        // default here.
        return new DimensionValue(unit, (ExpressionValue) FieldResolver.resolveRequired(this.valueField, env, "value", json, valueReader));
    }

    public static final class Companion {
    }
}
