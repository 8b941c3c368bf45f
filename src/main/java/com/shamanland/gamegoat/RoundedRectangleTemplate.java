/*
 * Parses a rounded-rectangle template from JSON into field holders for corner_radius,
 * corners_radius, has_shadow, shadow and stroke. resolve then turns the holders into a
 * RoundedRectangle, giving each field its key and a static reader lambda that reads that key from
 * a JSON object. Factory builds templates from an environment and JSON, and the nested field
 * templates use their own CREATORs the same way.
 */
package com.shamanland.gamegoat;

import org.json.JSONObject;

public final class RoundedRectangleTemplate implements
    TemplateFactory,
    JsonTemplate {

    public static final Companion COMPANION = new Companion();
    /**
     * Constant false, used for has_shadow both in resolve and in HasShadowReader when nothing is
     * resolved.
     */
    public static final ValueExpression<Boolean> DEFAULT_HAS_SHADOW = ValueExpression.FACTORY.constant(false);
    /**
     * Two corner radius checks: this one applies while the template is parsed, and the next one
     * applies when CornerRadiusReader reads a value.
     */
    public static final TemplateValueCheck CORNER_RADIUS_VALIDATOR = TemplateValueCheck.CORNER_RADIUS;
    public static final ValueCheck CORNER_RADIUS_LIST_VALIDATOR = ValueCheck.CORNER_RADIUS;
    /**
     * Shared reader singletons passed to resolve, one for each key.
     */
    public static final CornerRadiusReader CORNER_RADIUS_READER = CornerRadiusReader.INSTANCE;
    public static final CornersRadiusReader CORNERS_RADIUS_READER = CornersRadiusReader.INSTANCE;
    public static final HasShadowReader HAS_SHADOW_READER = HasShadowReader.INSTANCE;
    public static final ShadowReader SHADOW_READER = ShadowReader.INSTANCE;
    public static final StrokeReader STROKE_READER = StrokeReader.INSTANCE;
    /**
     * Builds a template from an environment and a JSON object.
     */
    public static final Factory CREATOR = Factory.INSTANCE;

    /**
     * Template field holders filled by the constructor and read only by resolve.
     */
    public final TemplateField<ValueExpression<Long>> cornerRadius;

    public final TemplateField<CornersRadiusTemplate> cornersRadius;

    public final TemplateField<ValueExpression<Boolean>> hasShadow;

    public final TemplateField<ShadowTemplate> shadow;

    public final TemplateField<StrokeTemplate> stroke;

    public RoundedRectangleTemplate(ParsingEnv env, JSONObject data)  {
        // One logger taken from env is shared by all five reads, so their errors go to the same
        // place.
        ErrorLogger logger = env.getLogger();
        // corner_radius is read as a Long expression and checked by CORNER_RADIUS_VALIDATOR;
        // corners_radius, shadow and stroke are nested templates built by their CREATORs.
        this.cornerRadius = TemplateFieldReader.readValidatedExpressionField(data, "corner_radius", false, null, Converters.LONG_CONVERTER, CORNER_RADIUS_VALIDATOR, logger, env, TypeHelpers.LONG);
        this.cornersRadius = TemplateFieldReader.readField(data, "corners_radius", false, null, CornersRadiusTemplate.CREATOR, logger, env);

        // has_shadow is read as a Boolean expression with no validator.
        this.hasShadow = TemplateFieldReader.readExpressionField(data, "has_shadow", false, null, Converters.BOOLEAN_CONVERTER, logger, env, TypeHelpers.BOOLEAN);

        this.shadow = TemplateFieldReader.readField(data, "shadow", false, null, ShadowTemplate.CREATOR, logger, env);

        this.stroke = TemplateFieldReader.readField(data, "stroke", false, null, StrokeTemplate.CREATOR, logger, env);
    }

    /**
     * Resolves each holder with its key and reader against env and the parent JSON.
     */
    @Override
    public final TemplateFactory resolve(ParsingEnv env, JSONObject parent) {
        ValueExpression result;

        // Only has_shadow gets a substitute: a null result is replaced by DEFAULT_HAS_SHADOW,
        // while the other four values are passed on as resolved.
        RoundedRectangle roundedRectangle  = new RoundedRectangle((ValueExpression) FieldResolver.resolveOptional(cornerRadius, env, "corner_radius", parent, CORNER_RADIUS_READER),
                                        (CornersRadius) FieldResolver.resolveOptionalTemplate(cornersRadius, env, "corners_radius", parent, CORNERS_RADIUS_READER),
                                        ((result = (ValueExpression) FieldResolver.resolveOptional(hasShadow, env, "has_shadow", parent, HAS_SHADOW_READER)) == null) ? DEFAULT_HAS_SHADOW : result,
                                        (Shadow) FieldResolver.resolveOptionalTemplate(shadow, env, "shadow", parent, SHADOW_READER),
                                        (Stroke) FieldResolver.resolveOptionalTemplate(stroke, env, "stroke", parent, STROKE_READER)
        );
        return roundedRectangle;
    }

    /**
     * Reads key from a JSON object as a Long expression checked by CORNER_RADIUS_LIST_VALIDATOR.
     * Its arguments arrive as Objects in key, JSON, env order and are cast, so a wrong argument
     * type throws ClassCastException.
     */
    public static final class CornerRadiusReader extends AbstractLambda implements TernaryLambda {

        public CornerRadiusReader() {
            super(3);
        }

        public static final CornerRadiusReader INSTANCE = new CornerRadiusReader();

        @Override
        public final Object apply(Object key, Object jsonObject, Object env) {
            String key2 = (String)key;
            JSONObject jsonObject2 = (JSONObject)jsonObject;
            ParsingEnv env2 = (ParsingEnv)env;

            return JsonValueReader.readOptionalValidatedExpression(jsonObject2, key2, Converters.LONG_CONVERTER, CORNER_RADIUS_LIST_VALIDATOR, env2.getLogger(), env2, TypeHelpers.LONG);
        }
    }

    /**
     * Reads a nested CornersRadius object under key through CornersRadius.CREATOR.
     */
    public static final class CornersRadiusReader extends AbstractLambda implements TernaryLambda {

        public static final CornersRadiusReader INSTANCE = new CornersRadiusReader();

        public CornersRadiusReader() {
            super(3);
        }

        @Override
        public final Object apply(Object key, Object jsonObject, Object env) {
            String key2 = (String)key;
            JSONObject jsonObject2 = (JSONObject)jsonObject;
            ParsingEnv env2 = (ParsingEnv)env;

            return (CornersRadius) JsonValueReader.readOptionalObject(jsonObject2, key2, CornersRadius.CREATOR, env2.getLogger(), env2);
        }
    }

    /**
     * Two-argument lambda that takes env first and JSON second, the same order as the template
     * constructor.
     */
    public static final class Factory extends AbstractLambda implements BinaryLambda {

        @Override
        public final Object invoke(Object env, Object jsonObject) {
            ParsingEnv env2 = (ParsingEnv)env;
            JSONObject jsonObject2 = (JSONObject)jsonObject;
            return new RoundedRectangleTemplate(env2, jsonObject2);
        }

        public Factory() {
            super(2);
        }

        public static final Factory INSTANCE = new Factory();
    }

    /**
     * Reads key as a Boolean expression, with DEFAULT_HAS_SHADOW as the fallback.
     */
    public static final class HasShadowReader extends AbstractLambda implements TernaryLambda {

        public HasShadowReader() {
            super(3);
        }

        public static final HasShadowReader INSTANCE = new HasShadowReader();

        @Override
        public final Object apply(Object key, Object jsonObject, Object env) {
            String key2 = (String)key;
            JSONObject jsonObject2 = (JSONObject)jsonObject;
            ParsingEnv env2 = (ParsingEnv)env;

            ValueExpression result;
            result = JsonValueReader.readOptionalExpression(jsonObject2, key2, Converters.BOOLEAN_CONVERTER, env2.getLogger(), env2, DEFAULT_HAS_SHADOW, TypeHelpers.BOOLEAN);
            // A null result is replaced by the constant again, so this lambda never returns null.
            return (result != null) ? result : DEFAULT_HAS_SHADOW;
        }
    }

    /**
     * Reads a nested Shadow under key through Shadow.CREATOR, casting arguments like the other
     * readers.
     */
    public static final class ShadowReader extends AbstractLambda implements TernaryLambda {

        public static final ShadowReader INSTANCE = new ShadowReader();

        public ShadowReader() {
            super(3);
        }

        @Override
        public final Object apply(Object key, Object jsonObject, Object env) {
            String key2 = (String)key;
            JSONObject jsonObject2 = (JSONObject)jsonObject;
            ParsingEnv env2 = (ParsingEnv)env;

            return (Shadow) JsonValueReader.readOptionalObject(jsonObject2, key2, Shadow.CREATOR, env2.getLogger(), env2);
        }
    }

    /**
     * Reads a nested Stroke under key through Stroke.CREATOR, casting arguments like the other
     * readers.
     */
    public static final class StrokeReader extends AbstractLambda implements TernaryLambda {

        public static final StrokeReader INSTANCE = new StrokeReader();

        public StrokeReader() {
            super(3);
        }

        @Override
        public final Object apply(Object key, Object jsonObject, Object env) {
            String key2 = (String)key;
            JSONObject jsonObject2 = (JSONObject)jsonObject;
            ParsingEnv env2 = (ParsingEnv)env;

            return (Stroke) JsonValueReader.readOptionalObject(jsonObject2, key2, Stroke.CREATOR, env2.getLogger(), env2);
        }
    }

    public static final class Companion {

    }
}
