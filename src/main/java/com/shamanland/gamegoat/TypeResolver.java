/*
 * Three-argument function that reads a required Action.Type under the given key, using
 * Action.Type.PARSER and the shared TYPE_CHECK.
 */
package com.shamanland.gamegoat;

import org.json.JSONObject;

public final class TypeResolver extends Lambda implements Function3 {

    public static final TypeResolver INSTANCE = new TypeResolver();

    public TypeResolver() {
        super(3);
    }

    @Override
    public Object invoke(final Object keyArg, final Object jsonArg, final Object contextArg) {
        final String key = (String) keyArg;
        final JSONObject json = (JSONObject) jsonArg;
        final ParsingContext context = (ParsingContext) contextArg;
        // Unlike the other resolvers it calls readRequired and passes only the logger, not the
        // context itself.
        return (Action.Type) ParserUtils.readRequired(json, key, Action.Type.PARSER, ParserUtils.TYPE_CHECK, context.getLogger());
    }
}
