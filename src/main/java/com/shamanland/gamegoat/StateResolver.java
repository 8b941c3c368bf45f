/*
 * Three-argument function that reads the value under the given key from a JSON object, validating
 * it with ActionTemplate.stateDescriptionValidator.
 */
package com.shamanland.gamegoat;

import org.json.JSONObject;

public final class StateResolver extends Lambda implements Function3 {

    public static final StateResolver INSTANCE = new StateResolver();

    public StateResolver() {
        super(3);
    }

    @Override
    public Object invoke(final Object keyArg, final Object jsonArg, final Object contextArg) {
        final String key = (String) keyArg;
        final JSONObject json = (JSONObject) jsonArg;
        final ParsingContext context = (ParsingContext) contextArg;
        // The key, JSON object and context are given by ActionTemplate.parse, and the context also
        // supplies the logger.
        return ParserUtils.readValue(json, key, ActionTemplate.stateDescriptionValidator, context.getLogger(), context);
    }
}
