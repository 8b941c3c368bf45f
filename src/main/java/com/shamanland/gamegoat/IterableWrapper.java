/*
 * Lets an ElementSequence be used wherever an Iterable is expected, such as in a for-each loop.
 * Each iterator call goes to the sequence.
 */
package com.shamanland.gamegoat;

import java.util.Iterator;

public final class IterableWrapper implements Iterable<Object>, KMappedMarker {
    public final ElementSequence source;

    public IterableWrapper(ElementSequence sequence) {
        this.source = sequence;
    }

    @Override // java.lang.Iterable
    public final Iterator<Object> iterator() {
        return this.source.iterator();
    }
}
