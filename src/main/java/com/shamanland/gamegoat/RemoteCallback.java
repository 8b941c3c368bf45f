/*
 * Marker interface for a binder-style callback; it adds no methods to IInterface.
 */
package com.shamanland.gamegoat;

import android.os.IInterface;

public interface RemoteCallback extends IInterface {
}
