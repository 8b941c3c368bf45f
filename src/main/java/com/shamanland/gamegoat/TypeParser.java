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
        ValueTemplate2.Marker marker = ValueTemplate2.MARKER;
        String type = (String) JsonValues.readRequired(it, env.getLogger(), env);
        // A registered ValueTemplate2 decides the kind and becomes the base of the new template. A
        // registered template of another kind leaves type unchanged, so it fails below unless it
        // is literally "fixed" or "relative".
        TemplateFactory template = env.getTemplates().get(type);
        ValueTemplate2 valueTemplate2 = null;
        if (template instanceof ValueTemplate2) {
            valueTemplate2 = (ValueTemplate2) template;
        }
        // an existing template decides the type by its own kind
        if (valueTemplate2 != null) {
            if (valueTemplate2 instanceof ValueTemplate2.Fixed) {
                type = "fixed";
            } else if (valueTemplate2 instanceof ValueTemplate2.Relative) {
                type = "relative";
            } else {
                throw new UnexpectedBranchException();
            }
        }

        if (Checks.areEqual(type, "fixed")) {
            return new ValueTemplate2.Fixed(new DimensionTemplate(env,
                    (DimensionTemplate) (valueTemplate2 != null ? valueTemplate2.getValue() : null), false, it));
        } else if (Checks.areEqual(type, "relative")) {
            return new ValueTemplate2.Relative(new RelativeValueTemplate(env,
                    (RelativeValueTemplate) (valueTemplate2 != null ? valueTemplate2.getValue() : null), false, it));
        } else {
            // Any other type is reported as a wrong value for the "type" key.
            throw ValueErrorFactory.wrongTypeKeyError(it, "type", type);
        }
    }
}
