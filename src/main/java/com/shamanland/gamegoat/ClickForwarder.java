/*
 * Routes every click to its host, passing true to handleClick whichever view fired.
 */
package com.shamanland.gamegoat;

import android.view.View;

public final class ClickForwarder implements View.OnClickListener {
    public final ClickHost host;

    public ClickForwarder(ClickHost host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        host.handleClick(true);
    }
}
