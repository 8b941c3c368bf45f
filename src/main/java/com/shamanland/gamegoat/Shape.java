/*
 * Two-variant JSON template for a shape. RoundedRect and Circle each hold their own params
 * template, and getValue and resolve dispatch on the variant, throwing UnmatchedBranchException
 * for any other subclass. ShapeParser builds a variant from JSON and can reuse a registered
 * template's params as the base.
 */
package com.shamanland.gamegoat;

import org.json.JSONObject;

public abstract class Shape implements TemplateMarker, JsonTemplate<ShapeValue> {
    public static final Companion COMPANION;
    public static final ShapeParser PARSER;

    public final Object getValue() {
        if (this instanceof RoundedRect) {
            return ((RoundedRect) this).params;
        }
        if (this instanceof Circle) {
            return ((Circle) this).params;
        }
        throw new UnmatchedBranchException();
    }

    @Override
    public final ShapeValue resolve(ParseEnvironment env, JSONObject json) {
        if (this instanceof RoundedRect) {
            // Resolves the stored template against the environment and JSON into a ShapeValue of
            // the same variant.
            return new ShapeValue.RoundedRect(((RoundedRect) this).params.resolve(env, json));
        }
        if (this instanceof Circle) {
            return new ShapeValue.Circle(((Circle) this).params.resolve(env, json));
        }
        throw new UnmatchedBranchException();
    }

    public static final class Companion {
    }

    public static final class RoundedRect extends Shape {
        public final ShapeTemplate params;

        public RoundedRect(ShapeTemplate shapeTemplate) {
            this.params = shapeTemplate;
        }
    }

    static {
        // PARSER is taken from ShapeParser.INSTANCE, so the nested class is initialized here.
        COMPANION = new Companion();
        PARSER = ShapeParser.INSTANCE;
    }

    public static final class ShapeParser extends FunctionBase implements TwoArgFunction {
        public static final ShapeParser INSTANCE = new ShapeParser();

        public ShapeParser() {
            super(2);
        }

        @Override
        public final Object invoke(Object first, Object second) {
            ParseEnvironment env = (ParseEnvironment) first;
            JSONObject it = (JSONObject) second;
            // Reads a type string. If env's templates hold a Shape under that string, the string
            // is replaced by that shape's variant name and its params become the parent of the new
            // template. For example, a key naming a registered Circle gives "circle" and a
            // CircleShapeTemplate built on that Circle's params.
            String str = (String) JsonParsers.read(it, env.getLogger(), env);
            JsonTemplate template = env.getTemplates().get(str);
            // A missing or non-Shape template leaves str as read, with a null parent.
            Shape shape = template instanceof Shape ? (Shape) template : null;
            if (shape != null) {
                if (shape instanceof RoundedRect) {
                    str = "rounded_rectangle";
                } else {
                    if (!(shape instanceof Circle)) {
                        throw new UnmatchedBranchException();
                    }
                    str = "circle";
                }
            }
            if (ObjectChecks.areEqual(str, "rounded_rectangle")) {
                return new RoundedRect(new ShapeTemplate(env, (ShapeTemplate) (shape != null ? shape.getValue() : null), false, it));
            }
            if (ObjectChecks.areEqual(str, "circle")) {
                return new Circle(new CircleShapeTemplate(env, (CircleShapeTemplate) (shape != null ? shape.getValue() : null), false, it));
            }
            // Any string other than the two variant names throws an error for the key "type".
            throw ValueErrorFactory.wrongTypeKeyError(it, "type", str);
        }
    }

    public static final class Circle extends Shape {
        public final CircleShapeTemplate params;

        public Circle(CircleShapeTemplate circleShapeTemplate) {
            this.params = circleShapeTemplate;
        }
    }
}
