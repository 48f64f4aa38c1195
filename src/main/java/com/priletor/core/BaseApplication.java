/*
 * Base Dagger application for the app. It publishes itself as a static context before injection
 * runs, builds its injector through the subclass hook and keeps it for later lookup.
 * initComponents runs during onCreate, and initLateComponents is deferred to the main looper.
 */
package com.priletor.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;

import com.priletor.core.utils.LogUtils;

import dagger.android.AndroidInjector;
import dagger.android.support.DaggerApplication;

/**
 * Base application: keeps the application context, builds the Dagger injector through createInjector,
 * runs initComponents in onCreate and initLateComponents afterwards on the main thread.
 */
public abstract class BaseApplication extends DaggerApplication {

    /**
     * Set on the first line of onCreate; static helpers that read it get null before then.
     */
    private static BaseApplication appContext;
    private AndroidInjector<? extends DaggerApplication> injector;

    public static Context getAppContext() {
        return appContext;
    }

    public static Context getContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        // Assigned before super.onCreate because DaggerApplication injects there, so objects built
        // during injection can already reach getAppContext.
        appContext = this;
        super.onCreate();
        initComponents();
        // The posted runnable runs only after onCreate returns and the main looper reaches it,
        // which keeps late setup off the startup path.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                initLateComponents();
            }
        });
    }

    public boolean isDebuggable() {
        // Reads the manifest's debuggable flag, so the result follows the build type.
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    protected abstract AndroidInjector<? extends DaggerApplication> createInjector();

    @Override
    protected AndroidInjector<? extends DaggerApplication> applicationInjector() {
        // Kept so getInjector can return the same instance; it stays null until DaggerApplication
        // asks for it.
        injector = createInjector();
        return injector;
    }

    /**
     * The injector built at start (the app's Dagger component).
     */
    public AndroidInjector<? extends DaggerApplication> getInjector() {
        return injector;
    }

    protected void initComponents() {
        // Logging is on only for debuggable builds; a subclass that overrides this must call super
        // to keep that.
        LogUtils.enabled = isDebuggable();
    }

    protected void initLateComponents() {
    }
}
