/*
 * Three-argument function that reads an optional boolean expression under the given key,
 * defaulting to ActionTemplate.defaultMuteAfterAction.
 */
package com.shamanland.gamegoat;

import org.json.JSONObject;

public final class MuteResolver extends Lambda implements Function3 {

    public static final MuteResolver INSTANCE = new MuteResolver();

    public MuteResolver() {
        super(3);
    }

    @Override
    public Object invoke(final Object keyArg, final Object jsonArg, final Object contextArg) {
        final String key = (String) keyArg;
        final JSONObject json = (JSONObject) jsonArg;
        final ParsingContext context = (ParsingContext) contextArg;
        // The value is parsed with BooleanParsers.PARSER and checked with TypeHelpers.BOOLEAN; a
        // null result is replaced by the false default, so callers never receive null.
        final Expression result = ParserUtils.readOptional(json, key, BooleanParsers.PARSER, context.getLogger(), context, ActionTemplate.defaultMuteAfterAction, TypeHelpers.BOOLEAN);
        return result != null ? result : ActionTemplate.defaultMuteAfterAction;
    }
}
