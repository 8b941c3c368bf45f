package com.shamanland.gamegoat;

import java.util.Comparator;
import java.util.List;

public final class FirstElementComparator implements Comparator {

    public static final FirstElementComparator INSTANCE = new FirstElementComparator();

    @Override
    public final int compare(Object list, Object list2) {
        List list3 = (List) list;
        List list4 = (List) list2;
        return ((RankedItem) list3.get(0)).compareRank((RankedItem) list4.get(0));
    }
}
