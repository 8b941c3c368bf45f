/*
 * An IllegalStateException subtype with no added members, so it can be caught on its own.
 */
package com.shamanland.gamegoat;

public final class StateViolationException extends IllegalStateException {

}
