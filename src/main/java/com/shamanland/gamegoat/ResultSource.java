/*
 * A Provider3 that declares no members of its own.
 */
package com.shamanland.gamegoat;

public interface ResultSource extends Provider3 {
}
