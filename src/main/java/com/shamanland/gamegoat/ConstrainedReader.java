/*
 * Reads an optional boolean expression from a JSON object under a given key, using the
 * environment's logger and the boolean type helper.
 */
package com.shamanland.gamegoat;

import org.json.JSONObject;

public final class ConstrainedReader extends BaseLambda implements TriFunction {
    public static final ConstrainedReader instance = new ConstrainedReader();

    public ConstrainedReader() {
        super(3);
    }

    @Override
    public final Object invoke(Object key, Object json, Object env) {
        String str = (String) key;
        JSONObject jsonObject = (JSONObject) json;
        ParsingEnvironment environment = (ParsingEnvironment) env;
        return JsonValues.readOptionalExpression(
            jsonObject,
            str,
            ValueConverters.TO_BOOLEAN,
            environment.getLogger(),
            environment,
            TypeHelpers.BOOLEAN
        );
    }
}
