/*
 * Parses an action definition from JSON in two stages. The constructor reads six template fields
 * from one JSON object: description, hint, mode, mute_after_action, state_description and type.
 * parse then resolves each stored field against a later JSON object through the resolver
 * singletons declared here and builds an Action from the results. The static parsers, validators,
 * defaults and resolvers are shared singletons. HintResolver, StringFieldResolver, StateResolver,
 * ModeResolver and MuteResolver read some of them back from this class, so renaming or replacing
 * one affects those files too. ActionTemplateCreator is the factory that calls the constructor.
 */
package com.shamanland.gamegoat;

import org.json.JSONObject;

/**
 * {@link Template} for {@link Action} object.
 */
public final class ActionTemplate implements TemplateFactory, Template {

    public static final Holder holder = new Holder();

    public static final StringParser descriptionParser = StringParser.INSTANCE;

    public static final HintValidator hintParser = HintValidator.INSTANCE;

    public static final StringFieldResolver descriptionResolver = StringFieldResolver.INSTANCE;

    public static final HintResolver hintResolver = HintResolver.INSTANCE;

    public static final TypeHandler stateParser = TypeHandler.TYPE_8;

    public static final StateParser stateDescriptionParser = StateParser.INSTANCE;

    /**
     * Built from the list of every Action.Mode value together with ModeTypeCheck, which accepts
     * only Action.Mode instances.
     */
    public static final EnumValidator modeValidator = new EnumValidator(Enums.toList(Action.Mode.values()), ModeTypeCheck.INSTANCE);

    public static final StringValidator typeParser = StringValidator.INSTANCE;

    /**
     * Fallback mode expression, used by parse and by ModeResolver whenever resolution yields null.
     */
    public static final Expression<Action.Mode> defaultMode = Expression.Companion.getOf(Action.Mode.DEFAULT);

    /**
     * Fallback for mute_after_action, a constant false expression, used by MuteResolver when
     * nothing is read.
     */
    public static final Expression<Boolean> defaultMuteAfterAction = Expression.Companion.getOf(false);

    public static final StateValidator stateDescriptionValidator = StateValidator.INSTANCE;

    public static final ActionTemplateCreator templateFactory = ActionTemplateCreator.INSTANCE;

    public static final StateResolver stateResolver = StateResolver.INSTANCE;

    public static final MuteResolver muteResolver = MuteResolver.INSTANCE;

    public static final ModeResolver modeResolver = ModeResolver.INSTANCE;

    public static final TypeResolver typeResolver = TypeResolver.INSTANCE;

    /**
     * The template fields are set once in the constructor and only read by parse, so one template
     * can be resolved against several JSON objects.
     */
    public final TemplateField<Expression<String>> descriptionField;

    public final TemplateField<Expression<String>> hintField;

    public final TemplateField<Expression<Action.Mode>> modeField;

    public final TemplateField<Expression<Boolean>> muteAfterActionField;

    public final TemplateField<Expression<String>> stateDescriptionField;

    /**
     * Holds the Action.Type itself rather than an Expression, so the type cannot vary per
     * evaluation.
     */
    public final TemplateField<Action.Type> typeField;

    /**
     * Initializes object.
     */
    public ActionTemplate(final ParsingContext context, final JSONObject json) {
        final Logger logger = context.getLogger();

        // Each field is read from the JSON key with the same snake_case name, passing false and
        // null to the TemplateFields helpers; the mode and mute fields also pass a validator. The
        // hint field is parsed with hintParser, and the remaining parsers are as declared above.
        descriptionField = TemplateFields.readStringField(json, "description", false, null, descriptionParser, logger, context);
        hintField = TemplateFields.readStringField(json, "hint", false, null, hintParser, logger, context);
        modeField = TemplateFields.readExpressionField(json, "mode", false, null, Action.Mode.PARSER, logger, context, modeValidator);
        muteAfterActionField = TemplateFields.readExpressionField(json, "mute_after_action", false, null, BooleanParsers.PARSER, logger, context, TypeHelpers.BOOLEAN);
        stateDescriptionField = TemplateFields.readStringField(json, "state_description", false, null, stateDescriptionParser, logger, context);
        typeField = TemplateFields.readField(json, "type", false, null, Action.Type.PARSER, ParserUtils.TYPE_CHECK, logger, context);
    }

    @Override
    public TemplateFactory parse(final ParsingContext context, final JSONObject json) {
        // TemplateResolver.resolve returns Object, so each result is cast to the expected type; a
        // resolver returning another type fails here with ClassCastException.
        final Expression<String> description = (Expression<String>) TemplateResolver.resolve(descriptionField, context, "description", json, descriptionResolver);
        final Expression<String> hint = (Expression<String>) TemplateResolver.resolve(hintField, context, "hint", json, hintResolver);
        final Expression<Action.Mode> resolvedMode = (Expression<Action.Mode>) TemplateResolver.resolve(modeField, context, "mode", json, modeResolver);
        // Second fallback: even if resolve returns null, mode is never null when it is passed to
        // Action.
        final Expression<Action.Mode> mode = resolvedMode == null ? defaultMode : resolvedMode;
        TemplateResolver.resolve(muteAfterActionField, context, "mute_after_action", json, muteResolver);
        final Expression<String> stateDescription = (Expression<String>) TemplateResolver.resolve(stateDescriptionField, context, "state_description", json, stateResolver);
        final Action.Type type = (Action.Type) TemplateResolver.resolve(typeField, context, "type", json, typeResolver);

        // The Action arguments are description, hint, mode, stateDescription and type, in that
        // order.
        return new Action(description, hint, mode, stateDescription, type);
    }

    public static final class Holder {
    }
}
