/*
 * Starts MainActivity from the intent it fires and checks the home tab. Its web fragment, found by
 * the tag "ddd", loads the first TabConfig URL. The custom icon starts ServiceActivity, and the
 * search box opens WebViewActivity on a fixed search page.
 */
package com.calravo.chuchutui.home;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.calravo.chuchutui.main.MainActivity;
import com.calravo.chuchutui.main.modle.TabConfig;
import com.calravo.chuchutui.webview.activity.WebViewActivity;
import com.calravo.chuchutui.webview.activity.WebViewFragment;
import com.calravo.sousougou.R;
import com.qiyukf.unicorn.api.ServiceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeWebFragmentTest {

    @Test
    public void homeLoadsItsPageCustomIconOpensServiceSearchOpensWebPage() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity.start(app);
        // MainActivity.start only records an intent on the application, so the activity is built
        // from that intent to receive the same extras.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebViewFragment web = (WebViewFragment) main.getSupportFragmentManager().findFragmentByTag("ddd");
        assertEquals(new TabConfig().getTabs().get(0).getUrl(), shadowOf(web.getWebView()).getLastLoadedUrl());

        // The adapter's item 0 is the home fragment, and its view holds both click targets.
        View home = ((FragmentPagerAdapter) main.getViewPager().getAdapter()).getItem(0).getView();
        home.findViewById(R.id.iv_custom).performClick();
        assertEquals(ServiceActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.search_container).performClick();
        Intent search = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), search.getComponent().getClassName());
        // The URL is compared as one whole string, so the order and values of its query parameters
        // must match exactly.
        assertEquals("http://h5.example/static/home/search.html?client_type=2&goback=0", search.getStringExtra("url"));
    }
}
