/*
 * Registers each listed activity and fragment with dagger-android. Every
 * @ContributesAndroidInjector method creates a subcomponent for that type, so the screen can be
 * injected from the app's injector map.
 */
package com.calravo.chuchutui.di.module;

import com.calravo.chuchutui.account.InviteCodeActivity;
import com.calravo.chuchutui.accounthlt.LoginHltActivity;
import com.calravo.chuchutui.home.HomeWebFragment;
import com.calravo.chuchutui.main.MainActivity;
import com.calravo.chuchutui.splash.SplashActivity;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * The screens Dagger injects (their presenter, and the presenter's model).
 */
@Module
public abstract class ScreenModule {

    /**
     * A screen missing from this list has no injector, so injecting it through AndroidInjection
     * fails at run time.
     */
    @ContributesAndroidInjector
    abstract SplashActivity splashActivity();

    @ContributesAndroidInjector
    abstract MainActivity mainActivity();

    @ContributesAndroidInjector
    abstract LoginHltActivity loginHltActivity();

    @ContributesAndroidInjector
    abstract InviteCodeActivity inviteCodeActivity();

    @ContributesAndroidInjector
    abstract HomeWebFragment homeWebFragment();
}
