/*
 * Keeps the WeChat app id in one private constant; getWechatAppId is the only way to read it
 * outside this class.
 */
package com.calravo.chuchutui.thirdpart;

/**
 * Ids of the third-party SDKs.
 */
public class ThirdPartConfig {

    /**
     * Placeholder WeChat open platform app id; the registered id goes here.
     */
    private static final String WECHAT_APP_ID = "wx0000000000000000";

    public static String getWechatAppId() {
        return WECHAT_APP_ID;
    }
}
