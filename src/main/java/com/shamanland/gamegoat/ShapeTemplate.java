/*
 * Parses a shape description from JSON into template fields, where each field may inherit from a
 * parent template. resolve then reads each field against data through the static reader singletons
 * and builds a ShapeData. Corner radius defaults to 5 and item height and width to 10 when they
 * resolve to null. The background color gets no default, and the stroke may stay null.
 */
package com.shamanland.gamegoat;

import org.json.JSONObject;

public final class ShapeTemplate implements TemplateFactory, ResolvableTemplate<ShapeData>
{
  public static final Companion Companion = new Companion();
  /**
   * Used both by resolve and by the matching readers, so a missing corner radius becomes 5 on
   * either path.
   */
  public static final Dimension DEFAULT_CORNER_RADIUS;
  public static final Dimension DEFAULT_ITEM_HEIGHT;
  public static final Dimension DEFAULT_ITEM_WIDTH;
  public static final BackgroundColorReader BACKGROUND_COLOR_READER;
  public static final CornerRadiusReader CORNER_RADIUS_READER;
  public static final ItemHeightReader ITEM_HEIGHT_READER;
  public static final ItemWidthReader ITEM_WIDTH_READER;
  public static final StrokeReader STROKE_READER;
  /**
   * Used as a creator for ShapeTemplate with no parent and topLevel false.
   */
  public static final TemplateCreator CREATOR;
  public final TemplateField<Expression<Integer>> backgroundColor;
  public final TemplateField<DimensionTemplate> cornerRadius;
  public final TemplateField<DimensionTemplate> itemHeight;
  public final TemplateField<DimensionTemplate> itemWidth;
  public final TemplateField<StrokeTemplate> stroke;

  static {
      Expression.Companion expressions = Expression.Companion;
      DEFAULT_CORNER_RADIUS = new Dimension(expressions.constant(Long.valueOf(5L)));
      // Height and width are built from this same boxed value of 10, each in its own Dimension.
      Long defaultItemSize = Long.valueOf(10L);
      DEFAULT_ITEM_HEIGHT = new Dimension(expressions.constant(defaultItemSize));
      DEFAULT_ITEM_WIDTH = new Dimension(expressions.constant(defaultItemSize));
      BACKGROUND_COLOR_READER = BackgroundColorReader.INSTANCE;
      CORNER_RADIUS_READER = CornerRadiusReader.INSTANCE;
      ITEM_HEIGHT_READER = ItemHeightReader.INSTANCE;
      ITEM_WIDTH_READER = ItemWidthReader.INSTANCE;
      STROKE_READER = StrokeReader.INSTANCE;
      CREATOR = TemplateCreator.INSTANCE;
  }

   /**
    * background_color is read as a color expression checked against TypeHelpers.COLOR; the other
    * four keys are read as nested templates by their own CREATOR, with parse errors going to env's
    * logger.
    */
   public ShapeTemplate(ParsingEnvironment env, ShapeTemplate parent, boolean topLevel, JSONObject json) {
      ErrorLogger logger = env.getLogger();
      // Each field falls back to the parent template's field when one is given
      TemplateField parentBackgroundColor = parent == null ? null : parent.backgroundColor;
      this.backgroundColor = TemplateFieldReaders.readExpressionField(json, "background_color", topLevel, parentBackgroundColor, ValueConverters.COLOR_PARSER, logger, env, TypeHelpers.COLOR);
      TemplateField parentCornerRadius = parent == null ? null : parent.cornerRadius;
      // One creator serves corner radius, height and width, since all three are dimension
      // templates.
      DimensionTemplateCreator dimensionCreator = DimensionTemplate.CREATOR;
      this.cornerRadius = TemplateFieldReaders.readOptionalField(json, "corner_radius", topLevel, parentCornerRadius, dimensionCreator, logger, env);
      this.itemHeight = TemplateFieldReaders.readOptionalField(json, "item_height", topLevel, parent == null ? null : parent.itemHeight, dimensionCreator, logger, env);
      this.itemWidth = TemplateFieldReaders.readOptionalField(json, "item_width", topLevel, parent == null ? null : parent.itemWidth, dimensionCreator, logger, env);
      TemplateField parentStroke = parent == null ? null : parent.stroke;
      this.stroke = TemplateFieldReaders.readOptionalField(json, "stroke", topLevel, parentStroke, StrokeTemplate.CREATOR, logger, env);
   }

   /**
    * Each field is resolved against data with its key and reader. The background color goes
    * through resolve and gets no default here, while the other fields go through resolveOptional.
    */
   @Override
   public final ShapeData resolve(ParsingEnvironment env, JSONObject data) {
      Dimension cornerRadiusValue;
      Dimension itemHeightValue;
      Dimension itemWidthValue;
      // Example: if item_height resolves to null, DEFAULT_ITEM_HEIGHT of 10 is used; stroke has no
      // such fallback and may reach ShapeData as null.
      return new ShapeData(
            (Expression) TemplateResolvers.resolve(backgroundColor, env, "background_color", data, BACKGROUND_COLOR_READER),
            (cornerRadiusValue = (Dimension) TemplateResolvers.resolveOptional(cornerRadius, env, "corner_radius", data, CORNER_RADIUS_READER)) == null ? DEFAULT_CORNER_RADIUS : cornerRadiusValue,
            (itemHeightValue = (Dimension) TemplateResolvers.resolveOptional(itemHeight, env, "item_height", data, ITEM_HEIGHT_READER)) == null ? DEFAULT_ITEM_HEIGHT : itemHeightValue,
            (itemWidthValue = (Dimension) TemplateResolvers.resolveOptional(itemWidth, env, "item_width", data, ITEM_WIDTH_READER)) == null ? DEFAULT_ITEM_WIDTH : itemWidthValue,
            (Stroke) TemplateResolvers.resolveOptional(stroke, env, "stroke", data, STROKE_READER));
   }

   public static final class Companion {
   }

   /**
    * Reads key from json as a color expression, using env's logger and the same parser and type
    * check as the template constructor.
    */
   public static final class BackgroundColorReader extends ArityFunction implements TernaryFunction {
      public static final BackgroundColorReader INSTANCE = new BackgroundColorReader();

      public BackgroundColorReader() {
         // The arity of 3 matches invoke's arguments: key, json and env, in that order.
         super(3);
      }

      @Override
      public final Object invoke(Object keyArg, Object jsonArg, Object envArg) {
         String key = (String) keyArg;
         JSONObject json = (JSONObject) jsonArg;
         ParsingEnvironment env = (ParsingEnvironment) envArg;
         return JsonReaders.readExpression(json, key, ValueConverters.COLOR_PARSER, env.getLogger(), env, TypeHelpers.COLOR);
      }
   }

   /**
    * Reads a Dimension under key and puts DEFAULT_CORNER_RADIUS in place of a null result, so this
    * reader never returns null.
    */
   public static final class CornerRadiusReader extends ArityFunction implements TernaryFunction {
      public static final CornerRadiusReader INSTANCE = new CornerRadiusReader();

      @Override
      public final Object invoke(Object keyArg, Object jsonArg, Object envArg) {
         String key = (String) keyArg;
         JSONObject json = (JSONObject) jsonArg;
         ParsingEnvironment env = (ParsingEnvironment) envArg;
         Dimension value = JsonReaders.readOptional(json, key, Dimension.CREATOR, env.getLogger(), env);
         return value == null ? DEFAULT_CORNER_RADIUS : value;
      }

      public CornerRadiusReader() {
         super(3);
      }
   }

   /**
    * Builds a new ShapeTemplate from env and json with no parent and topLevel false; arity 2
    * matches those two arguments.
    */
   public static final class TemplateCreator extends ArityFunction implements BinaryFunction {
      public static final TemplateCreator INSTANCE = new TemplateCreator();

      @Override
      public final Object invoke(Object envArg, Object jsonArg) {
         ParsingEnvironment env = (ParsingEnvironment) envArg;
         JSONObject json = (JSONObject) jsonArg;
         return new ShapeTemplate(env, null, false, json);
      }

      public TemplateCreator() {
         super(2);
      }
   }

   /**
    * Like CornerRadiusReader, but a missing value becomes DEFAULT_ITEM_HEIGHT of 10.
    */
   public static final class ItemHeightReader extends ArityFunction implements TernaryFunction {
      public static final ItemHeightReader INSTANCE = new ItemHeightReader();

      @Override
      public final Object invoke(Object keyArg, Object jsonArg, Object envArg) {
         String key = (String) keyArg;
         JSONObject json = (JSONObject) jsonArg;
         ParsingEnvironment env = (ParsingEnvironment) envArg;
         Dimension value = JsonReaders.readOptional(json, key, Dimension.CREATOR, env.getLogger(), env);
         return value == null ? DEFAULT_ITEM_HEIGHT : value;
      }

      public ItemHeightReader() {
         super(3);
      }
   }

   /**
    * Like ItemHeightReader, but it falls back to DEFAULT_ITEM_WIDTH.
    */
   public static final class ItemWidthReader extends ArityFunction implements TernaryFunction {
      public static final ItemWidthReader INSTANCE = new ItemWidthReader();

      @Override
      public final Object invoke(Object keyArg, Object jsonArg, Object envArg) {
         String key = (String) keyArg;
         JSONObject json = (JSONObject) jsonArg;
         ParsingEnvironment env = (ParsingEnvironment) envArg;
         Dimension value = JsonReaders.readOptional(json, key, Dimension.CREATOR, env.getLogger(), env);
         return value == null ? DEFAULT_ITEM_WIDTH : value;
      }

      public ItemWidthReader() {
         super(3);
      }
   }

   /**
    * Reads a Stroke under key and returns it as it is, so the result may be null.
    */
   public static final class StrokeReader extends ArityFunction implements TernaryFunction {
      public static final StrokeReader INSTANCE = new StrokeReader();

      @Override
      public final Object invoke(Object keyArg, Object jsonArg, Object envArg) {
         String key = (String) keyArg;
         JSONObject json = (JSONObject) jsonArg;
         ParsingEnvironment env = (ParsingEnvironment) envArg;
         return (Stroke) JsonReaders.readOptional(json, key, Stroke.CREATOR, env.getLogger(), env);
      }

      public StrokeReader() {
         super(3);
      }
   }
}
