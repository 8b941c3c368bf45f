/*
 * A KeyType keyed by a Class, which it passes straight to the KeyType constructor.
 */
package com.shamanland.gamegoat;

public final class ClassKeyType extends KeyType {

    public ClassKeyType(final Class type) {
        super(type);
    }
}
