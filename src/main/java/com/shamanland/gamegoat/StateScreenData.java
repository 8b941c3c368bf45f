/*
 * Describes a screen made of states parsed from JSON, with its log id, timers, transition
 * animation selector, variable triggers, variables and the errors met while parsing.
 * Parser.fromJson reads each field through JsonFields with one shared error-collecting environment
 * and stores the gathered errors on the result. Shared validators and the default transition are
 * static fields set once when the class loads.
 */
package com.shamanland.gamegoat;

import java.util.List;

import org.json.JSONObject;

public final class StateScreenData implements TemplateFactory {
   public static final StateScreenData.Parser PARSER;
   public static final ValueExpression<TransitionSelector> DEFAULT_TRANSITION;
   public static final ValueTypeHelper TRANSITION_VALIDATOR;
   public static final LogIdValidator LOG_ID_VALIDATOR;
   public static final StateListValidator STATES_VALIDATOR;
   public static final TimerListValidator TIMERS_VALIDATOR;
   public static final FieldValidators TRIGGERS_VALIDATOR;
   public static final EntryValidators VARIABLES_VALIDATOR;
   public final List<Exception> errors;
   public final String logId;
   public final List<StateEntry> states;
   public final List<TimerSpec> timers;
   public final ValueExpression<TransitionSelector> transitionAnimationSelector;
   public final List<VariableTrigger> variableTriggers;
   public final List<Variable> variables;

   static {
      PARSER = new StateScreenData.Parser();
      // Transition used when the JSON gives no usable selector: a constant expression of
      // TransitionSelector.NONE.
      DEFAULT_TRANSITION = ValueExpression.Companion.constant(TransitionSelector.NONE);
      // The transition validator gets the first declared TransitionSelector value, with
      // StateTypeFilter as its type check.
      Object defaultSelector = ArrayUtils.first(TransitionSelector.values());
      StateTypeFilter filter = StateTypeFilter.INSTANCE;
      TRANSITION_VALIDATOR = new ValueTypeHelper(defaultSelector, filter);
      LOG_ID_VALIDATOR = LogIdValidator.INSTANCE;
      STATES_VALIDATOR = StateListValidator.INSTANCE;
      TIMERS_VALIDATOR = TimerListValidator.INSTANCE;
      TRIGGERS_VALIDATOR = FieldValidators.VARIABLE_TRIGGERS;
      VARIABLES_VALIDATOR = EntryValidators.VARIABLES;
   }

   /**
    * Lists are kept as passed and only cast to their element types; no copy is made.
    */
   public StateScreenData(String logId, List<? extends StateEntry> states, List<? extends TimerSpec> timers, ValueExpression<TransitionSelector> transitionAnimationSelector, List<? extends VariableTrigger> variableTriggers, List<? extends Variable> variables, List<? extends Exception> errors) {
      this.logId = logId;
      this.states = (List<StateEntry>) states;
      this.timers = (List<TimerSpec>) timers;
      this.transitionAnimationSelector = transitionAnimationSelector;
      this.variableTriggers = (List<VariableTrigger>) variableTriggers;
      this.variables = (List<Variable>) variables;
      this.errors = (List<Exception>) errors;
   }

   public static final class Parser {
      public final StateScreenData fromJson(ParseEnv env, JSONObject json) {
         // Wraps the caller's environment so errors from every read below are gathered in one
         // place. Its logger is handed to each list and expression reader.
         ErrorCollectingEnv result = new ErrorCollectingEnv(env);
         ErrorCollectingLogger logger = result.logger;
         LogIdValidator logIdValidator = StateScreenData.LOG_ID_VALIDATOR;
         // log_id is read as is, with no conversion, and checked by LOG_ID_VALIDATOR.
         String logId = (String)JsonFields.read(json, "log_id", JsonFields.NO_CONVERSION, logIdValidator);
         // Only states goes through readStrictList; timers, variable triggers and variables use
         // readOptionalList.
         List states = JsonFields.readStrictList(json, "states", StateEntry.parser, StateScreenData.STATES_VALIDATOR, logger, result);
         List timers = JsonFields.readOptionalList(json, "timers", TimerSpec.PARSER, StateScreenData.TIMERS_VALIDATOR, logger, result);
         TransitionSelectorFromString fromString = TransitionSelector.FROM_STRING;
         ValueExpression defaultTransition = StateScreenData.DEFAULT_TRANSITION;
         ValueExpression transition = JsonFields.readOptionalExpression(json, "transition_animation_selector", fromString, logger, result, defaultTransition, StateScreenData.TRANSITION_VALIDATOR);
         // The default is already passed to the reader, but a null return still falls back here,
         // so the stored selector is DEFAULT_TRANSITION rather than null.
         if (transition == null) {
            transition = defaultTransition;
         }

         List variableTriggers = JsonFields.readOptionalList(json, "variable_triggers", VariableTrigger.PARSER, StateScreenData.TRIGGERS_VALIDATOR, logger, result);
         List variables = JsonFields.readOptionalList(json, "variables", Variable.PARSER, StateScreenData.VARIABLES_VALIDATOR, logger, result);
         // Must run after the last read, so that errors logged while reading any field end up in
         // the list.
         List errors = CollectionUtils.toList(result.errors);
         return new StateScreenData(logId, states, timers, transition, variableTriggers, variables, errors);
      }
   }

   /**
    * A single state: its div element and a numeric id. Instances are built by StateParser, reached
    * through the static parser field.
    */
   public static final class StateEntry implements TemplateFactory {
      public static final StateScreenData.StateEntry.Companion companion = new StateScreenData.StateEntry.Companion();
      public static final StateParser parser;
      public final DivElement div;
      public final long stateId;

      static {
         parser = StateParser.INSTANCE;
      }

      public StateEntry(DivElement div, long stateId) {
         this.div = div;
         this.stateId = stateId;
      }

      public static final class Companion {
      }
   }
}
