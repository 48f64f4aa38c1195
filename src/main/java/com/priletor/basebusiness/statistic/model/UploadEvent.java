/*
 * Upload body that collects events into a list; callers fill that list in place.
 */
package com.priletor.basebusiness.statistic.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The body of an upload: a list of events, serialised as {"events":[...]}.
 */
public class UploadEvent {

    /**
     * Starts empty and is never replaced, so getEvents never returns null and additions go
     * straight into the body.
     */
    private List<StatisEvent> events = new ArrayList<>();

    public List<StatisEvent> getEvents() {
        return events;
    }
}
