/*
 * Process-wide singleton that builds StatisticPackage records for click events and hands each to
 * StatisticService through startService, with the package as a serializable extra. init must be
 * called with a Context first. createPackage fills in the static baseUrl, the IP, a second-based
 * timestamp, an empty session id, the device id, the stored uid and the IMEI. Failures while
 * starting the service are swallowed.
 */
package com.priletor.basebusiness.statistic;

import android.content.Context;
import android.content.Intent;

import com.priletor.basebusiness.statistic.model.StatisticExtra;
import com.priletor.basebusiness.statistic.model.StatisticPackage;
import com.priletor.basebusiness.statistic.model.StatisticTrack;
import com.priletor.core.data.prefs.AppPreferences;
import com.priletor.core.utils.DeviceUtils;
import com.priletor.core.utils.NetworkUtils;

/**
 * 统计工具
 */
public final class StatisticTracker {

    private Context context;
    public static String baseUrl;

    private StatisticTracker() {
    }

    public void init(Context context) {
        // The context is kept as given for the singleton's lifetime, and every later call depends
        // on it.
        this.context = context;
    }

    public static StatisticTracker getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The holder class is loaded on the first getInstance call, which gives lazy, thread-safe
     * creation of the single instance.
     */
    static final class InstanceHolder {
        public static final StatisticTracker INSTANCE = new StatisticTracker();
    }

    /**
     * 点击时统计
     *
     * @param module    当前模块名称
     * @param zone      区域名称（点击区域）
     * @param trackData 其他数据
     */
    public void trackClick(String module, String zone, StatisticTrack trackData) {
        // Unlike trackAdClick, this method does not check for a missing context, and it sets
        // module and zone on the caller's trackData object itself.
        StatisticPackage statisticPackage = createPackage();
        statisticPackage.setActionType("Click");
        trackData.setModule(module);
        trackData.setZone(zone);
        statisticPackage.setTrackId(trackData);
        sendToService(statisticPackage);
    }

    /**
     * 广告点击时统计
     *
     * @param module    当前模块
     * @param zone      区域
     * @param adId      id
     * @param hashValue hashvalue
     */
    public void trackAdClick(String module, String zone, String adId, String hashValue) {
        // Returns without sending when init has not been called, because building the package and
        // the intent needs the context.
        if (isContextMissing()) {
            return;
        }
        // action type
        StatisticPackage statisticPackage = createPackage();
        statisticPackage.setActionType("Click");

        // track info
        StatisticTrack trackData = new StatisticTrack();
        trackData.setModule(module);
        trackData.setZone(zone);
        trackData.setAdId(adId);
        statisticPackage.setTrackId(trackData);

        // extra info
        statisticPackage.setHashValue(hashValue);

        // send bundle to service
        sendToService(statisticPackage);
    }

    private boolean isContextMissing() {
        return context == null;
    }

    private void sendToService(StatisticPackage statisticPackage) {
        try {
            Intent intent = new Intent(context, StatisticService.class);
            // Restricting the intent to this app's package makes the start explicit and in-app.
            intent.setPackage(context.getPackageName());

            intent.putExtra("statistic_package", statisticPackage);

            // startService can throw, for example IllegalStateException for a background app on
            // Android 8.0 and later, and the catch drops the event without a trace.
            context.startService(intent);
        } catch (Exception e) {
            // no log need.
        }
    }

    public StatisticPackage createPackage() {
        StatisticPackage statisticPackage = new StatisticPackage();
        statisticPackage.setUrl(baseUrl);
        statisticPackage.setIp(NetworkUtils.getIpAddress(context));
        // The timestamp is in seconds, not milliseconds: 12345 ms becomes "12".
        String timestamp = "" + System.currentTimeMillis() / 1000;
        statisticPackage.setTimestamp(timestamp);
        String sessionId = "";
        statisticPackage.setSessionId(sessionId);
        // Only the device id lookup is guarded against a null context; the IP, preferences and
        // IMEI lookups still receive whatever context is set.
        if (context != null) {
            String deviceId = DeviceUtils.getDeviceId(context);
            statisticPackage.setDeviceId(deviceId);
        }
        AppPreferences prefsStorage = new AppPreferences(context);
        // The uid defaults to an empty string when no user id is stored.
        String uid = prefsStorage.getString("uid", "");
        statisticPackage.setUserId(uid);
        StatisticExtra statisticExtra = new StatisticExtra();
        statisticExtra.setImei(DeviceUtils.getImei(context));
        statisticPackage.setOther(statisticExtra);
        return statisticPackage;
    }
}
