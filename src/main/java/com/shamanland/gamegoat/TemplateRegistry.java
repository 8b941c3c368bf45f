package com.shamanland.gamegoat;

import org.json.JSONObject;

public interface TemplateRegistry<T extends EntityTemplate<?>> {

    /**
     * Gets template by name.
     *
     * @param name  name of the template
     * @param obj   source json, attached to the error if the template is missing.
     * @return template with such name
     * @throws TemplateParseException if template with such name is not found
     */
    default T getTemplate(final String name, final JSONObject obj) throws TemplateParseException {
        final T ret = get(name);
        // A null from get() always becomes this exception, so callers of getTemplate never see
        // null.
        if (ret == null) {
            // Carries obj both wrapped and summarized, so the error can show the source JSON.
            throw new TemplateParseException(
                    ParseErrorReason.MISSING_TEMPLATE,
                    ParamFormatter.concat("Template '", name, "' is missing!"),
                    null,
                    new JsonObjectWrapper(obj),
                    JsonUtils.summarize(obj),
                    4);
        }
        return ret;
    }

    /**
     * Gets template by name.
     *
     * @param name  name of the template
     * @return template or null if template with such name not found
     */
    T get(final String name);
}
