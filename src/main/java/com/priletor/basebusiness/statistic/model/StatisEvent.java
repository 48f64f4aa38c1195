/*
 * Wire form of a single event; its only field is the uri.
 */
package com.priletor.basebusiness.statistic.model;

/**
 * One uploaded event.
 */
public class StatisEvent {

    private String uri;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
