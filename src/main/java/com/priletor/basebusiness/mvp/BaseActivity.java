/*
 * Base activity for this module's MVP screens. It reads return-navigation extras from the
 * launching bundle, shows a LoadingDialog as its loading view, and reroutes back presses for
 * screens opened from a push. handleBundle stores the back template, back query and push flag that
 * onBackPressed reads later, so the bundle must be handled before a back press for the push path
 * to run. navigateHomeIfBackground opens the home route when the top running task cannot be tied
 * to this app.
 */
package com.priletor.basebusiness.mvp;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.priletor.basebusiness.router.TemplateRouter;
import com.priletor.basebusiness.widget.LoadingDialog;
import com.priletor.core.base.view.loading.LoadingView;
import com.priletor.core.mvp.v.activity.BaseMVPActivity;
import com.priletor.core.storage.prefs.Storage;
import com.priletor.core.utils.AppUtils;
import com.priletor.core.utils.ListUtils;

import java.util.List;

public abstract class BaseActivity<P extends BaseCallbackPresenter> extends BaseMVPActivity<P> {

    private String backTemplate;
    private String backQuery;
    private boolean fromPush;

    @Override
    public void handleBundle(Bundle bundle, boolean restoreSavedInstanceState) {
        // A null bundle returns before the orientation lock, so portrait is requested only when
        // extras exist.
        if(bundle == null){
            return;
        }
        // The empty-string defaults make the later TextUtils.isEmpty checks skip rerouting when a
        // key is absent.
        backTemplate = bundle.getString("back_template", "");
        backQuery = bundle.getString("back_query", "");
        fromPush = bundle.getBoolean("is_from_push");
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }


    @Override
    protected LoadingView createLoadingView() {
        return new LoadingDialog(this);
    }

    Storage sharedStorage;
    @Override
    public void onBackPressed() {
        if(!fromPush){
            super.onBackPressed();
            return;
        }

        try {
            // The template's route opens before finishing only when at most one fragment
            // back-stack entry remains and a back template exists; with two entries the back press
            // just pops a fragment.
            if (getSupportFragmentManager().getBackStackEntryCount() <= 1 && !TextUtils.isEmpty(backTemplate)) {
                String path = TemplateRouter.resolvePath(backTemplate);
                if (!TextUtils.isEmpty(path)) {
                    ARouter.getInstance().build(path)
                            .withString("template", backTemplate)
                            .withString("query", backQuery)
                            .navigation(this);
                }
            }
            super.onBackPressed();
        } catch (Exception e) {
            // If resolving or navigating throws, the default back behaviour still runs, so the
            // back press is not swallowed.
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    public void onTrimMemory(int level) {

        super.onTrimMemory(level);
    }

    @Override
    public void onLowMemory() {

        super.onLowMemory();
    }

    protected void navigateHomeIfBackground() {
        // check task
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> activitys = am.getRunningTasks(1);
        if (ListUtils.isEmpty(activitys)) {
            return;
        }
        ActivityManager.RunningTaskInfo runningTaskInfo = activitys.get(0);
        // Home opens when the top task or its base activity is missing, or when the app is not
        // foreground and the task's base activity belongs to another package; && binds tighter
        // than ||.
        if (runningTaskInfo == null || runningTaskInfo.baseActivity == null
                || !AppUtils.isPackageForeground(getPackageName())
                && !getPackageName().equals(runningTaskInfo.baseActivity.getPackageName())) {
            ARouter.getInstance().build("/home/").navigation();
        }
    }
}
