/*
 * Describes a size as a unit expression plus a numeric value expression, parsed from JSON. The
 * static Parser reads an optional "unit", falling back to a constant DP expression, and a required
 * "value" converted to double. DEFAULT_UNIT and UNIT_TYPE_HELPER are assigned in the static block
 * before PARSER, so the parser sees both once the class is initialised.
 */
package com.shamanland.gamegoat;

import org.json.JSONObject;

public final class DimensionSpec implements TemplateFactory {
    public final ValueExpression<DisplayUnit> unit;
    public final ValueExpression<Double> value;

    public static final Companion Companion;
    public static final ValueExpression<DisplayUnit> DEFAULT_UNIT;
    public static final TypeHelper UNIT_TYPE_HELPER;
    public static final Parser PARSER;

    public DimensionSpec(ValueExpression<DisplayUnit> unit, ValueExpression<Double> value) {
        this.unit = unit;
        this.value = value;
    }

    public static final class Companion {
    }

    public static final class UnitTypeCheck extends ArityLambda implements OneArgFunction {
        public static final UnitTypeCheck INSTANCE = new UnitTypeCheck();

        public UnitTypeCheck() {
            super(1);
        }

        @Override
        public final Object invoke(Object obj) {
            // Accepts only DisplayUnit instances and returns a boxed Boolean; any other value,
            // including null, gives false.
            return obj instanceof DisplayUnit;
        }
    }

    static {
        DEFAULT_UNIT = ValueExpression.Companion.constant(DisplayUnit.DP);
        Companion = new Companion();
        // The type helper pairs the first declared DisplayUnit with the instanceof check above.
        UNIT_TYPE_HELPER = new TypeHelper(ArrayHelpers.first(DisplayUnit.values()),
                UnitTypeCheck.INSTANCE);
        PARSER = Parser.INSTANCE;
    }

    public static final class Parser extends ArityLambda implements TwoArgFunction {
        public static final Parser INSTANCE = new Parser();

        public Parser() {
            super(2);
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            var env = (ParseEnv) obj;
            JSONObject json = (JSONObject) obj2;
            ParseLogger logger = env.getLogger();
            DisplayUnitConverter converter = DisplayUnit.fromStringConverter;
            ValueExpression defaultUnit =
                    DEFAULT_UNIT;
            ValueExpression unit = JsonParsing.readOptional(json,
                    "unit",
                    converter,
                    logger,
                    env,
                    defaultUnit,
                    UNIT_TYPE_HELPER);
            // readOptional may yield null, so the constant DP expression is substituted to keep
            // unit non-null.
            if (unit == null) {
                unit = defaultUnit;
            }
            // Unlike unit, the value field is required and has no default.
            return new DimensionSpec(unit,
                    JsonParsing.readRequired(json,
                            "value",
                            TypeConverters.toDouble,
                            logger,
                            env,
                            TypeHelpers.DOUBLE));
        }
    }
}
