/*
 * Event posted on the bus with a JSON query string; each WebViewFragment whose module name is
 * listed reloads.
 */
package com.calravo.chuchutui.event;

/**
 * Asks the web fragments of the modules named in the query ({"module":[...]}) to reload.
 */
public class FreshEvent {

    private String query;

    public FreshEvent(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }
}
