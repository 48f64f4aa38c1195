/*
 * Application subclass that brings up the app's third-party services by overriding two
 * BaseApplication hooks, initComponents and initLateComponents. initComponents sets up, in order,
 * statistics, image loading, routing, customer-service chat, screenshot watching and crash
 * reporting. initLateComponents starts the asynchronous trade SDK init and registers activity
 * lifecycle callbacks. The screenshot observer started in initComponents is enabled on each
 * activity resume and disabled on each pause. Dependency injection comes from the Dagger component
 * that createInjector builds.
 */
package com.calravo.chuchutui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.alibaba.baichuan.trade.biz.AlibcMiniTradeBiz;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.common.AlibcTradeCommon;
import com.priletor.basebusiness.statistic.StatisticService;
import com.priletor.basebusiness.statistic.StatisticTracker;
import com.priletor.core.BaseApplication;
import com.priletor.core.utils.ToastUtils;
import com.calravo.chuchutui.di.component.DaggerAppComponent;
import com.calravo.chuchutui.screenshot.ScreenshotObserver;
import com.calravo.chuchutui.utils.UnicornCallback;
import com.calravo.core.imageloader.ImageLoader;
import com.calravo.sousougou.R;
import com.qiyukf.unicorn.api.QuickEntry;
import com.qiyukf.unicorn.api.QuickEntryListener;
import com.qiyukf.unicorn.api.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;

import dagger.android.AndroidInjector;
import dagger.android.support.DaggerApplication;

public class AppApplication extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public boolean isDebuggable() {
        // BuildConfig.DEBUG is fixed at build time, so debug builds return true and release builds
        // return false; the ImageLoader init below receives this value.
        return BuildConfig.DEBUG;
    }

    @Override
    protected AndroidInjector<? extends DaggerApplication> createInjector() {
        // The generated DaggerAppComponent builds the injector from this application instance.
        return DaggerAppComponent.builder().create(this);
    }

    @Override
    protected void initComponents() {
        super.initComponents();

        // This step runs before ImageLoader because initStatistics already calls
        // App.getInstance().init with the application context, and the next step reads the image
        // loader config from App's component.
        initStatistics();

        ImageLoader.getInstance().init(BaseApplication.getAppContext(),
                isDebuggable(),
                App.getInstance().getComponent().getConfig()
        );
        initRouter();

        // App.init is called a second time here, this time with this application instance.
        App.getInstance().init(this);
        initUnicorn();
        initScreenshot();
        initCrashReport();
    }

    @Override
    protected void initLateComponents() {
        super.initLateComponents();
        initAlibc();
        registerLifecycleCallbacks();
    }

    /**
     * 七鱼客服
     */
    public void initUnicorn() {
        // The chat SDK is initialised with the app key from string resources, the options built by
        // buildYsfOptions and a UnicornCallback bound to this application.
        Unicorn.init(
                this,
                getResources().getString(R.string.qiyu_app_key),
                buildYsfOptions(),
                new UnicornCallback(this)
        );
    }

    private YSFOptions buildYsfOptions() {

        YSFOptions options = new YSFOptions();
        options.statusBarNotificationConfig = new StatusBarNotificationConfig();
        options.isDefaultLoadMsg = false;
        options.quickEntryListener = new QuickEntryListener() {
            @Override
            public void onClick(Context context, String groupId, QuickEntry entry) {
                // Tapping a quick entry only shows a toast that carries the entry's id.
                ToastUtils.show(BaseApplication.getAppContext(), "点击快捷入口" + entry.getId());
            }
        };
        return options;
    }

    private void initStatistics() {
        App.getInstance().init(getApplicationContext());
        StatisticTracker.getInstance().init(getApplicationContext());
        // The tracker's base URL and the upload URL are static fields, filled from string
        // resources right after the tracker is initialised.
        StatisticTracker.baseUrl = getString(R.string.statistic_url);
        StatisticService.uploadUrl = getString(R.string.statistic_upload_url);
    }

    private void initRouter() {
        if (BuildConfig.DEBUG) {           // 这两行必须写在init之前
            ARouter.openLog();     // 打印日志
            ARouter.openDebug();   // 开启调试模式
            ARouter.printStackTrace();
        }
        ARouter.init(this);
    }

    private void initScreenshot() {
        // The observer is started with the application context and stays disabled or enabled
        // according to the activity callbacks registered later.
        ScreenshotObserver.getInstance().start(getApplicationContext());
    }

    /**
     * 阿里百川
     */
    private void initAlibc() {
        if (BuildConfig.DEBUG) {
            AlibcTradeCommon.turnOnDebug(); // 百川Core SDK调试开关
            AlibcMiniTradeBiz.turnOnDebug(); // Biz SDK调试开关
        }

        // Init is asynchronous, so the promotion parameters below are set only once onSuccess
        // runs.
        AlibcTradeSDK.asyncInit(this, new AlibcTradeInitCallback() {
            @Override
            public void onSuccess() {
                // The object is constructed with empty strings, then pid, adzoneid and the appkey
                // extra are overwritten from string resources before it is passed to
                // setTaokeParams.
                AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("", "", "");
                alibcTaokeParams.pid = getResources().getString(R.string.alibc_pid);
                alibcTaokeParams.adzoneid = getResources().getString(R.string.alibc_adzoneid);
                alibcTaokeParams.extraParams = new HashMap<>();
                alibcTaokeParams.extraParams.put("taokeAppkey", getResources().getString(R.string.alibc_taoke_appkey));
                AlibcTradeSDK.setTaokeParams(alibcTaokeParams);

                Log.e("AlibcInit", "onSuccess: 阿里百川");
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure, only the code and message are logged here.
                Log.e("AlibcInit", "onFailure: 阿里百川" + msg + "--code--" + code + "--");
            }
        });
    }

    /**
     * registerActivityLifecycleCallbacks first appeared in API 14, which is the level this
     * annotation marks.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void registerLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Each resume turns screenshot detection on for the activity now in front.
                ScreenshotObserver.getInstance().setEnabled(true);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // Each pause turns it off, so moving between activities gives an off/on pair.
                ScreenshotObserver.getInstance().setEnabled(false);
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                log("onActivityDestroyed()", activity);
            }

            private void log(String msg, Activity activity) {
            }
        });
    }

    /**
     * Sets up crash reporting. The current process is marked as the upload process only when its
     * name equals the package name or could not be read, so a secondary process such as
     * "<package>:remote" does not upload.
     */
    public void initCrashReport() {
        Context context = getApplicationContext();
        // 获取当前包名
        String packageName = context.getPackageName();
        // 获取当前进程名
        String processName = getProcessName(android.os.Process.myPid());
        // 设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false, strategy);
    }

    /**
     * 获取进程号对应的进程名
     *
     * @param pid 进程号
     * @return 进程名
     */
    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            // The /proc/<pid>/cmdline file holds the process's command line, with arguments
            // separated by NUL characters, so readLine returns the process name followed by NUL
            // padding.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                // trim() removes characters at or below U+0020, which includes the trailing NULs,
                // leaving the bare process name.
                processName = processName.trim();
            }
            // readLine returns null for an empty file, and that null is returned as is.
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            // The reader is closed on every path, including after an exception; a failed close is
            // only printed.
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        // Reached only when opening or reading the file threw; initCrashReport then treats the
        // null as the main process.
        return null;
    }

}
