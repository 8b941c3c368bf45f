/*
 * An androidx LiveData Observer fixed to Object values, with no members of its own.
 */
package com.shamanland.gamegoat;

import androidx.lifecycle.Observer;

public interface LiveDataObserver extends Observer<Object> {
}
