/*
 * Builds a JsonValueParser from a JSON object by reading its type key, and chooses the infinity or
 * fixed form. If a JsonValueParser is registered in the environment under that key, its subclass
 * decides the form. For the fixed form, its template is also passed to the new ValueTemplate as
 * the parent.
 */
package com.shamanland.gamegoat;

import org.json.JSONObject;

public final class ValueTypeParser extends LambdaBase implements BinaryFunction {
    public static final ValueTypeParser INSTANCE = new ValueTypeParser();

    public ValueTypeParser() {
        // Declares two arguments: the parse environment and the JSON object.
        super(2);
    }

    @Override
    public final Object invoke(Object envArg, Object jsonArg) {
        Object parentValue;
        JsonValueParser parsed;
        ParseEnv env = (ParseEnv) envArg;
        JSONObject json = (JSONObject) jsonArg;
        String str = (String) JsonReads.readType(json, env.getLogger(), env);
        JsonTemplate template = env.getTemplates().get(str);
        // A registered template that is not a JsonValueParser is ignored, and the key is used as
        // given.
        JsonValueParser parent = template instanceof JsonValueParser ? (JsonValueParser) template : null;
        // The key may name a registered template instead of a form. For example, a key whose
        // template is a FixedValue becomes "fixed".
        if (parent != null) {
            if (parent instanceof JsonValueParser.InfinityValue) {
                str = "infinity";
            } else {
                if (!(parent instanceof JsonValueParser.FixedValue)) {
                    throw new UnmatchedBranchException();
                }
                str = "fixed";
            }
        }
        if (Equality.areEqual(str, "infinity")) {
            if (parent != null) {
                parentValue = (InfinityTemplate) parent.getValue();
            } else {
                parentValue = null;
            }
            parsed = new JsonValueParser.InfinityValue(new InfinityTemplate(env));
        } else {
            if (!Equality.areEqual(str, "fixed")) {
                // Any other key with no parser registered under it is reported as a wrong type for
                // the "type" field.
                throw ValueErrorFactory.wrongTypeKeyError(json, "type", str);
            }
            if (parent != null) {
                parentValue = parent.getValue();
            } else {
                parentValue = null;
            }
            // The parent template is null when no parser was registered under the key.
            parsed = new JsonValueParser.FixedValue(new ValueTemplate(env, (ValueTemplate) parentValue, false, json));
        }
        return parsed;
    }
}
