/*
 * Supplies the app-wide objects: the application context, plus one AppPreferences and one
 * ConfigManager per component.
 */
package com.calravo.chuchutui.di.module;

import android.content.Context;

import com.calravo.chuchutui.AppApplication;
import com.calravo.chuchutui.config.ConfigManager;
import com.priletor.core.data.prefs.AppPreferences;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module
public class AppModule {

    /**
     * The AppApplication comes from the component's builder, which seeds that instance into the
     * graph.
     */
    @Provides
    Context context(AppApplication application) {
        return application.getApplicationContext();
    }

    @Provides
    @Singleton
    AppPreferences preferences(Context context) {
        return new AppPreferences(context);
    }

    @Provides
    @Singleton
    ConfigManager configManager() {
        return new ConfigManager();
    }
}
