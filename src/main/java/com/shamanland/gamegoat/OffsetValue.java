/*
 * Immutable pair of horizontal and vertical dimensions; parsing goes through the shared
 * OffsetParser instance, and the companion holds nothing.
 */
package com.shamanland.gamegoat;

// reflects JSON-value, describing two-dimensional offset
public final class OffsetValue implements TemplateFactory {

    public static final OffsetCompanion Companion = new OffsetCompanion();

    public static final OffsetParser PARSER = OffsetParser.INSTANCE;

    public final Dimension horizontal;
    public final Dimension vertical;

    public OffsetValue(Dimension horizontal, Dimension vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    public static final class OffsetCompanion {

    }
}
