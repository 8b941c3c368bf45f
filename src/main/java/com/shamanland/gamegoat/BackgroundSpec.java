/*
 * Parses a background description from JSON into a BackgroundSpec. The parser reads the object's
 * type. "solid" becomes a SolidBackground holding a SolidFill, whose color expression comes from
 * the "color" field through the string-to-color converter. Any other type is looked up among the
 * environment's templates, and the template's createValue builds the result from the same JSON. An
 * unmatched type ends in an error.
 */
package com.shamanland.gamegoat;

import org.json.JSONObject;

public abstract class BackgroundSpec implements TemplateFactory {

    public static final Companion companion = new Companion();

    public static final Parser PARSER = Parser.INSTANCE;

    public static final class Companion {
    }

    public static final class Parser extends LambdaBase implements BiFunc<ParseEnv, JSONObject, BackgroundSpec> {
        public static final Parser INSTANCE = new Parser();

        public Parser() {
            super(2);
        }

        @Override
        public BackgroundSpec invoke(ParseEnv env, JSONObject json) {
            ParseEnv it = env;
            JSONObject data = json;
            String readString = (String) JsonFields.readType(data, it.getLogger(), it);
            BackgroundTemplate template = null;

            // This check runs before the template lookup, so a template registered under "solid"
            // is never consulted.
            if (Checks.areEqual(readString, "solid")) {
                return new SolidBackground(new SolidFill(JsonExpressions.readExpression(data, "color", ValueConverters.STRING_TO_COLOR, it.getLogger(), it, TypeHelpers.COLOR)));
            }
            // Any other type is resolved through the registered templates
            Object found = it.getTemplates().get(readString, data);
            // A found entry that is not a BackgroundTemplate is handled the same as no entry at
            // all.
            if (found instanceof BackgroundTemplate) {
                template = (BackgroundTemplate) found;
            }
            if (template != null) {
                return template.createValue(it, data);
            }
            // The error is thrown for unmatched types and names the "type" key and the value that
            // was read.
            throw ValueErrorFactory.wrongTypeKeyError(data, "type", readString);
        }
    }

    public static final class SolidBackground extends BackgroundSpec {
        public final SolidFill color;

        public SolidBackground(SolidFill fill) {
            this.color = fill;
        }
    }

    public BackgroundSpec() {
    }
}
