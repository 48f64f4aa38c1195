/*
 * Screen that hosts a single WebViewFragment for a URL passed in the intent. start builds the
 * intent. onCreate wraps the URL in WebViewParams and adds the fragment under the same "params"
 * key the fragment reads.
 */
package com.calravo.chuchutui.webview.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.calravo.chuchutui.webview.component.WebViewParams;

/**
 * A screen of one WebViewFragment showing the URL it was started with.
 */
public class WebViewActivity extends AppCompatActivity {

    private static final String KEY_URL = "url";

    /**
     * The URL may be null; the fragment then loads nothing.
     */
    public static void start(Activity activity, String url) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra(KEY_URL, url);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity gets its fragment back from the saved state.
        if (savedInstanceState == null) {
            // Only the URL is set and the other flags keep their defaults. The fragment is not
            // marked embedded, so it loads at once.
            WebViewParams params = new WebViewParams();
            params.setUrl(getIntent().getStringExtra(KEY_URL));
            Bundle bundle = new Bundle();
            bundle.putSerializable("params", params);
            WebViewFragment fragment = new WebViewFragment();
            fragment.setArguments(bundle);
            // android.R.id.content is the activity's own content FrameLayout.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }
}
