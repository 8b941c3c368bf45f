/*
 * Adapts the ActionTemplate constructor to a two-argument function: it casts the arguments to
 * ParsingContext and JSONObject and builds a new template on each call.
 */
package com.shamanland.gamegoat;

import org.json.JSONObject;

public final class ActionTemplateCreator extends Lambda implements Function2 {

    public static final ActionTemplateCreator INSTANCE = new ActionTemplateCreator();

    public ActionTemplateCreator() {
        // The 2 matches the two arguments that invoke takes.
        super(2);
    }

    @Override
    public Object invoke(final Object contextArg, final Object jsonArg) {
        final ParsingContext context = (ParsingContext) contextArg;
        final JSONObject json = (JSONObject) jsonArg;
        return new ActionTemplate(context, json);
    }
}
