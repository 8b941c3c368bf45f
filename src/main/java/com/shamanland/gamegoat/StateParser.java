/*
 * Parses one state entry from JSON. It reads the "div" object through DivElement.PARSER with the
 * environment's logger and "state_id" as a long with the always-valid check, and combines them
 * into a StateScreenData.StateEntry.
 */
package com.shamanland.gamegoat;

import org.json.JSONObject;

public final class StateParser extends BaseLambda implements BinaryFunction {
   public static final StateParser INSTANCE = new StateParser();

   public StateParser() {
      super(2);
   }

   @Override
   public final Object invoke(Object envArg, Object jsonArg) {
      ParseEnv env = (ParseEnv)envArg;
      JSONObject it = (JSONObject)jsonArg;
      ParseLogger logger = env.getLogger();
      DivElement div = JsonFields.readObject(it, "div", DivElement.PARSER, logger, env);
      long stateId = ((Number)JsonFields.read(it, "state_id", ValueConverters.NUMBER_TO_LONG, JsonFields.ALWAYS_VALID)).longValue();
      return new StateScreenData.StateEntry(div, stateId);
   }
}
