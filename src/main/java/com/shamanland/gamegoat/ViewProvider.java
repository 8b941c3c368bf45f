/*
 * Creates a new HostView from the owning ViewHost's context on each createView call.
 */
package com.shamanland.gamegoat;

import android.view.View;

public final class ViewProvider implements ViewFactory {

    public final ViewHost owner;

    public ViewProvider(ViewHost owner) {
        this.owner = owner;
    }

    @Override
    public final View createView() {
        return new HostView(this.owner.context);
    }
}
