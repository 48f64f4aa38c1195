/*
 * A WebView page whose WebViewParams are read from the arguments in onCreate, before the view
 * exists. onCreateView builds the WebView and onViewCreated decides whether to load. Between
 * onStart and onStop the fragment listens on the event bus, so a FreshEvent naming its module
 * reloads the page.
 */
package com.calravo.chuchutui.webview.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.calravo.chuchutui.event.FreshEvent;
import com.calravo.chuchutui.webview.component.WebViewParams;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows the page of the WebViewParams under the "params" argument, and reloads it when a
 * FreshEvent names its module.
 */
public class WebViewFragment extends Fragment {

    private WebViewParams params;
    /**
     * embedded and autoLoad live only in fields, not in the arguments. They must be set before the
     * view is created, and a fragment recreated by the system starts with both false.
     */
    private boolean embedded;
    private boolean autoLoad;
    private WebView webView;

    public void setEmbedded(boolean embedded) {
        this.embedded = embedded;
    }

    public void setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
    }

    /**
     * Null until onCreateView has run.
     */
    public WebView getWebView() {
        return webView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            params = (WebViewParams) getArguments().getSerializable("params");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        webView = new WebView(inflater.getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open in this view rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        return webView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A page of its own loads at once; an embedded one only when asked to.
        if ((autoLoad || !embedded) && params != null && !TextUtils.isEmpty(params.getUrl())) {
            webView.loadUrl(params.getUrl());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The fragment is registered only while started, so a FreshEvent posted while it is
        // stopped is missed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * MAIN delivery keeps the WebView calls on the UI thread. Example: the query
     * {"module":["home","mine"]} with module name "mine" reloads the page; with "cart", or with a
     * query that has no "module", nothing happens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFreshEvent(FreshEvent event) {
        if (TextUtils.isEmpty(event.getQuery()) || params == null || webView == null) {
            return;
        }
        JSONArray modules = JSON.parseObject(event.getQuery()).getJSONArray("module");
        if (modules != null && modules.contains(params.getModuleName())) {
            webView.reload();
        }
    }
}
