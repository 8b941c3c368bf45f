/*
 * Passes owner.mediaMetadata, read when invoke runs rather than at construction, to W on the
 * object given to invoke after casting it to o.c.
 */
package com.shamanland.gamegoat;

public final class ListenerAdapter implements ActionDispatcher.Action {

    public final PlayerHolder owner;

    public ListenerAdapter(PlayerHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void invoke(Object action) {
        ((androidx.media3.common.o.c) action).W(owner.mediaMetadata);
    }
}
