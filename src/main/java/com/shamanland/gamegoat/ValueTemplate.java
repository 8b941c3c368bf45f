/*
 * Template for a single "value" field holding a long expression. The constructor reads the field
 * from JSON, possibly inheriting the parent template's field, and resolve() evaluates it against
 * concrete data into a ResolvedValue.
 */
package com.shamanland.gamegoat;

import org.json.JSONObject;

public final class ValueTemplate implements TemplateFactory, JsonTemplate {
   public static final FieldValidators VALUE_TEMPLATE_VALIDATOR;
   public static final EntryValidators DEFAULT_VALIDATOR;
   public static final ValueReader READER;
   public final TemplateField<ValueExpression<Long>> valueTemplate;

   static {
      VALUE_TEMPLATE_VALIDATOR = FieldValidators.VALUE_TEMPLATE;
      DEFAULT_VALIDATOR = EntryValidators.VALUE;
      READER = ValueReader.INSTANCE;
   }

   public ValueTemplate(ParseEnv env, ValueTemplate parent, boolean topLevel, JSONObject json) {
      ParseLogger logger = env.getLogger();
      // Without a parent there is no field to inherit, so null is passed.
      TemplateField parentField = parent == null ? null : parent.valueTemplate;
      // "value" is optional, converted to a long, and checked by VALUE_TEMPLATE_VALIDATOR.
      this.valueTemplate = TemplateFields.readOptionalExpressionField(json, "value", topLevel, parentField, ValueConverters.NUMBER_TO_LONG, VALUE_TEMPLATE_VALIDATOR, logger, env, ValueTypeHelpers.LONG);
   }

   @Override
   public final TemplateFactory resolve(ParseEnv env, JSONObject data) {
      // Reads the "value" key from data through READER, which validates with DEFAULT_VALIDATOR
      // rather than the VALUE_TEMPLATE_VALIDATOR used when the template was parsed.
      ValueExpression value = (ValueExpression)FieldResolver.resolveExpression(this.valueTemplate, env, "value", data, READER);
      return new ResolvedValue(value);
   }
}
