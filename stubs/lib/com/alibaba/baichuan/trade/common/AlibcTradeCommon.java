// Stand-in for the Alibc core SDK's debug switch.
package com.alibaba.baichuan.trade.common;

public class AlibcTradeCommon {
    private static boolean debug;

    public static void turnOnDebug() {
        debug = true;
    }

    public static boolean isDebug() {
        return debug;
    }
}
