/*
 * Robolectric tests for the core utility classes. They cover LogUtils' listener, Md5Utils,
 * NetworkUtils' mapping of connectivity and telephony state to NetType, and the ChannelUtils,
 * UriUtils, ListUtils and ToastUtils helpers. Network state is set through the Robolectric shadows
 * of ConnectivityManager and TelephonyManager before each read, so every assertion reflects the
 * state set just above it.
 */
package com.priletor.core.utils;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CoreUtilsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void logListenerGetsEveryCallWhileDisabled() throws Exception {
        final List<String> calls = new ArrayList<>();
        // The listener is a private static field, so it is set by reflection and cleared in
        // finally to keep it from reaching later tests.
        Field field = LogUtils.class.getDeclaredField("listener");
        field.setAccessible(true);
        field.set(null, new LogUtils.LogListener() {
            @Override
            public void onLog(int level, String tag, String msg) {
                calls.add(level + "/" + tag + "/" + msg);
            }
        });
        // With logging disabled the listener still receives every call, with the level given as
        // the android.util.Log constant and a null message passed on as "null".
        LogUtils.enabled = false;
        try {
            LogUtils.debug("T", "d");
            LogUtils.info("T", "i");
            LogUtils.error("T", "e");
            LogUtils.debug("T", null);
            // The one-argument form supplies its own tag, which is not pinned down here; only its
            // level and message are checked.
            LogUtils.error("plain");
        } finally {
            field.set(null, null);
        }
        assertEquals(Arrays.asList(Log.DEBUG + "/T/d", Log.INFO + "/T/i", Log.ERROR + "/T/e", Log.DEBUG + "/T/null"),
                calls.subList(0, 4));
        assertTrue(calls.get(4).startsWith(Log.ERROR + "/") && calls.get(4).endsWith("/plain"));
    }

    @Test
    public void md5PadsLeadingZeroAndRejectsBlank() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Utils.md5("abc"));
        // This digest begins with a zero, so a hex conversion that drops leading zeros would give
        // 31 digits and fail.
        assertEquals("02e74f10e0327ad868d138f2b4fdd6f0", Md5Utils.md5("27"));
        // Input is trimmed before hashing; null, empty and blank input all give null.
        assertEquals(Md5Utils.md5("27"), Md5Utils.md5(" 27 "));
        assertNull(Md5Utils.md5(null));
        assertNull(Md5Utils.md5(""));
        assertNull(Md5Utils.md5("   "));
    }

    @Test
    public void netTypeMapping() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(net(ConnectivityManager.TYPE_WIFI));
        // The boolean controls detail. With false, any mobile network is plain NET_MOBILE. With
        // true, it is split by the telephony network type, so LTE, UMTS and EDGE give 4G, 3G and
        // 2G, and an unknown type gives NET_OTHER.
        assertEquals(NetType.NET_WIFI, NetworkUtils.getNetType(app, true));
        shadowOf(cm).setActiveNetworkInfo(net(ConnectivityManager.TYPE_MOBILE));
        assertEquals(NetType.NET_MOBILE, NetworkUtils.getNetType(app, false));
        int[] types = {TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_UMTS,
                TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_UNKNOWN};
        NetType[] expected = {NetType.NET_MOBILE_4G, NetType.NET_MOBILE_3G, NetType.NET_MOBILE_2G, NetType.NET_OTHER};
        for (int i = 0; i < types.length; i++) {
            shadowOf(tm).setNetworkType(types[i]);
            assertEquals(expected[i], NetworkUtils.getNetType(app, true));
        }
        shadowOf(tm).setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        // getNetworkType returns the NetType's name as a string, and "NET_NONE" when there is no
        // active network.
        assertEquals("NET_MOBILE_4G", NetworkUtils.getNetworkType(app));
        // A connection that is neither Wi-Fi nor mobile, here Bluetooth, maps to NET_OTHER.
        shadowOf(cm).setActiveNetworkInfo(net(ConnectivityManager.TYPE_BLUETOOTH));
        assertEquals(NetType.NET_OTHER, NetworkUtils.getNetType(app, true));
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals("NET_NONE", NetworkUtils.getNetworkType(app));
    }

    private static NetworkInfo net(int type) {
        // A connected, available NetworkInfo of the given type, with subtype 0.
        return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                NetworkInfo.State.CONNECTED);
    }

    @Test
    public void channelUriListAndToast() {
        assertEquals("QD_yyb", ChannelUtils.getChannel());
        // parseUri gives null for null or empty input, otherwise a Uri whose parts can be read;
        // ListUtils.isEmpty treats null as empty.
        assertNull(UriUtils.parseUri(null));
        assertNull(UriUtils.parseUri(""));
        assertEquals("a.b", UriUtils.parseUri("http://a.b/c?d=1").getHost());
        assertTrue(ListUtils.isEmpty(null));
        assertTrue(ListUtils.isEmpty(Collections.emptyList()));
        assertFalse(ListUtils.isEmpty(Collections.singletonList(1)));
        ToastUtils.show(app, "hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }
}
