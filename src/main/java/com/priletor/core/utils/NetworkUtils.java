package com.priletor.core.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

/**
 * 网络工具类
 * <p/>
 */
public class NetworkUtils {

    public static ConnectivityManager getConnectivityManager(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * 获取当前网络状态（要求 android.permission.ACCESS_NETWORK_STATE 权限）
     */
    public static NetType getNetType(Context context, boolean isDetail) {
        // Any exception, such as a missing ACCESS_NETWORK_STATE permission or a null context, ends
        // in NET_OTHER instead of propagating.
        try {
            ConnectivityManager connectivityManager = getConnectivityManager(context);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // A null active network means no connection, which is reported as NET_NONE.
            if (networkInfo != null) {
                switch (networkInfo.getType()) {
                    // 当前网络连接的是无线热点、WiFi等
                    case ConnectivityManager.TYPE_WIFI:
                        return NetType.NET_WIFI;
                    // 当前网络连接的是移动数据等
                    case ConnectivityManager.TYPE_MOBILE:
                        // With isDetail false, every cellular connection collapses to the single
                        // NET_MOBILE value.
                        if (!isDetail) {
                            return NetType.NET_MOBILE;
                        } else {
                            // 判断是属于2g还是3g还是4g网络
                            return getMobileNetType(context);
                        }
                    default:
                        // 未知网络
                        return NetType.NET_OTHER;
                }
            }
            // 网络处于断开状态
            return NetType.NET_NONE;
        } catch (Exception e) {
            // ignored.
        }

        // 未知网络
        return NetType.NET_OTHER;
    }

    /**
     * The network type as text, the enum's name, e.g. "NET_WIFI".
     */
    public static String getNetworkType(Context context) {
        // This passes isDetail as true, so cellular connections come back as NET_MOBILE_2G,
        // NET_MOBILE_3G or NET_MOBILE_4G names rather than NET_MOBILE.
        return getNetType(context, true).name();
    }

    /**
     * 当网络连接类型为 ConnectivityManager.TYPE_MOBILE 时，更进一步的获取具体的网络链接类型
     */
    private static NetType getMobileNetType(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context
                .TELEPHONY_SERVICE);
        // The radio technology code from the telephony service decides the generation in the
        // switch below.
        int networkType = telephonyManager.getNetworkType();

        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NetType.NET_MOBILE_4G;
            case -101:
                return NetType.NET_WIFI;
            // 以下为3G网络
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return NetType.NET_MOBILE_3G;
            // 以下为2G网络
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NetType.NET_MOBILE_2G;
            case -1:
                return NetType.NET_NONE;
            // 以上都不是，则返回其它网络
            default:
                // Any code not listed above, for example NETWORK_TYPE_UNKNOWN (0), yields
                // NET_OTHER.
                return NetType.NET_OTHER;
        }
    }

    /**
     * 获得当前连接的ip地址
     */
    public static String getIpAddress(Context context) {
        try {
            // The coarse type is used here, so any cellular connection is NET_MOBILE and takes the
            // interface scan.
            NetType netType = getNetType(context, false);
            if (netType != null) {
                if (NetType.NET_MOBILE == netType) {
                    return getLocalIpv4Address();
                } else if (NetType.NET_WIFI == netType) {
                    return getWifiIpAddress(context);
                }
            }
        } catch (Exception ex) {
            LogUtils.error("getIp-->Error::", ex);
        }

        // A disconnected network, other network types and failures all end here with the loopback
        // string.
        return "127.0.0.1";
    }

    /**
     * 获得移动网络下的IP地址
     */
    public static String getLocalIpv4Address() {
        try {
            // Returns the first non-loopback IPv4 address in the order the system lists interfaces
            // and their addresses.
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    // IPv6 addresses are skipped, so an interface that has only IPv6 contributes
                    // nothing.
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address)
                    {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (Exception ex) {
            LogUtils.error("getIp-->Error::", ex);
        }

        // Also reached when no interface has a non-loopback IPv4 address.
        return "127.0.0.1";
    }

    /**
     * 获得Wifi下的ip地址
     */
    public static String getWifiIpAddress(Context context) {
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            int ipAddress = wifiInfo.getIpAddress();
            // WifiInfo packs the IPv4 address with the first octet in the lowest byte, so it is
            // unpacked from the low byte upward: 0x0101A8C0 becomes 192.168.1.1. The & 0xff after
            // each shift keeps the top octet positive even when the int is negative.
            return String.format("%d.%d.%d.%d", (ipAddress & 0xff), (ipAddress >> 8 & 0xff),
                    (ipAddress >> 16 & 0xff), (ipAddress >> 24 & 0xff));
        } catch (Exception ex) {
            LogUtils.error("getIp-->Error::", ex);
        }
        return "127.0.0.1";
    }
}
