/*
 * Plain holder of the client's identity and environment strings: a builder sets the fields, then
 * the object is turned into JSON. Every field starts null and stays null unless set, and no setter
 * checks or converts its value. Each field is reached only through its getter and setter pair,
 * which is how a bean serialiser finds it, so the pairs must stay in step with the fields.
 */
package com.calravo.chuchutui.domain;

/**
 * Client info that AndroidClientInfoBuilder fills and serialises to JSON.
 */
public class AndroidClientInfo {

    private String platform;
    private String packageName;
    private String version;
    private String channel;
    private String imei;
    private String deviceId;
    private String userId;
    private String xingeToken;
    private String sdkVersion;
    private String net;
    private String screen;
    private String deviceBrand;
    /**
     * The underscore name is repeated in getM_cck_access_token and its setter, so renaming either
     * can change the key the value is written under.
     */
    private String m_cck_access_token;
    private String uid;

    /**
     * Each getter returns the field as stored, or null when its setter was never called.
     */
    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getXingeToken() {
        return xingeToken;
    }

    public void setXingeToken(String xingeToken) {
        this.xingeToken = xingeToken;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getNet() {
        return net;
    }

    public void setNet(String net) {
        this.net = net;
    }

    public String getScreen() {
        return screen;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public String getDeviceBrand() {
        return deviceBrand;
    }

    public void setDeviceBrand(String deviceBrand) {
        this.deviceBrand = deviceBrand;
    }

    public String getM_cck_access_token() {
        return m_cck_access_token;
    }

    public void setM_cck_access_token(String m_cck_access_token) {
        this.m_cck_access_token = m_cck_access_token;
    }

    /**
     * uid and userId are separate fields; setting one leaves the other as it was.
     */
    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
