/*
 * Carries the device IMEI; StatisticPackage sends it as the "imei" query parameter.
 */
package com.priletor.basebusiness.statistic.model;

import java.io.Serializable;

/**
 * Extra device data sent with each package.
 */
public class StatisticExtra implements Serializable {

    private String imei;

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }
}
