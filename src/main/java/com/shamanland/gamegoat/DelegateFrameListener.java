/*
 * Stores the given AppCompatDelegateImpl in an object that can be passed where a
 * ContentFrameLayout.a is expected.
 */
package com.shamanland.gamegoat;

import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.appcompat.widget.ContentFrameLayout;

public final class DelegateFrameListener
    implements ContentFrameLayout.a {
    public final AppCompatDelegateImpl delegate;

    public DelegateFrameListener(AppCompatDelegateImpl delegate) {
        this.delegate = delegate;
    }
}
