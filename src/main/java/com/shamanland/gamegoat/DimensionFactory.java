/*
 * Builds a SizeUnitTemplate from a parsing environment and JSON object; DivSizeTemplate passes the
 * shared instance when reading max_size and min_size.
 */
package com.shamanland.gamegoat;

import org.json.JSONObject;

public final class DimensionFactory extends BaseLambda implements BinaryFunction {
    public static final DimensionFactory instance = new DimensionFactory();

    public DimensionFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object env, Object json) {
        return new DivSizeTemplate.SizeUnitTemplate((ParsingEnvironment) env, (JSONObject) json);
    }
}
