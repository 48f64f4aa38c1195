/*
 * Tests ScreenshotObserver by inserting images into Robolectric's media store and calling by hand
 * the content observers registered on the external images URI. A change that passes the rules
 * starts an activity whose intent carries the image path as "screenshot_share_url". The tests
 * check the folder keyword, the image's taken time against the observer's startTime and an age
 * limit, that each path is shared once, and that nothing opens while no screen is resumed.
 */
package com.calravo.chuchutui.screenshot;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore.Images.Media;

import com.calravo.chuchutui.webview.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * ScreenshotObserver's tests. Image paths lie under Robolectric's temporary folder, which is named after
 * the test class and method: neither name may hold a screenshot keyword.
 */
@RunWith(RobolectricTestRunner.class)
public class ShotObserverTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = app.getContentResolver();
    /**
     * Uri of the image inserted last; each newImage deletes it first, so at most one test image
     * exists at a time.
     */
    private Uri last;

    /** The app started (late components run) and one of its screens resumed. */
    private ActivityController<WebViewActivity> resumedScreen() {
        shadowOf(Looper.getMainLooper()).idle();
        return Robolectric.buildActivity(WebViewActivity.class).setup();
    }

    /** Puts one new image in the external store; returns its path. */
    private String newImage(String dir, long takenAgo) {
        if (last != null) {
            resolver.delete(last, null, null);
        }
        ContentValues row = new ContentValues();
        row.put(Media.RELATIVE_PATH, dir);
        row.put(Media.DISPLAY_NAME, "img.png");
        // DATE_TAKEN is set takenAgo milliseconds in the past, which the start-time and age checks
        // rely on.
        row.put(Media.DATE_TAKEN, System.currentTimeMillis() - takenAgo);
        last = resolver.insert(Media.EXTERNAL_CONTENT_URI, row);
        // The DATA column holds the full path the store assigned, the value the share intent is
        // expected to carry.
        try (Cursor cursor = resolver.query(last, new String[]{Media.DATA}, null, null, null)) {
            cursor.moveToFirst();
            return cursor.getString(0);
        }
    }

    /** The store reports a change: the screenshot path the share screen opened with, or null. */
    private String changed() {
        for (ContentObserver observer : shadowOf(resolver).getContentObservers(Media.EXTERNAL_CONTENT_URI)) {
            // Observers are called directly instead of waiting for the resolver to notify them.
            observer.onChange(false);
        }
        Intent share = shadowOf(app).getNextStartedActivity();
        return share == null ? null : share.getStringExtra("screenshot_share_url");
    }

    @Test
    public void newShotOpensShareScreenOncePerPath() {
        resumedScreen();
        String path = newImage("Pictures/Screenshots/", 0);
        assertEquals(path, changed());
        assertNull(changed());
    }

    @Test
    public void keywordStartAgeAndForegroundRules() throws Exception {
        ActivityController<WebViewActivity> screen = resumedScreen();
        newImage("DCIM/Camera/", 0);
        assertNull(changed());
        // Taken 5 s ago, which is before the observer's startTime at this point, so it is refused.
        newImage("Pictures/Screen_Capture/", 5000);
        assertNull(changed());

        Field start = ScreenshotObserver.class.getDeclaredField("startTime");
        start.setAccessible(true);
        // Moves startTime 60 s into the past by reflection, so only the age limit decides the next
        // two images: the one 31 s old is refused and the one 29 s old is accepted.
        start.setLong(ScreenshotObserver.getInstance(), System.currentTimeMillis() - 60000);
        newImage("Pictures/Screen_Capture/", 31000);
        assertNull(changed());
        String path = newImage("Pictures/Screen_Capture/", 29000);
        // While the screen is paused the accepted image opens nothing; after resume the same
        // change opens the share screen.
        screen.pause();
        assertNull(changed());
        screen.resume();
        assertEquals(path, changed());
    }
}
