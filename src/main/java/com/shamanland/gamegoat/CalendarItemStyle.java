package com.shamanland.gamegoat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.widget.TextView;

/**
 * Immutable style values for a calendar item, read from a style resource and applied as a TextView
 * background.
 */
public final class CalendarItemStyle {

  public final Rect insets;

  public final ColorStateList textColor;
  public final ColorStateList backgroundColor;
  public final ColorStateList strokeColor;

  public final int strokeWidth;

  public final ShapeModel shapeAppearance;

  /**
   * Creates a new CalendarItemStyle.
   *
   * @param backgroundColor The background {@link ColorStateList} to use for this item.
   * @param textColor The default text {@link ColorStateList} to use for this item.
   * @param strokeColor The stroke {@link ColorStateList} to use for this item's background.
   * @param strokeWidth The stroke width to use for this item, in pixels.
   * @param shapeAppearanceModel The {@link ShapeModel} applied to the item's drawables.
   * @param insets A {@link Rect} whose values specify the insets (in pixels), to apply to a
   * drawable's bounds with {@link android.graphics.drawable.InsetDrawable}.
   */
  public CalendarItemStyle(
      ColorStateList backgroundColor,
      ColorStateList textColor,
      ColorStateList strokeColor,
      int strokeWidth,
      ShapeModel shapeAppearanceModel,
      Rect insets) {
    // Negative insets are rejected before any field is set.
    Guard.checkNonNegative(insets.left);
    Guard.checkNonNegative(insets.top);
    Guard.checkNonNegative(insets.right);
    Guard.checkNonNegative(insets.bottom);
    this.insets = insets;
    this.textColor = textColor;
    this.backgroundColor = backgroundColor;
    this.strokeColor = strokeColor;
    this.strokeWidth = strokeWidth;
    this.shapeAppearance = shapeAppearanceModel;
  }

  public static CalendarItemStyle create(Context context, int styleResId) {
    // Resource id 0 is never valid, so it is rejected before attributes are obtained.
    Guard.checkArgument(
        styleResId != 0,
        "Cannot create a CalendarItemStyle with a styleResId of 0");
    TypedArray a =
        context.obtainStyledAttributes(styleResId, Styleables.CalendarItem);

    // Attribute indexes are not in Rect order: left 0, top 2, right 1, bottom 3.
    int insetLeft = a.getDimensionPixelOffset(
        0,
        0);
    int insetTop =
        a.getDimensionPixelOffset(
            2,
            0);
    int insetRight = a.getDimensionPixelOffset(1, 0);
    int insetBottom =
        a.getDimensionPixelOffset(
            3,
            0);
    Rect insets = new Rect(insetLeft, insetTop, insetRight, insetBottom);

    ColorStateList backgroundColor =
            ResourceColors.getColorStateList(
            context,
            a,
            4);

    ColorStateList textColor = ResourceColors.getColorStateList(
            context,
            a,
            9);

    ColorStateList strokeColor = ResourceColors.getColorStateList(
            context,
            a,
            7);

    int strokeWidth = a.getDimensionPixelSize(
        8,
        0);
    // Both ids default to 0 when the attribute is absent.
    int cornerRadius =
        a.getResourceId(
            5, 0);
    int cornerSize =
        a.getResourceId(
            6, 0);

    ShapeModel shapeAppearance = ShapeModel.builder(context, cornerRadius, cornerSize,
        new CornerSize(0)).build();

    // All attributes are read before recycling; the TypedArray must not be used afterwards.
    a.recycle();

    return new CalendarItemStyle(
        backgroundColor, textColor, strokeColor, strokeWidth, shapeAppearance, insets);
  }

  /** Applies the style to a TextView. */
  public void applyTo(TextView textView) {
    // Two drawables with the same shape: one is the ripple content, the other its mask.
    ShapedDrawable itemBackground = new ShapedDrawable();
    ShapedDrawable itemRipple = new ShapedDrawable();

    itemBackground.setShapeAppearanceModel(shapeAppearance);
    itemRipple.setShapeAppearanceModel(shapeAppearance);

    itemBackground.setFillColor(backgroundColor);
    itemBackground.setStroke(strokeWidth, strokeColor);
    textView.setTextColor(textColor);

    RippleDrawable ripple =
        new RippleDrawable(
            textColor.withAlpha(30),
            itemBackground,
            itemRipple);

    // Insets shrink the ripple and background inside the view bounds by the given pixels.
    InsetDrawable inset =
        new InsetDrawable(
            ripple,
            insets.left,
            insets.top,
            insets.right,
            insets.bottom);

    ViewHelpers.IMPL.setBackground(textView, inset);
  }
}
