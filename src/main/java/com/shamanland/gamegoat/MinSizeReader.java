/*
 * Reads an optional SizeUnit object under the given key using SizeUnit's creator; DivSizeTemplate
 * uses the shared instance to resolve min_size.
 */
package com.shamanland.gamegoat;

import org.json.JSONObject;

public final class MinSizeReader extends BaseLambda implements TriFunction {
    public static final MinSizeReader instance = new MinSizeReader();

    public MinSizeReader() {
        super(3);
    }

    @Override
    public final Object invoke(Object key, Object json, Object env) {
        String str = (String) key;
        JSONObject jsonObject = (JSONObject) json;
        ParsingEnvironment environment = (ParsingEnvironment) env;
        return JsonValues.readOptionalObject(
            jsonObject,
            str,
            DivSize.SizeUnit.CREATOR,
            environment.getLogger(),
            environment
        );
    }
}
