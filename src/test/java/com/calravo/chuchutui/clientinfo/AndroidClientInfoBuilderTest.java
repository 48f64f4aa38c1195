/*
 * Robolectric test of the client-info JSON that AndroidClientInfoBuilder produces. It first checks
 * the values for a fresh application with nothing stored. It then stores uid, token and push_token
 * in preferences and checks that a second build reports them, so the builder reads preferences on
 * each call.
 */
package com.calravo.chuchutui.clientinfo;

import android.app.Application;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calravo.chuchutui.App;
import com.priletor.core.data.prefs.AppPreferences;
import com.priletor.core.utils.NetworkUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AndroidClientInfoBuilderTest {

    @Test
    public void clientInfoJsonFollowsTheCurrentState() {
        Application app = RuntimeEnvironment.getApplication();
        // A fresh application has no stored uid, token or push token.
        JSONObject info = JSON.parseObject(AndroidClientInfoBuilder.buildClientInfoJson());
        assertEquals("android", info.getString("platform"));
        assertEquals(app.getPackageName(), info.getString("packageName"));
        assertEquals("1.0", info.getString("version"));
        assertEquals("QD_yyb", info.getString("channel"));
        assertEquals("", info.getString("imei"));
        // With no login, userId is "0" while uid is an empty string.
        assertEquals("0", info.getString("userId"));
        assertEquals("", info.getString("uid"));
        assertEquals("", info.getString("m_cck_access_token"));
        assertEquals(Build.VERSION.RELEASE, info.getString("sdkVersion"));
        assertEquals(NetworkUtils.getNetworkType(app), info.getString("net"));
        // Only the WIDTHxHEIGHT shape is checked, because the numbers depend on the emulated
        // display.
        assertTrue(info.getString("screen").matches("\\d+x\\d+"));
        assertEquals(Build.BRAND + " " + Build.MODEL, info.getString("deviceBrand"));
        // Only the key's presence is checked; its value depends on the device.
        assertTrue(info.containsKey("deviceId"));

        AppPreferences prefs = App.getInstance().getPreferences();
        prefs.putString("uid", "200001");
        prefs.putString("token", "tok-1");
        prefs.putString("push_token", "push-1");
        info = JSON.parseObject(AndroidClientInfoBuilder.buildClientInfoJson());
        assertEquals("200001", info.getString("userId"));
        // The same stored uid fills both userId and uid.
        assertEquals("200001", info.getString("uid"));
        assertEquals("tok-1", info.getString("m_cck_access_token"));
        // The stored push_token is reported as xingeToken.
        assertEquals("push-1", info.getString("xingeToken"));
    }
}
