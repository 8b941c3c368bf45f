/*
 * Builder seeded with the shared DefaultEntry default instance; both constructors produce the same
 * starting state.
 */
package com.shamanland.gamegoat;

public final class DefaultEntryBase extends BuilderBase implements BuilderContract {

    public DefaultEntryBase() {
        super(DefaultEntry.defaultInstance());
    }

    public DefaultEntryBase(QueryParamParser queryParamParser) {
        super(DefaultEntry.defaultInstance());
    }
}
