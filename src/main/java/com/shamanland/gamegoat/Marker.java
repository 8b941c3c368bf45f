/*
 * Empty interface: implementing it adds no methods, only a type that code can test for.
 */
package com.shamanland.gamegoat;

public interface Marker {}
