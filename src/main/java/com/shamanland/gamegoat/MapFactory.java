/*
 * Builds a new mutable HashMap that holds exactly one key-value pair.
 */
package com.shamanland.gamegoat;

import java.util.HashMap;

public final class MapFactory {
    public static HashMap createMap(String key, String value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }
}
