/*
 * Builder for ConfigMessage that starts from its default instance. The tag passed to the second
 * constructor is ignored.
 */
package com.shamanland.gamegoat;

public final class EmptyMessageHolder extends LiteMessageBuilder implements SessionListener {
    public EmptyMessageHolder() {
        super(ConfigMessage.getDefaultInstance());
    }

    public EmptyMessageHolder(BuilderTag tag) {
        super(ConfigMessage.getDefaultInstance());
    }
}
