/*
 * Closed set of two item shapes, a rounded rectangle and a circle, each with value-style equals,
 * hashCode and toString over its public float fields. getWidth and getHeight dispatch on the
 * concrete subclass. The rectangle reports its own width and height, and the circle reports its
 * diameter for both. Any other subclass makes them throw NoMatchingBranchException.
 */
package com.shamanland.gamegoat;

public abstract class ItemShape {

    public static final class RoundedRect extends ItemShape {
        public float itemWidth;
        public float itemHeight;
        public float cornerRadius;

        public RoundedRect(float width, float height, float radius) {
            itemWidth = width;
            itemHeight = height;
            cornerRadius = radius;
        }

        public final String toString() {
            StringBuilder sb = StringBuilders.newBuilder("RoundedRect(itemWidth=");
            sb.append(itemWidth);
            sb.append(", itemHeight=");
            sb.append(itemHeight);
            sb.append(", cornerRadius=");
            sb.append(cornerRadius);
            sb.append(')');
            return sb.toString();
        }

        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof RoundedRect)) {
                return false;
            }
            RoundedRect roundedRect = (RoundedRect) o;
            // Floats are compared through EqualityChecks.areEqual rather than ==; fields are
            // checked in order, and the first mismatch returns false.
            if (!EqualityChecks.areEqual(itemWidth, roundedRect.itemWidth)) {
                return false;
            }
            if (!EqualityChecks.areEqual(itemHeight, roundedRect.itemHeight)) {
                return false;
            }
            return EqualityChecks.areEqual(cornerRadius, roundedRect.cornerRadius);
        }

        public final int hashCode() {
            // Standard 31-multiplier combination in field order width, height, radius:
            // (hash(width) * 31 + hash(height)) * 31 + hash(radius).
            return Float.hashCode(cornerRadius) + ((Float.hashCode(itemHeight) + (Float.hashCode(itemWidth) * 31)) * 31);
        }
    }

    public static final class Circle extends ItemShape {
        public float radius;

        public Circle(float radius) {
            this.radius = radius;
        }

        public final String toString() {
            StringBuilder sb = StringBuilders.newBuilder("Circle(radius=");
            sb.append(radius);
            sb.append(')');
            return sb.toString();
        }

        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Circle)) {
                return false;
            }
            Circle circle = (Circle) o;
            return EqualityChecks.areEqual(radius, circle.radius);
        }

        public final int hashCode() {
            return Float.hashCode(radius);
        }
    }

    public final float getWidth() {
        if (this instanceof RoundedRect) {
            return ((RoundedRect) this).itemWidth;
        }
        if (this instanceof Circle) {
            // A circle's bounding width is its diameter, e.g. radius 12 gives width 24.
            return ((Circle) this).radius * 2;
        }
        // Reached only by a subclass other than RoundedRect or Circle.
        throw new NoMatchingBranchException();
    }

    public final float getHeight() {
        if (this instanceof RoundedRect) {
            return ((RoundedRect) this).itemHeight;
        }
        if (this instanceof Circle) {
            // Same diameter as getWidth, so a circle's bounding box is square.
            return ((Circle) this).radius * 2;
        }
        throw new NoMatchingBranchException();
    }
}
