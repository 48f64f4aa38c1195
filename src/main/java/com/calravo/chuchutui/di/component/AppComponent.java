/*
 * Root Dagger graph of the app: it injects AppApplication through AndroidInjector and combines the
 * two app modules with the support injection module. Being @Singleton, it gives each @Singleton
 * binding one instance per component.
 */
package com.calravo.chuchutui.di.component;

import com.calravo.chuchutui.AppApplication;
import com.calravo.chuchutui.config.ConfigManager;
import com.calravo.chuchutui.di.module.AppModule;
import com.calravo.chuchutui.di.module.ScreenModule;
import com.priletor.core.data.prefs.AppPreferences;

import javax.inject.Singleton;

import dagger.Component;
import dagger.android.AndroidInjector;
import dagger.android.support.AndroidSupportInjectionModule;

@Singleton
@Component(modules = {AndroidSupportInjectionModule.class, AppModule.class, ScreenModule.class})
public interface AppComponent extends AndroidInjector<AppApplication> {

    // Hands the singleton ConfigManager to code that holds the component instead of being
    // injected.
    ConfigManager getConfig();

    AppPreferences getPreferences();

    @Component.Builder
    abstract class Builder extends AndroidInjector.Builder<AppApplication> {
        @Override
        public abstract AppComponent build();
    }
}
