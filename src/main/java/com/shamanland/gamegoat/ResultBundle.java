/*
 * Holds a list of items, their source, a count and a stamp in final fields, with static getters
 * that take the bundle as an argument.
 */
package com.shamanland.gamegoat;

import java.util.List;

public final class ResultBundle {
    /**
     * Stored as passed in and not derived from items, so it need not equal items.size().
     */
    public final int count;
    public final List items;
    public final ResultSource source;
    public final long stamp;

    public ResultBundle(List items, ResultSource source, int count, long stamp) {
        this.items = items;
        this.source = source;
        this.count = count;
        this.stamp = stamp;
    }

    public static int getCount(ResultBundle bundle) {
        return bundle.count;
    }

    public static long getStamp(ResultBundle bundle) {
        return bundle.stamp;
    }

    public static List getItems(ResultBundle bundle) {
        return bundle.items;
    }

    public static ResultSource getSource(ResultBundle bundle) {
        return bundle.source;
    }
}
