/*
 * Holds a single eagerly created App whose getters reach the Dagger AppComponent through
 * BaseApplication's injector, fetching it afresh on each call.
 */
package com.calravo.chuchutui;

import android.content.Context;

import com.calravo.chuchutui.config.ConfigManager;
import com.calravo.chuchutui.di.component.AppComponent;
import com.priletor.core.BaseApplication;
import com.priletor.core.data.prefs.AppPreferences;

/**
 * App-wide access to the Dagger component and what it holds (preferences, config).
 */
public class App {

    private static final App INSTANCE = new App();
    private Context context;

    public static App getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Keeps the application context rather than the one passed in, so an Activity is not held
        // for the life of the process.
        this.context = context.getApplicationContext();
    }

    public AppComponent getComponent() {
        // The cast throws ClassCastException if the injector is not an AppComponent.
        return (AppComponent) ((BaseApplication) BaseApplication.getAppContext()).getInjector();
    }

    public AppPreferences getPreferences() {
        return getComponent().getPreferences();
    }

    public ConfigManager getConfigManager() {
        return getComponent().getConfig();
    }
}
