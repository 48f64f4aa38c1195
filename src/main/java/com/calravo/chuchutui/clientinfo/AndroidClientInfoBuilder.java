/*
 * Gathers app, device, network, push and account details into an AndroidClientInfo and serialises
 * it to a JSON string with fastjson in a single static call. Each call reads every value afresh,
 * so the result follows the current login and network state.
 */
package com.calravo.chuchutui.clientinfo;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.priletor.core.BaseApplication;
import com.priletor.core.utils.ChannelUtils;
import com.priletor.core.utils.ScreenUtils;
import com.calravo.chuchutui.App;
import com.calravo.chuchutui.account.store.UserAccountManager;
import com.calravo.chuchutui.domain.AndroidClientInfo;
import com.calravo.chuchutui.push.PushTokenProvider;
import com.priletor.core.utils.AppUtils;
import com.priletor.core.utils.DeviceUtils;
import com.priletor.core.utils.NetworkUtils;

/**
 * @Description 组装clientInfo
 */
public class AndroidClientInfoBuilder {
    /**
     * 构建客户端信息JSON
     */
    public static String buildClientInfoJson() {
        AndroidClientInfo clientInfo = new AndroidClientInfo();
        clientInfo.setPlatform("android");
        clientInfo.setPackageName(AppUtils.getPackageName());
        clientInfo.setVersion(DeviceUtils.getAppVersion(BaseApplication.getContext()));
        clientInfo.setChannel(ChannelUtils.getChannel());
        clientInfo.setImei(DeviceUtils.getImei(BaseApplication.getContext()));
        clientInfo.setDeviceId(DeviceUtils.getDeviceId(BaseApplication.getContext()));
        // userId comes from the app preferences, with "0" when no uid is stored, while uid below
        // comes from UserAccountManager. The two can differ if those stores disagree.
        clientInfo.setUserId(App.getInstance().getPreferences().getString("uid", "0"));
        clientInfo.setXingeToken(PushTokenProvider.getPushToken(BaseApplication.getContext()));
        clientInfo.setSdkVersion(Build.VERSION.RELEASE);
        clientInfo.setNet(NetworkUtils.getNetworkType(BaseApplication.getContext()));
        clientInfo.setScreen(ScreenUtils.getScreenSize());
        // Brand and model are joined with one space, so a brand of "B" and a model of "M" give "B
        // M".
        clientInfo.setDeviceBrand(TextUtils.concat(DeviceUtils.getBrand(), " ", DeviceUtils.getModel()).toString());

        clientInfo.setM_cck_access_token(UserAccountManager.getToken());
        clientInfo.setUid(UserAccountManager.getUid());

        return JSON.toJSONString(clientInfo);
    }


}
