/*
 * Reads a long expression for a size value from JSON and checks it with
 * SizeUnitTemplate.VALUE_RANGE, the check used at resolution rather than the VALUE_VALIDATOR used
 * while building the template.
 */
package com.shamanland.gamegoat;

import org.json.JSONObject;

public final class SizeValueReader extends BaseLambda implements TriFunction {
    public static final SizeValueReader instance = new SizeValueReader();

    public SizeValueReader() {
        super(3);
    }

    @Override
    public final Object invoke(Object key, Object json, Object env) {
        String str = (String) key;
        JSONObject jsonObject = (JSONObject) json;
        ParsingEnvironment environment = (ParsingEnvironment) env;
        return JsonValues.readValidatedExpression(
            jsonObject,
            str,
            ValueConverters.TO_LONG,
            DivSizeTemplate.SizeUnitTemplate.VALUE_RANGE,
            environment.getLogger(),
            TypeHelpers.LONG
        );
    }
}
