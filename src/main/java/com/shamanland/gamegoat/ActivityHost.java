package com.shamanland.gamegoat;

import androidx.lifecycle.LifecycleOwner;

/**
 * The lifecycle owner a view's context is cast to: every BaseActivity.
 */
public interface ActivityHost extends LifecycleOwner {
}
