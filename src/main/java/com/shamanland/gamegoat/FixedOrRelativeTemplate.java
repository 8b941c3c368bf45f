/*
 * Template that holds either a fixed dimension template or a relative value template, chosen by
 * subclass. resolve and getValue both branch on the runtime subclass, so a subclass other than
 * Fixed or Relative makes them throw UnexpectedBranchException. PARSER is the shared TypeParser
 * that builds Fixed or Relative from JSON by its type key.
 */
package com.shamanland.gamegoat;

import java.util.Objects;

import org.json.JSONObject;

public abstract class FixedOrRelativeTemplate implements JsonTemplate, TemplateFactory<ResolvedValue>  {

    public static final Marker MARKER = new Marker();

    public static final TypeParser PARSER = TypeParser.INSTANCE;

    public static final class Marker {

    }

    @Override
    public final ResolvedValue resolve(ParsingEnvironment env, JSONObject data) {
        if (this instanceof Fixed) {
            DimensionTemplate orig = ((Fixed) this).fixedValue;
            return new ResolvedValue.Fixed(orig.resolve(env, data));
        } else if (this instanceof Relative) {
            RelativeValueTemplate orig = ((Relative) this).relativeValue;
            // A Relative built with a null template fails here with NullPointerException.
            Objects.requireNonNull(orig);
            return new ResolvedValue.Relative(new RelativeValue((ValueExpression) FieldResolver.resolveField(
                    orig.valueField, env, "value", data, RelativeValueTemplate.VALUE_READER)));
        } else {
            throw new UnexpectedBranchException();
        }
    }

    /**
     * Returns the unresolved template; TypeParser passes it as the parent when it builds a new
     * template from JSON.
     */
    public final Object getValue() {
        if (this instanceof Fixed) {
            return ((Fixed) this).fixedValue;
        } else if (this instanceof Relative) {
            return ((Relative) this).relativeValue;
        } else {
            throw new UnexpectedBranchException();
        }
    }

    public static final class Fixed extends FixedOrRelativeTemplate {
        public final DimensionTemplate fixedValue;

        public Fixed(DimensionTemplate value) {
            fixedValue = value;
        }
    }

    public static final class Relative extends FixedOrRelativeTemplate {
        public final RelativeValueTemplate relativeValue;

        public Relative(RelativeValueTemplate value) {
            relativeValue = value;
        }
    }

}
