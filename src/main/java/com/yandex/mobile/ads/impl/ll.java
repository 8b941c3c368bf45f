/*
 * Turns the items found for a query into a map from each item's key to the list of those items'
 * values, keeping keys in the order they first appear; a(fl) returns a callback built from this
 * owner and the query.
 */
package com.yandex.mobile.ads.impl;

import com.shamanland.gamegoat.CollectionSizing;
import com.shamanland.gamegoat.EmptyItems;
import com.shamanland.gamegoat.IndexedCallback;
import com.shamanland.gamegoat.MapSizing;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ll {
    private final kl a = new kl();

    // Groups the items found for the query by their key and keeps only their values.
    private static final Map a(ll owner, fl query) {
        il itemGroup = kl.a(query);
        Iterable found;
        if (itemGroup != null) {
            found = itemGroup.c();
        } else {
            found = null;
        }
        // When kl finds no group, the loop sees no items and an empty map is returned instead of
        // null.
        Iterable items = found == null ? EmptyItems.EMPTY : found;
        // Insertion order keeps keys first-seen: items keyed x, y, x give x with the first and
        // third items, then y with the second.
        LinkedHashMap linkedHashMap = new LinkedHashMap<>();
        for (Object next : items) {
            Object item = next;
            String key = ((j71) next).a();
            Object bucket = linkedHashMap.get(key);
            if (bucket == null) {
                bucket = new ArrayList<>();
                linkedHashMap.put(key, bucket);
            }
            ((List) bucket).add(item);
        }
        // Presized from the number of distinct keys.
        Map result = new LinkedHashMap<>(MapSizing.capacityFor(linkedHashMap.size()));
        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
            Object key = entry.getKey();
            Iterable iterable = (Iterable) entry.getValue();
            // Each value list is presized to its group's size, with 10 as the fallback.
            ArrayList arrayList = new ArrayList<>(CollectionSizing.sizeOrDefault(iterable, 10));
            for (j71 item : (Iterable<j71>) iterable) {
                arrayList.add(item.c());
            }
            result.put(key, arrayList);
        }
        return result;
    }

    /**
     * Lets code outside the class run the private grouping.
     */
    public static Map b(ll owner, fl query) {
        return a(owner, query);
    }

    public final qf1 a(fl query) {
        return new IndexedCallback(this, query, 5);
    }
}
