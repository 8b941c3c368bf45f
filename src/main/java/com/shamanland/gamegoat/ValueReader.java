/*
 * Reads the given key from a JSON object as a long-valued expression, validated by
 * ValueTemplate.DEFAULT_VALIDATOR and logged through the environment's logger. ValueTemplate uses
 * it as READER.
 */
package com.shamanland.gamegoat;

import org.json.JSONObject;

public final class ValueReader extends BaseLambda implements TernaryFunction {
   public static final ValueReader INSTANCE = new ValueReader();

   public ValueReader() {
      super(3);
   }

   @Override
   public final Object apply(Object keyArg, Object jsonArg, Object envArg) {
      String key = (String)keyArg;
      JSONObject it = (JSONObject)jsonArg;
      ParseEnv env = (ParseEnv)envArg;
      return JsonFields.readExpression(it, key, ValueConverters.NUMBER_TO_LONG, ValueTemplate.DEFAULT_VALIDATOR, env.getLogger(), ValueTypeHelpers.LONG);
   }
}
