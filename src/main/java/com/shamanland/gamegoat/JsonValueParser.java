/*
 * Holds a count template in one of two forms, fixed or infinity, and turns it into a CountValue
 * when a JSON object is parsed. The two nested subclasses carry the template. parse and getValue
 * branch on which subclass this is, and throw UnmatchedBranchException for any other subclass.
 * CREATOR points to ValueTypeParser, which picks the subclass from the JSON type key.
 */
package com.shamanland.gamegoat;

import java.util.Objects;

import org.json.JSONObject;

public abstract class JsonValueParser implements TemplateFactory, JsonTemplate<CountValue> {
    public static final CompanionMarker Companion = new CompanionMarker();
    public static final ValueTypeParser CREATOR = ValueTypeParser.INSTANCE;

    public static final class FixedValue extends JsonValueParser {
        public final ValueTemplate value;

        public FixedValue(ValueTemplate valueTemplate) {
            this.value = valueTemplate;
        }
    }

    public static final class InfinityValue extends JsonValueParser {
        public final InfinityTemplate value;

        public InfinityValue(InfinityTemplate template) {
            this.value = template;
        }
    }

    @Override // com.shamanland.gamegoat.JsonTemplate
    public final CountValue parse(ParseEnv env, JSONObject json) {
        CountValue result;
        if (this instanceof InfinityValue) {
            // The infinity form reads nothing from the JSON, but its template must still be
            // present.
            Objects.requireNonNull(((InfinityValue) this).value);
            result = new CountValue.Infinity();
        } else {
            if (!(this instanceof FixedValue)) {
                throw new UnmatchedBranchException();
            }
            ValueTemplate template = ((FixedValue) this).value;
            Objects.requireNonNull(template);
            // The "value" field is read through ValueTemplate.READER, with the template's own
            // valueTemplate passed along.
            ResolvableValue resolvedValue = (ResolvableValue) JsonFieldReader.readField(template.valueTemplate, env, "value", json, ValueTemplate.READER);
            result = new CountValue.Fixed(resolvedValue);
        }
        return result;
    }

    public final Object getValue() {
        if (this instanceof InfinityValue) {
            return ((InfinityValue) this).value;
        }
        if (this instanceof FixedValue) {
            return ((FixedValue) this).value;
        }
        throw new UnmatchedBranchException();
    }

    public static final class CompanionMarker {}
}
