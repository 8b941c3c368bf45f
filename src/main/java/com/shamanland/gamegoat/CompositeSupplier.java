/*
 * Pairs the first supplier's result with the map from the second supplier in a new KeyedResult on
 * each get call.
 */
package com.shamanland.gamegoat;

import java.util.Map;

public final class CompositeSupplier implements ResultSource {
    public final Provider3 ctSupplier;
    public final Provider3 mapSupplier;

    public CompositeSupplier(Provider3 ctSupplier, Provider3 mapSupplier) {
        this.ctSupplier  = ctSupplier;
        this.mapSupplier = mapSupplier;
    }

    @Override
    public final KeyedResult get() {
        ResultBase ctResult = (ResultBase) ctSupplier.get();
        // mapSupplier must be a MapProvider, or this cast throws ClassCastException.
        Map mapResult = ((MapProvider) mapSupplier).get();

        return new KeyedResult(ctResult, mapResult);
    }
}
