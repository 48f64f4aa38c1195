/*
 * Start-up logic behind SplashActivity. checkPermissions tests the phone-state and write-storage
 * permissions and passes the result to onPermissionResult, which PermissionTipDialog also calls.
 * On success it tells the view, then loadLocalConfig parses the built-in config, saves the stored
 * token, and asks the view to schedule navigation. The request callbacks onSuccess and onFailure
 * also end in notifyViewNavigate, so either outcome leads to navigation. onDestroy disposes any
 * model request before the base teardown.
 */
package com.calravo.chuchutui.splash;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.priletor.basebusiness.image.JsonUtils;
import com.priletor.basebusiness.mvp.BaseCallbackPresenter;
import com.priletor.core.data.prefs.AppPreferences;
import com.calravo.chuchutui.App;
import com.calravo.chuchutui.domain.ConfigResponse;
import com.calravo.chuchutui.splash.model.UnitVersionResponse;
import com.calravo.chuchutui.utils.TokenUtils;

import javax.inject.Inject;

public class SplashPresenter extends BaseCallbackPresenter<SplashView, SplashModel, UnitVersionResponse> implements SplashContract {

    @Inject
    AppPreferences preferences;

    @Inject
    public SplashPresenter() {
    }

    /**
     * Check whether all the pre-permissions are available.
     */
    public void checkPermissions() {
        // Only these two must be granted; the dialog also requests read-storage, but it is not
        // checked here.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            onPermissionResult(true);
        } else {
            onPermissionResult(false);
        }
    }

    /**
     * Called from this presenter's own check and from both the dialog's request result and its
     * resume re-check, so each true call loads the config again and schedules another navigation.
     */
    public void onPermissionResult(boolean permissionGranted) {
        if (permissionGranted) {
            if (view != null) {
                view.onPermissionGranted();
            }
            // Only the view calls are null-guarded, so the config still loads after the view is
            // detached.
            loadLocalConfig();
        } else {
            if (view != null) {
                view.onPermissionMissing();
            }
        }
    }

    // 解析内置的配置字符串
    public void loadLocalConfig() {
        // A fixed JSON document parsed as ConfigResponse instead of being fetched; changing the
        // start-up config means editing this literal.
        String config = "{\"bid\":0,\"status\":0,\"message\":\"success\",\"data\":{\"DEFAULT\":{\"TOPIC_CATEGORY_SHOW_SWITCH\":\"1\",\"USER_AVATAR_CACHE_SWITCH\":\"1\",\"SHOP_PRICE_CACHE_SWITCH\":\"0\",\"TEAM_GROUP_01\":\"73460241\",\"TEAM_GROUP_02\":\"80335563,95873676,82698126,99494104,99825266,99825183,100051775,100189404,100248177,100453901\",\"TEAM_GROUP_03\":\"88759564,89454759,73606661,89591615,89592584,89045849,89767924,89770236,90149889,90742992,91040339,9\",\"TEAM_GROUP_04\":\"88351904,88352206,88395853,88474443,88671783,88962552,89409761,89554529,89579508,90013017,90203194,9\",\"TEAM_GROUP_05\":\"97827340,98144572,97695456,98302940,97582839,98369241,98484242,98673868,87764674,97900970,98673665,97629695,98739434,98117474,97591203,98745340,98766434,98777499,97596422,98732018,98677266,98369360,98714648,98191594,98650067,97621351,98732460,98369287,98745316,98758745,93446166,98179537,98742616,99084087,98734758,98743557,98850176,98958965,98740400\",\"TEAM_GROUP_06\":\"92149961,92214876,92154067,92302633,92340792,92356078,92426440,92449587,92467547,92949999,93457748,9\",\"TEAM_GROUP_07\":\"88319985,77532239,88399657,88426137,88402201,88852702,88902120,88979167,89048185,89415301,89545318,8\",\"TEAM_GROUP_08\":\"73460241,88265807,88364201,88690802,88732771,88907266,88922253,88956908,89012656,89204363,89441333,8\",\"JINRIBAOPIN_SWITCH\":\"1\"},\"MANAGER_TEAM\":{\"TEAM_GROUP_09\":\"98731827,98117531,98729085,98729485,98837826,98766435,98732562,75616766,98762963,99036084,99050652,99059300,92732577,99900946,100313061,101098411,101644840,103194492,99984750,106026349,106712063,107239301,98990242,102579859,96824227\"},\"CLIENT\":{\"TAOBAO_LOGIN_SWITCH\":\"0\",\"AUTH_URL\":[\"login.m.taobao\",\"oauth.m.taobao\",\"login.taobao\",\"oauth.taobao.com\"],\"SCHEMA_URLS\":[\"taobao:\\/\\/\",\"tbopen:\\/\\/\",\"tmall:\\/\\/\"],\"DETAIL_HOSTS\":[\"detail.m.tmall\",\"item.taobao\",\"h5.m.taobao\",\"ju.taobao\"],\"HIDE_ELEMENTS_BY_CLASS\":[\"search icon\",\"jx-myhome\",\"nZ5uAp1XCP-BKExYE5MQG\",\"pmod-zebra-jinkou-bottom-bar\",\"mui-h2-tabbar h2-tabbar supermarket\"],\"HIDE_ELEMENTS_BY_ID\":[\"h574199\",\"mui-h2-tabbar\",\"j-mui-tinycart\",\"J_Calljuapp\",\"mui-h2-tabbar\"]}},\"debug\":{\"client_ip\":\"203.0.113.50\"},\"level_info\":{\"identity\":0,\"invite_uid\":0,\"level_info\":-1,\"level_status\":-1}}";
        ConfigResponse configResponse = JsonUtils.fromJson(config, ConfigResponse.class);
        // If parsing yields nothing or has no data, the config manager keeps its current config
        // and start-up still goes on.
        if (configResponse != null && configResponse.getData() != null) {
            App.getInstance().getConfigManager().setConfig(configResponse.getData());
        }

        if (getContext() != null && preferences != null) {
            // Copies the token stored in preferences into TokenUtils; a missing token is saved as
            // an empty string.
            TokenUtils.saveToken(getContext(), preferences.getString("token", ""));
        }
        // Reached whether or not the config parsed, so navigation always follows.
        notifyViewNavigate();
    }

    /**
     * 版本检查结果
     *
     * @param response
     */
    @Override
    public void onSuccess(UnitVersionResponse response) {
        super.onSuccess(response);
        notifyViewNavigate();
    }

    @Override
    public void onFailure(Throwable throwable) {
        super.onFailure(throwable);
        notifyViewNavigate();
    }

    /**
     * 通知页面准备跳转
     */
    public void notifyViewNavigate() {
        // After the view is detached nothing is scheduled, so no navigation happens.
        if (view != null) {
            view.scheduleNavigation();
        }
    }

    @Override
    public void onDestroy() {
        // Disposed before the base teardown, while the model reference is still present.
        if (model != null) {
            model.disposeRequest();
        }
        super.onDestroy();
    }

}
