/*
 * Presents the keys of a multimap's SortedMap as a SortedSet. Ordering queries are answered by the
 * map. Each range view wraps the matching headMap, subMap or tailMap with the same owner, so it
 * stays backed by the map. first and last throw NoSuchElementException on an empty map, per the
 * SortedMap contract.
 */
package com.shamanland.gamegoat;

import java.util.Comparator;
import java.util.SortedMap;
import java.util.SortedSet;

import javax.annotation.CheckForNull;

public class SortedKeySet extends MultimapKeySet implements SortedSet {

    public final MapBackedMultimap owner;

    public SortedKeySet(MapBackedMultimap owner, SortedMap map) {
        super(owner, map);
        this.owner = owner;
    }

    public SortedMap getBackingSortedMap() {
        // The cast holds only while backingMap is the SortedMap handed to the constructor.
        return (SortedMap) backingMap;
    }

    @Override
    public @CheckForNull final Comparator comparator() {
        // A null result means the keys use their natural ordering.
        return this.getBackingSortedMap().comparator();
    }

    @Override
    public final Object first() {
        return this.getBackingSortedMap().firstKey();
    }

    @Override
    public SortedSet headSet(Object toElement) {
        // toElement is exclusive, as in SortedMap.headMap.
        return new SortedKeySet(this.owner, this.getBackingSortedMap().headMap(toElement));
    }

    @Override
    public final Object last() {
        return this.getBackingSortedMap().lastKey();
    }

    @Override
    public SortedSet subSet(Object fromElement, Object toElement) {
        return new SortedKeySet(this.owner, this.getBackingSortedMap().subMap(fromElement, toElement));
    }

    @Override
    public SortedSet tailSet(Object fromElement) {
        return new SortedKeySet(this.owner, this.getBackingSortedMap().tailMap(fromElement));
    }
}
