/*
 * Builds the map of client fields sent with every API request. Per-call fields such as time,
 * network, user and token are read on each call; device fields are gathered once and cached for
 * the process. buildRequestParams first fills null form values with empty strings, then makes sure
 * the device cache exists, then assembles the returned map. The form fields themselves are not
 * part of the returned map.
 */
package com.calravo.chuchutui.clientinfo.sign;

import android.os.Build;
import android.text.TextUtils;

import com.priletor.core.BaseApplication;
import com.priletor.core.data.prefs.AppPreferences;
import com.priletor.core.utils.ChannelUtils;
import com.priletor.core.utils.ScreenUtils;
import com.priletor.core.utils.DeviceUtils;
import com.priletor.core.utils.NetworkUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class RequestSigner {

    private static AppPreferences prefs;
    private static Map<String, String> deviceParams;

    public static Map<String, String> buildRequestParams(Map<String, String> formParams) {
        Map params = fillNullValues(formParams);
        initDeviceParams();
        Map<String, String> cjcRequestParams = new HashMap();
        // ts is whole Unix seconds, so 1234567 ms becomes "1234".
        String ts = "" + System.currentTimeMillis() / 1000L;
        cjcRequestParams.put("ts", ts);

        cjcRequestParams.put("si", "0");
        String network = NetworkUtils.getNetworkType(BaseApplication.getContext());
        cjcRequestParams.put("nt", network);

        cjcRequestParams.put("ge", "0");
        // A missing uid defaults to "0" and a stored empty uid is forced to "0" as well, so uid is
        // always present. tk, by contrast, is left out when no token is stored.
        String uid = getPrefs().getString("uid", "0");
        if(TextUtils.isEmpty(uid)){
            uid = "0";
        }
        cjcRequestParams.put("uid", uid);

        String token = getPrefs().getString("token", "");
        if(!TextUtils.isEmpty(token)){
            cjcRequestParams.put("tk", token);
        }

        String brand = TextUtils.concat(DeviceUtils.getBrand(), " ", DeviceUtils.getModel()).toString();
        cjcRequestParams.put("bd", brand);

        Map signParam = new HashMap();
        signParam.putAll(cjcRequestParams);
        if(params != null) {
            signParam.putAll(params);
        }

        // The device keys (di, cv, os, ov, vn, sc, ch, pn, im, pt) don't overlap the per-call
        // keys, so adding them last overwrites nothing.
        cjcRequestParams.putAll(deviceParams);
        signParam.putAll(deviceParams);
        return cjcRequestParams;
    }

    private static void initDeviceParams() {
        // The cache is built only when it is null or empty, so values such as the push token are
        // read once and stay fixed for the life of the process.
        if(deviceParams == null || deviceParams.size() == 0) {
            deviceParams = new HashMap();
            String deviceId = DeviceUtils.getDeviceId(BaseApplication.getContext());
            deviceParams.put("di", deviceId);
            String cv = DeviceUtils.getAppVersion(BaseApplication.getContext());
            deviceParams.put("cv", cv);
            String os = DeviceUtils.getOsName();
            deviceParams.put("os", os);
            String ov = Build.VERSION.RELEASE;
            deviceParams.put("ov", ov);
            String vn = "1.0";
            deviceParams.put("vn", vn);
            String screenSize = ScreenUtils.getScreenSize();
            deviceParams.put("sc", screenSize);
            String ch = ChannelUtils.getChannel();
            deviceParams.put("ch", ch);
            String pn = BaseApplication.getContext().getPackageName();
            deviceParams.put("pn", pn);
            String im = DeviceUtils.getImei(BaseApplication.getContext());
            deviceParams.put("im", im);
            String pushToken = getPrefs().getString("push_token", "");
            deviceParams.put("pt", pushToken);
        }
    }

    private static AppPreferences getPrefs() {
        if(prefs == null) {
            prefs = new AppPreferences(BaseApplication.getContext());
        }

        return prefs;
    }

    /**
     * Replaces null values with "" in the caller's own map and returns that same map. For the
     * HashMaps the presenter passes, a put on an existing key is no structural change, so it does
     * not break the iteration.
     */
    private static Map fillNullValues(Map params) {
        if(params != null && params.size() != 0) {
            Iterator it = params.keySet().iterator();

            while(it.hasNext()) {
                String key = (String)it.next();
                Object value = params.get(key);
                if(null == value) {
                    params.put(key, "");
                }
            }

            return params;
        } else {
            return params;
        }
    }
}
