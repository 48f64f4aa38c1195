/*
 * Declares the HTTP endpoints the app calls through Retrofit, each returning an RxJava Observable
 * that sends the request when subscribed. The form-encoded POST methods take two maps: the first
 * goes onto the URL as query parameters, and the second goes into the body as form fields. Paths
 * with a leading slash resolve against the host root of the base URL. Paths without one resolve
 * relative to the base URL's own path. The two GET methods take only query parameters and map the
 * replies to a token type and a user-info type.
 */
package com.calravo.chuchutui;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.calravo.chuchutui.account.model.LoginResponse;
import com.calravo.chuchutui.account.model.UserLevelResponse;
import com.calravo.chuchutui.accounthlt.model.LoginHltResponse;
import com.calravo.chuchutui.accounthlt.model.PictureVerfiyCodeResponse;
import com.calravo.chuchutui.accounthlt.model.UnionStrResponse;
import com.calravo.chuchutui.home.model.VersionUpdateResponse;
import com.calravo.chuchutui.wxapi.domain.AccessToken;
import com.calravo.chuchutui.wxapi.domain.WXUserInfo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ApiService{

    /**
     * 登录
     * @param paramsStr 附加参数
     * @param params 参数
     */
    @FormUrlEncoded
    @POST("/user/user/loginSmsCode")
    Observable<LoginHltResponse> doLogin(@QueryMap Map<String, String> paramsStr, @FieldMap Map<String, String> params);


    /**
     * Registers by mobile number using the same two-map form shape as doLogin, and maps the reply
     * to the same LoginHltResponse type.
     */
    @FormUrlEncoded
    @POST("/user/user/registerMobile")
    Observable<LoginHltResponse> doRegist(@QueryMap Map<String, String> paramsStr, @FieldMap Map<String, String> params);

    /**
     * 微信登录
     * @param paramsStr 附加参数
     * @param params 参数
     */
    @FormUrlEncoded
    @POST("user/user/weiXinLogin")
    Observable<LoginResponse> uploadWxUserInfo(
            @QueryMap Map<String, String> paramsStr,
            @FieldMap Map<String, String> params);

    /**
     * 微信登录（新接口）
     * @param paramsStr 附加参数
     * @param params 参数
     */
    @FormUrlEncoded
    @POST("/user/user/weiXinLoginNew")
    Observable<LoginResponse> uploadWxUserInfoNew(@QueryMap Map<String, String> paramsStr, @FieldMap Map<String, String> params);




    /**
     * 发送短信验证码
     * @param paramsStr 附加参数
     * @param params 参数
     */
    @FormUrlEncoded
    @POST("/user/user/sendSmsCode")
    Observable<BlankResponse> requestPhoneVerifyCode(
            @QueryMap Map<String, String> paramsStr,
            @FieldMap Map<String, String> params);

    /**
     * 获取web授权临时票据
     */
    @GET("sns/oauth2/access_token")
    Observable<AccessToken> getAccessToken(@QueryMap Map<String, String> params);

    /**
     * 获取web授权微信用户信息
     */
    @GET("sns/userinfo")
    Observable<WXUserInfo> getWxUserInfo(@QueryMap Map<String, String> params);



    /**
     * 上传用户绑定的邀请号
     */
    @FormUrlEncoded
    @POST("/user/userCenter/bindInvite")
    Observable<BlankResponse> bindInvite(
            @QueryMap Map<String, String> paramsStr,
            @FieldMap Map<String, String> params);

    /**
     * This path has no leading slash, so it resolves under the base URL's path rather than at the
     * host root.
     */
    @FormUrlEncoded
    @POST("user/type/get")
    Observable<UserLevelResponse> requestUserLevel(
            @QueryMap Map<String, String> paramsStr,
            @FieldMap Map<String, String> params);




    /**
     * Posts to the same path as getUnionStr; the two methods differ only in the response type the
     * reply is mapped to.
     */
    @FormUrlEncoded
    @POST("/user/user/getUnionStr")
    Observable<PictureVerfiyCodeResponse> requestPictureVerifyCode(@QueryMap Map<String, String> paramsStr, @FieldMap Map<String, String> params);

    /**
     * This is the same request as requestPictureVerifyCode, with the reply parsed as
     * UnionStrResponse instead.
     */
    @FormUrlEncoded
    @POST("/user/user/getUnionStr")
    Observable<UnionStrResponse> getUnionStr(@QueryMap Map<String, String> paramsStr, @FieldMap Map<String, String> params);

    /**
     * 获取升级APP的版本信息
     */
    @FormUrlEncoded
    @POST("/user/app/versionNew")
    Observable<VersionUpdateResponse> checkNeedUpdate(
            @QueryMap Map<String, String> paramsStr,
            @FieldMap Map<String, String> params);
}
