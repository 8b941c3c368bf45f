/*
 * Three-argument function that reads an optional Action.Mode expression under the given key,
 * defaulting to ActionTemplate.defaultMode.
 */
package com.shamanland.gamegoat;

import org.json.JSONObject;

public final class ModeResolver extends Lambda implements Function3 {

    public static final ModeResolver INSTANCE = new ModeResolver();

    public ModeResolver() {
        super(3);
    }

    @Override
    public Object invoke(final Object keyArg, final Object jsonArg, final Object contextArg) {
        final String key = (String) keyArg;
        final JSONObject json = (JSONObject) jsonArg;
        final ParsingContext context = (ParsingContext) contextArg;
        // readOptional gets both the default and modeValidator; if it still returns null, the
        // default is returned below, so this function never yields null.
        final Expression result = ParserUtils.readOptional(json, key, Action.Mode.PARSER, context.getLogger(), context, ActionTemplate.defaultMode, ActionTemplate.modeValidator);
        return result != null ? result : ActionTemplate.defaultMode;
    }
}
