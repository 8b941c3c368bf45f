/*
 * Orders Comparable values by their own compareTo, and reports ReverseNaturalOrdering as its
 * reverse.
 */
package com.shamanland.gamegoat;

import java.io.Serializable;
import java.util.Objects;

public final class NaturalOrdering extends Ordering implements Serializable {
    public static final NaturalOrdering INSTANCE = new NaturalOrdering();

    @Override
    public final int compare(Object left, Object right) {
        // Both arguments are cast and null-checked before comparing, so a null or non-Comparable
        // argument throws before compareTo runs.
        Objects.requireNonNull((Comparable)left);
        Objects.requireNonNull((Comparable)right);
        return ((Comparable)left).compareTo((Comparable)right);
    }

    @Override
    public final Ordering reverse() {
        return ReverseNaturalOrdering.INSTANCE;
    }

    @Override
    public final String toString() {
        return "Ordering.natural()";
    }
}
