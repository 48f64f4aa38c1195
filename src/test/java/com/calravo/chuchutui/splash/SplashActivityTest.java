/*
 * Runs SplashActivity from a launcher intent through the permission tip dialog, the system request
 * handled by RxPermissions, and the delayed move to the next screen. With phone and storage
 * permissions granted, it stores the config and the token cookie. After about 1000 ms it then
 * opens InviteCodeActivity, MainActivity or LoginActivity according to the stored token and p_id.
 * Missing permissions show a tip dialog that back cannot dismiss, and a permanent denial opens the
 * app's settings page.
 */
package com.calravo.chuchutui.splash;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.webkit.CookieManager;

import com.calravo.chuchutui.account.InviteCodeActivity;
import com.calravo.chuchutui.account.LoginActivity;
import com.calravo.chuchutui.main.MainActivity;
import com.calravo.chuchutui.webview.activity.WebViewActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Order matters: the results passed to answer line up with these entries by index.
     */
    private static final String[] PERMS = {READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE};
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The preferences file the tests seed with token and p_id, and where the config is later found
     * under "key_config".
     */
    private final SharedPreferences prefs = app.getSharedPreferences("app_prefs", 0);

    private ActivityController<SplashActivity> open() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, SplashActivity.class.getName());
        return Robolectric.buildActivity(SplashActivity.class, intent).setup();
    }

    /**
     * Advances the main looper clock by millis so delayed starts come due, then returns the class
     * of the next started activity, or null.
     */
    private String nextScreen(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private AlertDialog tipDialog(SplashActivity splash) {
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ((DialogFragment) splash.getSupportFragmentManager()
                .findFragmentByTag("alert_permission")).getDialog();
    }

    /** The tip's button, then the system's answer: results per permission of PERMS. */
    private void answer(SplashActivity splash, boolean rationale, int... results) {
        tipDialog(splash).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records the system permission request as a started activity with this
        // action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(app).getNextStartedActivity().getAction());
        for (int i = 0; i < PERMS.length; i++) {
            if (results[i] == PackageManager.PERMISSION_GRANTED) {
                shadowOf(app).grantPermissions(PERMS[i]);
            }
            // The rationale flag tells RxPermissions whether a denial may be asked again (true) or
            // is permanent (false).
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(PERMS[i], rationale);
        }
        // The result is delivered straight to the RxPermissions fragment, as the system's reply
        // would be.
        splash.getSupportFragmentManager().findFragmentByTag(RxPermissions.FRAGMENT_TAG)
                .onRequestPermissionsResult(42, PERMS, results);
    }

    @Test
    public void grantedStoresConfigAndTokenThenNavigates() {
        shadowOf(app).grantPermissions(PERMS);
        prefs.edit().putString("token", "tk1").putString("p_id", "0").commit();
        SplashActivity splash = open().get();
        assertTrue(prefs.getString("key_config", "").contains("TEAM_GROUP_01"));
        assertTrue(CookieManager.getInstance().getCookie("https://h5.shop.example").contains("token=tk1"));
        // Nothing starts at 900 ms. The next 100 ms reaches the delay, and a token with p_id "0"
        // leads to InviteCodeActivity.
        assertNull(nextScreen(900));
        assertEquals(InviteCodeActivity.class.getName(), nextScreen(100));
        assertTrue(splash.isFinishing());

        // With p_id "7" the next screen is MainActivity; once the token is removed it is
        // LoginActivity.
        prefs.edit().putString("p_id", "7").commit();
        open();
        assertEquals(MainActivity.class.getName(), nextScreen(1000));
        prefs.edit().remove("token").commit();
        open();
        assertEquals(LoginActivity.class.getName(), nextScreen(1000));
        open().get().onBackPressed(); // back within the delay: no next screen
        assertNull(nextScreen(1000));
    }

    @Test
    public void missingPermissionsShowLockedTipDialogDeniedStays() {
        ActivityController<SplashActivity> controller = open();
        AlertDialog dialog = tipDialog(controller.get());
        // Each key is sent as a down and up pair, as a real press would be.
        for (int key : new int[]{KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_ESCAPE}) {
            dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        assertTrue(dialog.isShowing());
        // The neutral button opens the privacy page in WebViewActivity.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://h5.example/static/userCenter/privacy.html", web.getStringExtra("url"));

        controller.pause().resume();
        int granted = PackageManager.PERMISSION_GRANTED, denied = PackageManager.PERMISSION_DENIED;
        // One grant and two denials with rationale allowed: after the next resume the tip shows
        // again and no screen opens.
        answer(controller.get(), true, granted, denied, denied);
        controller.pause().resume();
        assertTrue(tipDialog(controller.get()).isShowing());
        assertNull(nextScreen(2000));
    }

    @Test
    public void grantedAnswerNavigates() {
        SplashActivity splash = open().get();
        int granted = PackageManager.PERMISSION_GRANTED;
        // All granted with no token stored leads to LoginActivity, started exactly once.
        answer(splash, false, granted, granted, granted);
        assertEquals(LoginActivity.class.getName(), nextScreen(1000));
        assertNull(nextScreen(1000));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void deniedForeverOpensSettingsBackWithGrantNavigates() {
        ActivityController<SplashActivity> controller = open();
        int denied = PackageManager.PERMISSION_DENIED;
        // All denied without rationale count as permanent, so the app's details settings page
        // opens instead of another request.
        answer(controller.get(), false, denied, denied, denied);
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        assertNull(shadowOf(app).getNextStartedActivity());

        // Granting while away and then resuming removes the tip dialog and continues to the normal
        // delayed navigation.
        controller.pause();
        shadowOf(app).grantPermissions(PERMS);
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("alert_permission"));
        assertEquals(LoginActivity.class.getName(), nextScreen(1000));
    }
}
