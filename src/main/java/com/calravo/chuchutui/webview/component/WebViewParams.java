/*
 * Serializable carrier of a web page's settings, so it can be put in a fragment's Bundle. Every
 * flag defaults to false and both strings to null.
 */
package com.calravo.chuchutui.webview.component;

import java.io.Serializable;

/**
 * What a WebViewFragment shows, passed under the "params" argument: the URL and the module name
 * that FreshEvent refers to, plus the page's display flags.
 */
public class WebViewParams implements Serializable {

    /**
     * Changing it makes copies serialised earlier unreadable.
     */
    private static final long serialVersionUID = 2183047756219034418L;
    private boolean mainWeb;
    private boolean showTopBar;
    private boolean coverStatusBar;
    /**
     * Compared with the entries of a FreshEvent's "module" list to decide whether to reload.
     */
    private String moduleName;
    private String url;

    public void setMainWeb(boolean mainWeb) {
        this.mainWeb = mainWeb;
    }

    public void setShowTopBar(boolean showTopBar) {
        this.showTopBar = showTopBar;
    }

    public void setCoverStatusBar(boolean coverStatusBar) {
        this.coverStatusBar = coverStatusBar;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
