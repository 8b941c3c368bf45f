/*
 * Builds a PageSizeSpec from JSON. It reads a type string and looks it up among the environment's
 * templates. A PageSizeSpec found there becomes the parent, and its subclass decides the kind.
 * Otherwise the literal type must be percentage or fixed.
 */
package com.shamanland.gamegoat;

import org.json.JSONObject;

public final class PageSizeSpecResolver extends LambdaBase implements TwoArgFunction {
    public static final PageSizeSpecResolver INSTANCE = new PageSizeSpecResolver();

    @Override
    public final Object invoke(Object o, Object o1) {
        ParsingEnvironment env = (ParsingEnvironment) o;
        JSONObject data = (JSONObject) o1;
        String type = (String) JsonReaders.readValue(data, env.getLogger(), env);
        JsonTemplate template = env.getTemplates().get(type);
        // A template that exists but is not a PageSizeSpec is ignored, so the raw type string is
        // used as is.
        boolean isSpec = template instanceof PageSizeSpec;
        PageSizeSpec parent;
        if (isSpec) {
            parent = (PageSizeSpec) template;
        } else {
            parent = null;
        }
        // Example: if the type names a stored FixedSpec, type becomes fixed and that spec's
        // template becomes the parent of the new FixedPageSizeTemplate.
        if (parent != null) {
            if (parent instanceof PageSizeSpec.PercentageSpec) {
                type = "percentage";
            } else {
                if (!(parent instanceof PageSizeSpec.FixedSpec)) {
                    throw new NoMatchingBranchException();
                }
                type = "fixed";
            }
        }
        PageSizeSpec spec;
        if (ObjectChecks.areEqual(type, "percentage")) {
            spec = new PageSizeSpec.PercentageSpec(new PercentagePageSizeTemplate(env, (PercentagePageSizeTemplate) (parent != null ? parent.getValue() : null), false, data));
        } else {
            if (!ObjectChecks.areEqual(type, "fixed")) {
                // Any other type with no matching template raises an invalid-value error for the
                // type field.
                throw ParsingErrors.invalidValue(data, "type", type);
            }
            spec = new PageSizeSpec.FixedSpec(new FixedPageSizeTemplate(env, (FixedPageSizeTemplate) (parent != null ? parent.getValue() : null), false, data));
        }
        return spec;
    }

    public PageSizeSpecResolver() {
        super(2);
    }
}
