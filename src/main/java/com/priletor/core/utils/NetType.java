package com.priletor.core.utils;

/**
 * 网络类型
 * <p/>
 */
public enum NetType {

    // 没有网络
    NET_NONE(1),

    // 当没法明确区分是2g，3g，4g网络时可用的类型
    NET_MOBILE(2),

    // 2g网络
    NET_MOBILE_2G(3),

    // 3g网络
    NET_MOBILE_3G(4),

    // 4g网络
    NET_MOBILE_4G(5),

    // wifi网络
    NET_WIFI(6),

    //其它网络
    NET_OTHER(7);

    /**
     * Fixed numeric code for each type, 1 to 7 in declaration order.
     */
    public int value;

    NetType(int type) {
        value = type;
    }
}
