/*
 * Checks that WebViewActivity started with a URL loads it in its content fragment. It also checks
 * that an embedded WebViewFragment loads its params URL on creation only when autoLoad is set.
 */
package com.calravo.chuchutui.webview;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.calravo.chuchutui.webview.activity.WebViewActivity;
import com.calravo.chuchutui.webview.activity.WebViewFragment;
import com.calravo.chuchutui.webview.component.WebViewParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewTest {

    private static final String URL = "https://h5.example/page.html";

    /**
     * Adds a fresh embedded fragment to host's content area and returns the URL its WebView
     * loaded, or null when none was loaded.
     */
    private static String loaded(FragmentActivity host, boolean autoLoad) {
        WebViewParams params = new WebViewParams();
        params.setUrl(URL);
        Bundle args = new Bundle();
        // The fragment reads its URL from the serializable WebViewParams under the "params"
        // argument key.
        args.putSerializable("params", params);
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(args);
        fragment.setEmbedded(true);
        fragment.setAutoLoad(autoLoad);
        // commitNow runs the transaction at once, so the fragment's WebView already exists when it
        // is read.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return shadowOf(fragment.getWebView()).getLastLoadedUrl();
    }

    @Test
    public void activityLoadsItsUrlEmbeddedFragmentOnlyWhenAutoLoad() {
        WebViewActivity host = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        // start records an intent on host, and a second activity is built from that intent.
        WebViewActivity.start(host, URL);
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        WebViewFragment fragment = (WebViewFragment) page.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertEquals(URL, shadowOf(fragment.getWebView()).getLastLoadedUrl());

        assertNull(loaded(host, false));
        assertEquals(URL, loaded(host, true));
    }
}
