/*
 * Drives MainActivity's three-tab pager through several checks: each tab's page load, switching
 * from the bottom bar with a scale animation and a per-tab status-bar color, and restoring the tab
 * after recreation. Other tests deliver "template" and "query" extras through a new intent to pick
 * a tab from the first module of the JSON query. They also check that leaving a push-opened
 * SplashActivity returns to the right tab and reloads it, and they test the double-back exit rule
 * and its exception for tasks with more than one activity.
 */
package com.calravo.chuchutui.main;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.webkit.WebView;

import com.calravo.chuchutui.home.HomeWebFragment;
import com.calravo.chuchutui.main.modle.TabConfig;
import com.calravo.chuchutui.splash.SplashActivity;
import com.calravo.chuchutui.webview.activity.WebViewFragment;
import com.calravo.sousougou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * A query naming CATEGORY as its only module; the push test expects it to select tab 1.
     */
    private static final String CATEGORY = "{\"module\":[\"CATEGORY\"]}";
    private final Application app = RuntimeEnvironment.getApplication();

    private ActivityController<MainActivity> open() {
        MainActivity.start(app);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        idle(0);
        return main;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static WebView web(MainActivity main, int page) {
        return ((WebViewFragment) ((FragmentPagerAdapter) main.getViewPager().getAdapter()).getItem(page)).getWebView();
    }

    /**
     * Delivers the extras as a new intent to the running activity and reports which page it then
     * shows.
     */
    private static int select(ActivityController<MainActivity> main, String template, String query) {
        main.newIntent(new Intent().putExtra("template", template).putExtra("query", query));
        return main.get().getViewPager().getCurrentItem();
    }

    @Test
    public void threeTabsLoadTheirPagesClickSwitchesAndRestoreReselects() {
        ActivityController<MainActivity> controller = open();
        MainActivity main = controller.get();
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) main.getViewPager().getAdapter();
        assertEquals(3, adapter.getCount());
        assertTrue(adapter.getItem(0) instanceof HomeWebFragment);
        assertEquals(new TabConfig().getTabs().get(1).getUrl(), shadowOf(web(main, 1)).getLastLoadedUrl());
        assertEquals(new TabConfig().getTabs().get(2).getUrl(), shadowOf(web(main, 2)).getLastLoadedUrl());

        // With the choreographer paused, animation frames advance only as the looper clock is
        // moved, so the scale can be sampled mid-animation.
        ShadowChoreographer.setPaused(true);
        main.getBottomBar().getChildAt(2).performClick();
        assertEquals(2, main.getViewPager().getCurrentItem());
        assertEquals(main.getResources().getColor(R.color.color_1f1f1f), main.getWindow().getStatusBarColor());
        for (int i = 0; i < 10; i++) { // frames advance the scale animation step by step
            idle(10);
        }
        // After 100 ms the tab's item is still scaled away from 1, and another 400 ms brings it
        // back to full size.
        assertNotEquals(1f, main.getBottomBar().getItemView(2).getScaleX(), 0.01f);
        idle(400);
        assertEquals(1f, main.getBottomBar().getItemView(2).getScaleX(), 0.01f);
        main.getBottomBar().getChildAt(1).performClick();
        assertEquals(1, main.getViewPager().getCurrentItem());
        // Each tab sets its own status-bar color: tab 2 uses color_1f1f1f and tab 1 uses
        // color_484848.
        assertEquals(main.getResources().getColor(R.color.color_484848), main.getWindow().getStatusBarColor());

        // Tab 2 is selected before state is saved, so the recreated activity must restore it from
        // the bundle.
        main.getBottomBar().getChildAt(2).performClick();
        Bundle saved = new Bundle();
        controller.pause().saveInstanceState(saved).stop().destroy();
        main.getBottomBar().getChildAt(1).performClick(); // a click after the view is detached
        // Rebuilt from the same intent plus the saved bundle; restoring the tab also brings back
        // its status-bar color.
        main = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup(saved).get();
        assertEquals(2, main.getViewPager().getCurrentItem());
        assertEquals(main.getResources().getColor(R.color.color_1f1f1f), main.getWindow().getStatusBarColor());
    }

    @Test
    public void backFromPushPageOpensTemplateTabAndRefreshesIt() {
        ActivityController<MainActivity> main = open();
        // A push-opened SplashActivity names the tab to go back to and the query for it.
        Intent push = new Intent(app, SplashActivity.class).putExtra("is_from_push", true)
                .putExtra("back_template", "CATEGORY").putExtra("back_query", CATEGORY);
        SplashActivity page = Robolectric.buildActivity(SplashActivity.class, push).setup().get();
        page.onBackPressed();
        assertTrue(page.isFinishing());
        // Back from the push page finishes it and starts MainActivity, with back_template and
        // back_query passed on as template and query.
        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("CATEGORY", back.getStringExtra("template"));
        assertEquals(CATEGORY, back.getStringExtra("query"));
        main.newIntent(back);
        assertEquals(1, main.get().getViewPager().getCurrentItem());
        // Only the selected tab's WebView is reloaded, once; the other tab's WebView is not
        // reloaded.
        assertEquals(1, shadowOf(web(main.get(), 1)).getReloadInvocations());
        assertEquals(0, shadowOf(web(main.get(), 2)).getReloadInvocations());

        // When the page is not from a push, or the back template is unknown, back only finishes
        // the page and starts nothing.
        for (Intent other : new Intent[]{new Intent(push).putExtra("is_from_push", false),
                new Intent(push).putExtra("back_template", "NOPE")}) {
            page = Robolectric.buildActivity(SplashActivity.class, other).setup().get();
            page.onBackPressed();
            assertTrue(page.isFinishing());
            assertNull(shadowOf(app).getNextStartedActivity());
        }
    }

    @Test
    public void firstModuleOfQueryPicksTheTab() {
        ActivityController<MainActivity> main = open();
        for (String query : new String[]{"{\"module\":[\"HOME\"]}", "{\"module\":[\"NOPE\"]}", "{\"module\":[]}", "{}", null, "not json", "[1]"}) {
            // Each round first moves to tab 2 so that a return to tab 0 can be seen. This call
            // also shows that only the first module counts, since USER_CENTER precedes HOME.
            assertEquals(2, select(main, "CATEGORY", "{\"module\":[\"USER_CENTER\",\"HOME\"]}"));
            // HOME, an unknown module, an empty list, no list, null, malformed JSON and a JSON
            // array all fall back to tab 0.
            assertEquals(0, select(main, "CATEGORY", query));
        }
        // With an empty template the query is ignored and tab 0 is selected.
        assertEquals(0, select(main, "", "{\"module\":[\"USER_CENTER\"]}"));
    }

    @Test
    public void secondBackWithin1200msExits() {
        MainActivity main = open().get();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.numActivities = 1;
        // The task reports one activity, the case in which back needs a second press to exit.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        idle(5000);
        main.onBackPressed();
        assertEquals(app.getString(R.string.click_once_more_to_exit), ShadowToast.getTextOfLatestToast());
        // 1300 ms is past the 1200 ms window, so this press does not finish the activity; the next
        // press, 1100 ms later, falls within the window and does.
        idle(1300);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        idle(1100);
        main.onBackPressed();
        assertTrue(main.isFinishing());

        // With two activities in the task, a single back finishes at once.
        task.numActivities = 2;
        main = open().get();
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
