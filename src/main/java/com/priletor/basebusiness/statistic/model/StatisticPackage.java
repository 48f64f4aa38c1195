/*
 * Collects the fields of one statistics hit, and toString turns them into the request URL. Each
 * non-null field becomes a name=value pair, with the value URL-encoded as UTF-8. The nested track
 * and extra objects add their own fields, and any field left null is simply omitted.
 */
package com.priletor.basebusiness.statistic.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * One tracked event; toString gives the GET URL that reports it.
 */
public class StatisticPackage implements Serializable {

    private String url;
    private String ip;
    private String timestamp;
    private String sessionId;
    private String deviceId;
    private String userId;
    private StatisticExtra other;
    private String actionType;
    /**
     * Despite its name this holds a whole StatisticTrack, whose three fields are flattened into
     * the query.
     */
    private StatisticTrack trackId;
    private String hashValue;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setOther(StatisticExtra other) {
        this.other = other;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setTrackId(StatisticTrack trackId) {
        this.trackId = trackId;
    }

    public void setHashValue(String hashValue) {
        this.hashValue = hashValue;
    }

    /**
     * The url followed by every non-null field as a URL-encoded query parameter, the track and
     * extra fields flattened (module, zone, adId, imei); "" when the url is empty.
     */
    @Override
    public String toString() {
        // Without a base URL no report can be built, so the empty string signals "nothing to
        // send".
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        StringBuilder builder = new StringBuilder(url);
        // Picks the separator so an existing query is extended; for example "a?x=1" becomes
        // "a?x=1&" before the fields are added.
        builder.append(url.contains("?") ? "&" : "?");
        append(builder, "ip", ip);
        append(builder, "timestamp", timestamp);
        append(builder, "sessionId", sessionId);
        append(builder, "deviceId", deviceId);
        append(builder, "userId", userId);
        append(builder, "actionType", actionType);
        append(builder, "hashValue", hashValue);
        // A null track or extra adds nothing; a non-null one still skips any of its own null
        // fields.
        if (trackId != null) {
            append(builder, "module", trackId.getModule());
            append(builder, "zone", trackId.getZone());
            append(builder, "adId", trackId.getAdId());
        }
        if (other != null) {
            append(builder, "imei", other.getImei());
        }
        // Drops the trailing "&" (or the "?" when no field is set).
        return builder.substring(0, builder.length() - 1);
    }

    /**
     * Each appended pair ends with "&", so the last character is always a separator that toString
     * cuts off. For example, url "h" with ip "1 2" and nothing else gives "h?ip=1+2&", trimmed to
     * "h?ip=1+2".
     */
    private static void append(StringBuilder builder, String name, String value) {
        if (value == null) {
            return;
        }
        try {
            // URLEncoder turns spaces into "+" and escapes reserved characters such as "&" and
            // "=", so a value cannot break the query apart.
            builder.append(name).append('=').append(URLEncoder.encode(value, "UTF-8")).append('&');
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported.
        }
    }
}
