// Stand-in for the Alibc biz SDK's debug switch.
package com.alibaba.baichuan.trade.biz;

public class AlibcMiniTradeBiz {
    private static boolean debug;

    public static void turnOnDebug() {
        debug = true;
    }

    public static boolean isDebug() {
        return debug;
    }
}
