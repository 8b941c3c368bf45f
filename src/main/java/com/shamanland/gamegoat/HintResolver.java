/*
 * Three-argument function that reads the value under the given key from a JSON object, validating
 * it with ActionTemplate.typeParser.
 */
package com.shamanland.gamegoat;

import org.json.JSONObject;

public final class HintResolver extends Lambda implements Function3 {

    public static final HintResolver INSTANCE = new HintResolver();

    public HintResolver() {
        super(3);
    }

    @Override
    public Object invoke(final Object keyArg, final Object jsonArg, final Object contextArg) {
        final String key = (String) keyArg;
        final JSONObject json = (JSONObject) jsonArg;
        final ParsingContext context = (ParsingContext) contextArg;
        // The arguments come in the order key, json, context, and the context also supplies the
        // logger for the read.
        return ParserUtils.readValue(json, key, ActionTemplate.typeParser, context.getLogger(), context);
    }
}
