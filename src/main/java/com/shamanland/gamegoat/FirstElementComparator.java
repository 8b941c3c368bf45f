/*
 * Orders lists by the rank of their first element, which must be a RankedItem. Comparing an empty
 * list throws.
 */
package com.shamanland.gamegoat;

import java.util.Comparator;
import java.util.List;

public final class FirstElementComparator implements Comparator {

    public static final FirstElementComparator INSTANCE = new FirstElementComparator();

    @Override
    public final int compare(Object list, Object list2) {
        List left = (List) list;
        List right = (List) list2;
        return ((RankedItem) left.get(0)).compareRank((RankedItem) right.get(0));
    }
}
