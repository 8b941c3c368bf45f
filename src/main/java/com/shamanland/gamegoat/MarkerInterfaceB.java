/*
 * Empty interface with no methods; implementing it only adds the type.
 */
package com.shamanland.gamegoat;

public interface MarkerInterfaceB {
}
