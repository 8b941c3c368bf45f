/*
 * Reads one boolean flag created once, when the class loads; each call returns its current value
 * unboxed, so a null value would throw NullPointerException.
 */
package com.shamanland.gamegoat;

public final class ClickIdentifierFlag implements ClickIdentifierProvider {

    public static final BooleanFlag flag = (BooleanFlag) new FlagFactory(UriSource.getUri(), false, true)
            .createBooleanFlag("measurement.service.click_identifier_control", false);

    @Override
    public final boolean isClickIdentifierEnabled() {
        return (Boolean) flag.getValue();
    }
}
