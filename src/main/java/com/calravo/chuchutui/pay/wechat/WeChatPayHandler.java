/*
 * Implements the WeChat payment route used by PayManager. checkAndInit must run first: it stores
 * the PayInfo, creates and registers the SDK API object, and captures the callback. sendPayRequest
 * reads those fields, parses the order info JSON into WXPayReq and copies its fields into the
 * SDK's PayReq before sending. The payment outcome itself is delivered outside this class.
 * unregister detaches the app from the SDK.
 */
package com.calravo.chuchutui.pay.wechat;

import com.priletor.basebusiness.image.JsonUtils;
import com.priletor.core.BaseApplication;
import com.calravo.chuchutui.pay.PayCallback;
import com.calravo.chuchutui.pay.PayHandler;
import com.calravo.chuchutui.pay.bean.PayInfo;
import com.calravo.chuchutui.pay.bean.WXPayReq;
import com.calravo.chuchutui.thirdpart.ThirdPartConfig;
import com.priletor.core.utils.ToastUtils;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 *   微信支付实现类
 */
public class WeChatPayHandler implements PayHandler {

    private PayInfo payInfo;
    private IWXAPI api;
    private PayCallback callback;

    @Override
    public boolean checkAndInit(PayInfo payInfo) {
        this.payInfo = payInfo;
        // Without order info no request can be built, so it fails before any SDK setup and the
        // callback stays unset.
        if (this.payInfo.getOrder_info() == null) {
            ToastUtils.show(BaseApplication.getContext(), "微信支付调用失败,请稍后再试或更换其他支付方式");
            return false;
        }
        //初始化API
        api = WXAPIFactory.createWXAPI(BaseApplication.getContext(), ThirdPartConfig.getWechatAppId());

        if (api == null) return false;
        api.registerApp(ThirdPartConfig.getWechatAppId());

        // Captured only once the API object exists; if an earlier step returned false,
        // notifyFailure stays silent.
        callback = payInfo.getCallBack();

        //判断微信是否安装且版本支持微信支付
        if (api.isWXAppInstalled() && api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT) {
            return true;
        }

        ToastUtils.show(BaseApplication.getContext(), "你还没有安装微信或你的微信版本不支持支付功能");
        return false;
    }

    @Override
    public void sendPayRequest() {
        //微信支付
        try {
            // Any exception from parsing the order info or copying its fields is caught below and
            // reported as code 1.
            WXPayReq mWxPayReq = JsonUtils.fromJson(payInfo.getOrder_info(), WXPayReq.class);

            PayReq req = new PayReq();
            req.appId = mWxPayReq.getAppId();
            req.partnerId = mWxPayReq.getPartnerId();
            req.prepayId = mWxPayReq.getPrepayId();
            req.nonceStr = mWxPayReq.getNonceStr();
            req.timeStamp = mWxPayReq.getTimeStamp();
            req.packageValue = mWxPayReq.getPackageValue();
            req.sign = mWxPayReq.getSign();

            api.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
            notifyFailure("wechatpay", "调用微信支付失败,请稍后再试或是更换支付方式");
        }
    }

    @Override
    public void unregister() {
        if (api != null) {
            api.unregisterApp();
        }
    }

    /**
     * Reports code 1 with the given type and message; does nothing when checkAndInit never
     * captured a callback.
     */
    public void notifyFailure(String payType, String message) {
        if (callback != null)
            callback.onPayResult(payType, 1, message);
    }
}
