package com.shamanland.gamegoat;

import org.json.JSONObject;

/**
 * Builds a value template from JSON. The "type" field is either the name of a registered template
 * or the kind "fixed" or "relative".
 */
public final class TypeParser extends LambdaBase implements BinaryFunction {

    public static final TypeParser INSTANCE = new TypeParser();

    public TypeParser() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ParsingEnvironment env = (ParsingEnvironment) obj;
        JSONObject it = (JSONObject) obj2;
        String type = (String) JsonValues.readRequired(it, env.getLogger(), env);
        // A registered FixedOrRelativeTemplate decides the kind and becomes the base of the new
        // template. A registered template of another kind leaves type unchanged, so it fails below
        // unless it is literally "fixed" or "relative".
        TemplateFactory template = env.getTemplates().get(type);
        FixedOrRelativeTemplate baseTemplate = null;
        if (template instanceof FixedOrRelativeTemplate) {
            baseTemplate = (FixedOrRelativeTemplate) template;
        }
        // an existing template decides the type by its own kind
        if (baseTemplate != null) {
            if (baseTemplate instanceof FixedOrRelativeTemplate.Fixed) {
                type = "fixed";
            } else if (baseTemplate instanceof FixedOrRelativeTemplate.Relative) {
                type = "relative";
            } else {
                throw new UnexpectedBranchException();
            }
        }

        if (Checks.areEqual(type, "fixed")) {
            return new FixedOrRelativeTemplate.Fixed(new DimensionTemplate(env,
                    (DimensionTemplate) (baseTemplate != null ? baseTemplate.getValue() : null), false, it));
        } else if (Checks.areEqual(type, "relative")) {
            return new FixedOrRelativeTemplate.Relative(new RelativeValueTemplate(env,
                    (RelativeValueTemplate) (baseTemplate != null ? baseTemplate.getValue() : null), false, it));
        } else {
            // Any other type is reported as a wrong value for the "type" key.
            throw ValueErrorFactory.wrongTypeKeyError(it, "type", type);
        }
    }
}
