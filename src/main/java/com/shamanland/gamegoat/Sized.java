/*
 * Single-method contract for anything that reports an int size.
 */
package com.shamanland.gamegoat;

public interface Sized {
    int size();
}
