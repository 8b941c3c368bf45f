/*
 * Tests ViewResolver.parseSelector. It splits a selector into groups at ";" and into entries at
 * ",", with each entry written as provider:unit. An empty provider is filled in from the entry at
 * the same place in the group before, and the result is null whenever an entry can't be resolved.
 */
package com.shamanland.gamegoat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class ViewResolverTest {

    /**
     * Turns the parsed groups back into selector text, so each expected result can be written as a
     * single string.
     */
    private static String parsed(String selector) {
        List<String> groups = new ArrayList<>();
        for (List<AdUnit> group : ViewResolver.parseSelector(selector)) {
            List<String> entries = new ArrayList<>();
            for (AdUnit config : group) {
                entries.add(config.provider + ":" + config.unit);
            }
            groups.add(String.join(",", entries));
        }
        return String.join(";", groups);
    }

    @Test
    public void groupsAndEntries() {
        assertEquals("a:1,b:2;c:3", parsed("a:1,b:2;c:3"));
        // An empty provider repeats the one at the same place in the group before.
        assertEquals("a:1,b:2;a:3,b:4", parsed("a:1,b:2;:3,:4"));
        // The trailing empty group after the last ";" is dropped, while an empty unit is kept as
        // an empty string.
        assertEquals("a:1;b:", parsed("a:1;b:;"));
    }

    @Test
    public void malformedSelectors() {
        // An empty provider in the first group has no earlier entry to copy from, so the selector
        // is rejected.
        assertNull(ViewResolver.parseSelector(":1"));
        // The second group is longer than the first, so ":3" has no provider at its place to
        // repeat.
        assertNull(ViewResolver.parseSelector("a:1;:2,:3"));
        // An entry without a colon can't be split, so the parse returns null.
        assertNull(ViewResolver.parseSelector("a1"));
    }
}
