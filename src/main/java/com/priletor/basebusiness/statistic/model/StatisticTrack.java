/*
 * Describes where a tracked click happened; StatisticPackage reads it through its getters.
 */
package com.priletor.basebusiness.statistic.model;

import java.io.Serializable;

/**
 * Where a tracked click happened: module, zone and, for ads, the ad id.
 */
public class StatisticTrack implements Serializable {

    private String module;
    private String zone;
    /**
     * Each of these is sent only when non-null, so adId can stay unset for clicks that aren't ads.
     */
    private String adId;

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }
}
