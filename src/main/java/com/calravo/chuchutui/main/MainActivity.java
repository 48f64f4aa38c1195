/*
 * Hosts the main tabbed screen: a view pager above a bottom bar, both filled by the presenter once
 * the view is ready. Bar checks go to the presenter, which moves the pager and calls back for a
 * status bar color. Page changes come back here to record the selected tab, which is saved and
 * clicked again after a restore. New intents with a template extra let the presenter jump to a
 * tab.
 */
package com.calravo.chuchutui.main;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.priletor.basebusiness.mvp.BaseActivity;
import com.priletor.core.utils.ListUtils;
import com.priletor.core.widget.bottombar.BottomBarView;
import com.calravo.chuchutui.databinding.MainBaseBinding;
import com.priletor.core.utils.StringUtils;
import com.calravo.sousougou.R;

import java.util.List;

@Route(path = "/home/")
public class MainActivity extends BaseActivity<MainPresenter> implements MainView, ViewPager.OnPageChangeListener, BottomBarView.OnCheckedChangeListener {
    /**
     * Kept by onPageSelected, saved under current_selected_tab_index and read back in
     * restoreState.
     */
    private int selectedTab;
    private MainBaseBinding binding;

    @Override
    protected void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
    }

    @Override
    public void initData() {
    }

    @Override
    public void setListeners() {

        // Keeps pages up to five away from the current one alive, so with the three configured
        // tabs no web page is torn down when switching.
        binding.viewPager.setOffscreenPageLimit(5);
        binding.viewPager.addOnPageChangeListener(this);
        binding.bottomBar.setOnCheckedChangeListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see this intent; the extras handed on are non-null
        // here because the template extra is present.
        setIntent(intent);
        if (intent == null || StringUtils.isEmpty(intent.getStringExtra("template"))) {
            return;
        }
        presenter.selectTabFromQuery(intent.getStringExtra("template"), intent.getExtras());
    }

    @Override
    public void onViewReady() {
        presenter.init();
        // Replays the saved tab as a click after the presenter has built the bar; a missing child
        // or out-of-range index is only logged.
        if (stateRestored) {
            try {
                binding.bottomBar.getChildAt(selectedTab).performClick();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void restoreState(Bundle savedInstanceState, boolean isRestoring) {
        super.restoreState(savedInstanceState, isRestoring);
        if (isRestoring && savedInstanceState != null) {
            selectedTab = savedInstanceState.getInt("current_selected_tab_index", 0);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("current_selected_tab_index", selectedTab);
    }

    @Override
    public BottomBarView getBottomBar() {
        return binding.bottomBar;
    }

    @Override
    public ViewPager getViewPager() {
        return binding.viewPager;
    }

    @Override
    public void updateStatusBar(int position) {
        // setStatusBarColor exists from Lollipop on, and older devices keep their default color;
        // position 2 is the third tab in TabConfig order.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (position == 2) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.color_1f1f1f));
            } else {
                getWindow().setStatusBarColor(getResources().getColor(R.color.color_484848));
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        selectedTab = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onBottomTabChecked(BottomBarView bottomBarView, int checkId, int checkedIndex) {
        presenter.onTabChecked(bottomBarView, checkId, checkedIndex);
    }

    com.priletor.core.common.helper.AppHelper helper;

    private long[] pressTimestamps = new long[2];

    // Leaving the last activity of the task needs a second back press within 1.2 seconds
    @Override
    public void onBackPressed() {
        // The two slots act as a sliding window: shifting left and storing now leaves slot 0
        // holding the previous press. With presses at 5000 and 5800 ms, 5000 is not below 5800 -
        // 1200 = 4600, so the second press goes on to normal back handling.
        System.arraycopy(pressTimestamps, 1, pressTimestamps, 0,
                pressTimestamps.length - 1);
        pressTimestamps[pressTimestamps.length - 1] = SystemClock.uptimeMillis();

        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        try {
            List<ActivityManager.RunningTaskInfo> taskInfos = activityManager.getRunningTasks(1);
            // The press is swallowed only if the previous one is over 1200 ms old and the task
            // reports at most one activity or none; the toast shows only for exactly one, and any
            // failure in the lookup falls back to normal back handling.
            if (pressTimestamps[0] < SystemClock.uptimeMillis() - 1200
                    && (ListUtils.isEmpty(taskInfos)
                    || taskInfos.get(0).numActivities <= 1)) {
                if (!ListUtils.isEmpty(taskInfos)
                        && taskInfos.get(0).numActivities == 1) {
                    showToast(getResources().getString(R.string.click_once_more_to_exit));
                }
            } else {
                super.onBackPressed();
            }
        } catch (Exception exp) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public static void start(Context context) {
        Bundle bundle = new Bundle();
        start(context, bundle);
    }

    public static void start(Context context, Bundle bundle) {
        // CLEAR_TASK with NEW_TASK empties the task so this screen becomes its only activity, and
        // NEW_TASK also allows starting from a non-activity context.
        ARouter.getInstance().build("/home/")
                .with(bundle)
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation(context);
    }
}
