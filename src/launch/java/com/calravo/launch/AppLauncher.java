/*
 * Drives the app from its launcher entry inside a Robolectric test, after starting the mall server
 * and passing its base URL to NetworkHelper through a system property. Screens are followed one at
 * a time. After each screen is set up, the main looper is advanced, the screen is printed, and the
 * next activity it started is built in turn, for at most four screens. show prints a screen's view
 * tree and any dialog still showing. print walks views depth first and writes web view URLs and
 * non-empty texts.
 */
package com.calravo.launch;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.calravo.chuchutui.splash.SplashActivity;
import com.calravo.stubs.MallServer;
import com.priletor.core.network.helper.NetworkHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;


import static org.robolectric.Shadows.shadowOf;

/**
 * The start: plays the device's part under Robolectric. The application is booted from the manifest,
 * the mall API stand-in is started and the app pointed at it, the launcher screen is opened, the main
 * looper runs past the splash delay, and each screen that opens is shown as text (its visible texts
 * and the URL each web view loaded). Option: -Dlauncher.granted=true grants the runtime permissions.
 * Run through: bash build/build.sh start [--granted]
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        MallServer server = MallServer.start(0);
        // Set before any screen is built, so the property is already in place when the first
        // activity starts.
        System.setProperty(NetworkHelper.SERVER_PROPERTY, server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        // Boolean.getBoolean reads a system property, so only -Dlauncher.granted=true grants. The
        // grant happens before the splash is built, so its permission checks already see it.
        if (Boolean.getBoolean("launcher.granted")) {
            shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, SplashActivity.class.getName());
        Activity activity = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // The cap of four stops a chain of screens that keep starting each other. The loop also
        // ends as soon as a screen starts nothing.
        for (int screen = 0; activity != null && screen < 4; screen++) {
            // Advances the main looper's clock by 1.5 seconds and runs posted work that falls due
            // in that time, such as a delayed move off the splash.
            ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
            show(activity);
            Intent next = shadowOf(app).getNextStartedActivity();
            // Cleared first, so a missing next intent, or one without a component, ends the loop.
            activity = null;
            if (next != null && next.getComponent() != null) {
                // asSubclass throws ClassCastException if the named class is not an Activity.
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                activity = Robolectric.buildActivity(type, next).setup().get();
            }
        }
        server.stop();
    }

    private static void show(Activity activity) {
        System.out.println("== screen: " + activity.getClass().getSimpleName()
                + (activity.isFinishing() ? " (finishing)" : ""));
        print(activity.getWindow().getDecorView(), "  ");
        // getLatestDialog is the last dialog created in the whole run, possibly by an earlier
        // screen. The isShowing check keeps a dismissed one from printing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog:");
            print(dialog.getWindow().getDecorView(), "  ");
        }
    }

    private static void print(View view, String indent) {
        // A view that is invisible or gone skips its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof WebView) {
            System.out.println(indent + "web view: " + shadowOf((WebView) view).getLastLoadedUrl());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + "text: " + ((TextView) view).getText());
        }
        // The indent is passed on unchanged, so the output is flat. A WebView is itself a
        // ViewGroup, so its children are walked too.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
