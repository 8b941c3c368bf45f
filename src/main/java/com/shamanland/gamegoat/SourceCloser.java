/*
 * Two shared instances act as a setting source and a release callback. resolveSetting returns the
 * int value of the service locator's flags; release closes the given ClosableSource.
 */
package com.shamanland.gamegoat;

public final class SourceCloser implements SettingSource, ListenerCallback {

    public static final SourceCloser INSTANCE = new SourceCloser();
    public static final SourceCloser ALTERNATE_INSTANCE = new SourceCloser();

    @Override
    public final Object resolveSetting() {
        SettingsHolder settings = SettingsRegistry.DEFAULT;
        return (int) ServiceLocator.INSTANCE.getFlags().getValue();
    }

    @Override
    public final void release(Object o) {
        ((ClosableSource) o).close();
    }

}
