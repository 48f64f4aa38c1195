/*
 * Returns the distribution channel that Walle reads from the installed package, falling back to
 * the fixed default "QD_yyb" when there is no app context or no channel is found.
 */
package com.priletor.core.utils;

import com.priletor.core.BaseApplication;
import com.meituan.android.walle.WalleChannelReader;

public class ChannelUtils {

    public static String getChannel() {
        String res = "QD_yyb";
        if (BaseApplication.getAppContext() == null) {
            return res;
        }
        res = WalleChannelReader.getChannel(BaseApplication.getAppContext());
        if (StringUtils.isEmpty(res)) {
            res = "QD_yyb";
        }
        return res;
    }

}
