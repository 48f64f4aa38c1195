/*
 * Robolectric test of the application's start-up. It checks the state left by the eager
 * initialisation: the injector, Unicorn key, CrashReport strategy and statistics URLs, the
 * StatisticService start, ARouter routing and an images content observer. It then idles the main
 * looper to show that the Alibc taoke parameters are set by work queued there. Finally it shows
 * that the ScreenshotObserver follows WebViewActivity between resume and pause.
 */
package com.calravo.chuchutui;

import android.app.Application;
import android.os.Looper;
import android.provider.MediaStore;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.calravo.chuchutui.account.LoginActivity;
import com.calravo.chuchutui.di.component.AppComponent;
import com.calravo.chuchutui.screenshot.ScreenshotObserver;
import com.calravo.chuchutui.webview.activity.WebViewActivity;
import com.calravo.sousougou.R;
import com.priletor.basebusiness.statistic.StatisticService;
import com.priletor.basebusiness.statistic.StatisticTracker;
import com.qiyukf.unicorn.api.Unicorn;
import com.tencent.bugly.crashreport.CrashReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppApplicationTest {

    @Test
    public void startInitsComponentsThenLateComponents() {
        // Robolectric creates the application from the manifest before the test runs, so its
        // onCreate has already finished.
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(((AppApplication) app).getInjector() instanceof AppComponent);
        assertEquals(app.getString(R.string.qiyu_app_key), Unicorn.getAppKey());
        assertTrue(CrashReport.getUserStrategy().isUploadProcess());
        assertEquals(app.getString(R.string.statistic_url), StatisticTracker.baseUrl);
        assertEquals(app.getString(R.string.statistic_upload_url), StatisticService.uploadUrl);
        // The arguments are arbitrary; only the service started by the tracking call is checked.
        StatisticTracker.getInstance().trackAdClick("m", "z", "1", "h");
        assertEquals(StatisticService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        ARouter.getInstance().build("/login/").navigation();
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(shadowOf(app.getContentResolver()).getContentObservers(MediaStore.Images.Media.EXTERNAL_CONTENT_URI).isEmpty());

        // Clearing the parameters first means that any values seen after idling must come from
        // work still queued on the main looper.
        AlibcTradeSDK.setTaokeParams(null);
        shadowOf(Looper.getMainLooper()).idle();
        AlibcTaokeParams params = AlibcTradeSDK.getTaokeParams();
        assertEquals(app.getString(R.string.alibc_pid), params.pid);
        assertEquals(app.getString(R.string.alibc_adzoneid), params.adzoneid);
        assertEquals(app.getString(R.string.alibc_taoke_appkey), params.extraParams.get("taokeAppkey"));
        // setup runs the activity through create, start and resume.
        ActivityController<WebViewActivity> screen = Robolectric.buildActivity(WebViewActivity.class).setup();
        assertTrue(ScreenshotObserver.getInstance().isEnabled());
        screen.pause();
        assertFalse(ScreenshotObserver.getInstance().isEnabled());
    }
}
