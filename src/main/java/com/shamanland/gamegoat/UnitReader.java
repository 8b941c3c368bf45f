/*
 * Reads a display unit expression from JSON, converting strings with DisplayUnit's converter and
 * checking them with UNIT_VALIDATOR, and falls back to DEFAULT_UNIT.
 */
package com.shamanland.gamegoat;

import org.json.JSONObject;

public final class UnitReader extends BaseLambda implements TriFunction {
    public static final UnitReader instance = new UnitReader();

    public UnitReader() {
        super(3);
    }

    @Override
    public final Object invoke(Object key, Object json, Object env) {
        String str = (String) key;
        JSONObject jsonObject = (JSONObject) json;
        ParsingEnvironment environment = (ParsingEnvironment) env;
        DisplayUnitParser converter = DisplayUnit.fromStringConverter;
        ErrorLogger logger = environment.getLogger();
        ValueExpression defaultUnit = DivSizeTemplate.SizeUnitTemplate.DEFAULT_UNIT;
        ValueExpression expression = JsonValues.readExpressionOrDefault(
            jsonObject,
            str,
            converter,
            logger,
            environment,
            defaultUnit,
            DivSizeTemplate.SizeUnitTemplate.UNIT_VALIDATOR
        );
        // DEFAULT_UNIT is already given to the read call, yet a null result is still swapped for
        // it here, so resolution gets DEFAULT_UNIT instead of null.
        if (expression == null) {
            expression = defaultUnit;
        }
        return expression;
    }
}
