package com.shamanland.gamegoat;

import android.app.Application;

/**
 * Creates the app's one container, which every screen and service reaches through
 * AppComponent.get(context).
 */
public class GameApplication extends Application {
    public AppComponent component;

    @Override
    public void onCreate() {
        super.onCreate();
        component = new AppComponent(this);
        // Building the reporter sets the analytics user properties and counts this run.
        component.analytics.get();
    }
}
