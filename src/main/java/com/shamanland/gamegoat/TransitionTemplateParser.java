/*
 * Builds a TransitionTemplate from JSON. It reads the type key, looks up any template already
 * registered under that key, and lets that template decide the variant when one exists. Otherwise
 * it uses the key itself as "fade", "scale", "slide" or "set". The chosen variant's template is
 * built from the JSON, and the existing template's wrapped template, if any, is passed to its
 * constructor.
 */
package com.shamanland.gamegoat;

import org.json.JSONObject;

public final class TransitionTemplateParser extends Lambda implements Function2 {

    public static final TransitionTemplateParser INSTANCE = new TransitionTemplateParser();

    public TransitionTemplateParser() {
        super(2);
    }

    @Override
    public Object invoke(final Object contextArg, final Object jsonArg) {
        final ParsingContext context = (ParsingContext) contextArg;
        final JSONObject json = (JSONObject) jsonArg;
        // The key is read through the context's logger and may be replaced below.
        String key = (String) JsonFields.readType(json, context.getLogger(), context);

        final Template existing = context.getTemplates().get(key);
        // A registered template that is not a TransitionTemplate is ignored, as if none existed.
        final TransitionTemplate template = existing instanceof TransitionTemplate ? (TransitionTemplate) existing : null;

        // an existing template decides the type
        if (template != null) {
            if (template instanceof TransitionTemplate.Set) {
                key = "set";
            } else if (template instanceof TransitionTemplate.Fade) {
                key = "fade";
            } else if (template instanceof TransitionTemplate.Scale) {
                key = "scale";
            } else {
                // A TransitionTemplate outside the four known wrappers is rejected.
                if (!(template instanceof TransitionTemplate.Slide)) {
                    throw new UnknownTransitionException();
                }
                key = "slide";
            }
        }

        // Example: JSON with type "myFade", where a Fade wrapper is registered as "myFade", gives
        // the key "fade", and that wrapper's FadeTemplate is passed to the new FadeTemplate. Since
        // the key follows the existing template's class, each cast matches.
        switch (key) {
            case "fade":
                return new TransitionTemplate.Fade(new FadeTemplate(context, template != null ? (FadeTemplate) template.getWrapped() : null, false, json));

            case "scale":
                return new TransitionTemplate.Scale(new ScaleTemplate(context, template != null ? (ScaleTemplate) template.getWrapped() : null, false, json));

            case "slide":
                return new TransitionTemplate.Slide(new SlideTemplate(context, template != null ? (SlideTemplate) template.getWrapped() : null, false, json));

            case "set":
                return new TransitionTemplate.Set(new SetTemplate(context, template != null ? (SetTemplate) template.getWrapped() : null, false, json));

        }

        // Reached when no template is registered and the key is none of the four names.
        throw ParsingErrors.wrongTypeKeyError(json, "type", key);
    }
}
