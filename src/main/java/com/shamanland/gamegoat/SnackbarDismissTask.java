/*
 * Runnable that, when run, invokes d() on the a field of the object passed to its constructor.
 */
package com.shamanland.gamegoat;

public final class SnackbarDismissTask implements Runnable {
    public final com.google.android.material.snackbar.e snackbar;

    public SnackbarDismissTask(final com.google.android.material.snackbar.e view) {
        snackbar = view;
    }

    @Override
    public void run() {
        snackbar.a.d();
    }
}
