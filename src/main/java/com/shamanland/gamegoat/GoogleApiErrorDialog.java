/*
 * Declares a final subclass of ErrorDialogBase that adds no members.
 */
package com.shamanland.gamegoat;

public final class GoogleApiErrorDialog extends ErrorDialogBase {
}
