/*
 * Turns the fixed tab list into pager fragments and bottom bar items and keeps the two in step.
 * init builds everything from a fresh TabConfig. Afterwards a checked bar item flows through
 * onTabChecked and switchTab, which move the pager, animate the item and ask the view to recolor
 * the status bar. selectTabFromQuery maps a JSON query's first module to a tab index, clicks that
 * item, posts a FreshEvent and, for a non-null query, asks the model to load.
 */
package com.calravo.chuchutui.main;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.util.TypedValue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.BaseCallbackPresenter;
import com.priletor.core.widget.bottombar.BottomBarInfo;
import com.priletor.core.widget.bottombar.BottomBarItemView;
import com.priletor.core.widget.bottombar.BottomBarView;
import com.calravo.chuchutui.event.FreshEvent;
import com.calravo.chuchutui.home.HomeWebFragment;
import com.calravo.chuchutui.main.modle.TabInfoBean;
import com.calravo.chuchutui.webview.activity.WebViewFragment;
import com.calravo.chuchutui.webview.component.WebViewParams;
import com.priletor.core.utils.StringUtils;
import com.calravo.sousougou.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MainPresenter extends BaseCallbackPresenter<MainView, MainModel, BlankResponse> implements MainPresenterContract {

    com.priletor.core.common.helper.AppHelper helper;
    private com.calravo.chuchutui.main.modle.TabConfig tabConfig;
    private List<TabInfoBean> tabInfos = new ArrayList<>();
    /**
     * fragments and bottomBarInfos are filled in parallel by buildTabs, one entry per tab, and are
     * only appended to, never cleared.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private MainPagerAdapter pagerAdapter;
    private List<BottomBarInfo> bottomBarInfos = new ArrayList<>();

    @javax.inject.Inject
    public MainPresenter() {
    }

    public void init() {
        tabConfig = new com.calravo.chuchutui.main.modle.TabConfig();
        buildTabs();
    }

    public void buildTabs() {
        // tabInfos becomes TabConfig's own list; a null or empty list leaves both the pager and
        // the bar unset.
        tabInfos = tabConfig.getTabs();
        if (tabInfos == null || tabInfos.size() == 0) {
            return;
        }

        for (TabInfoBean tabInfo : tabInfos) {
            fragments.add(createFragment(tabInfo));
            BottomBarInfo bottomInfo = new BottomBarInfo();
            bottomInfo.setTitle(tabInfo.getTabName());
            bottomInfo.setTextSize(11);
            bottomInfo.setTextSizeUnit(TypedValue.COMPLEX_UNIT_DIP);
            bottomInfo.setSelectedTextColor(getActivity().getResources().getColor(R.color.red_middle));
            bottomInfo.setNormalTextColor(getActivity().getResources().getColor(R.color.black_middle));
            bottomInfo.setSelectedIcon(getActivity().getResources().getDrawable(tabInfo.getSelectRes()));
            bottomInfo.setNormalIcon(getActivity().getResources().getDrawable(tabInfo.getNormalRes()));
            bottomBarInfos.add(bottomInfo);
        }
        // The pager adapter is set before the bar is built, and badges are styled only after
        // setUpBottomView, so updateBadges walks the bar's items.
        setupPager();
        view.getBottomBar().setUpBottomView(bottomBarInfos);
        updateBadges();
    }

    public void setupPager() {
        pagerAdapter = new MainPagerAdapter(getActivity().getSupportFragmentManager(), fragments);
        view.getViewPager().setAdapter(pagerAdapter);
    }

    public Fragment createFragment(TabInfoBean tabInfoBean) {
        WebViewFragment webViewFragment = null;
        Bundle bundle = new Bundle();
        WebViewParams params = new WebViewParams();
        // Only the HOME template gets a HomeWebFragment carrying just the URL. Every other
        // template becomes a WebViewFragment drawn under the status bar with no top bar, its
        // module name set to the template and its params serialized under params.
        if ("HOME".equals(tabInfoBean.getTemplate())) {
            bundle.putString(HomeWebFragment.KEY_WEB_URL, tabInfoBean.getUrl());
            return HomeWebFragment.newInstance(bundle);
        } else {
            params.setUrl(tabInfoBean.getUrl());
            params.setMainWeb(true);
            params.setCoverStatusBar(true);
            params.setShowTopBar(false);
            params.setModuleName(tabInfoBean.getTemplate());
            Bundle b = new Bundle();
            b.putSerializable("params", params);
            webViewFragment = new WebViewFragment();
            webViewFragment.setArguments(b);
            return webViewFragment;
        }
    }

    public void selectTabFromQuery(String template, Bundle bundle) {
        // bundle must be non-null; the activity passes extras that already hold a template. The
        // tab comes from the query extra, and nothing happens when the bar has no child at that
        // index, for example before init.
        int index = findTabIndex(bundle.getString("query"));
        if (view.getBottomBar().getChildAt(index) == null) {
            return;
        }
        view.getBottomBar().getChildAt(index).performClick();

        // The refresh event carries the raw query even when it is null, while the model load below
        // runs only for a non-null query.
        EventBus.getDefault().post(new FreshEvent(bundle.getString("query")));

        if (bundle.getString("query") != null) {

            model.loadData();

        }
    }

    private int findTabIndex(String query) {
        String[] modules = parseModules(query);
        // Only the first module counts: {"module":["CATEGORY","HOME"]} gives 1, while an unknown
        // name, an empty array or unparsable text gives 0. The indices follow TabConfig order.
        if (modules != null && modules.length > 0) {
            String target = modules[0];
            if ("HOME".equals(target)) {
                return 0;
            } else if ("CATEGORY".equals(target)) {
                return 1;
            } else if ("USER_CENTER".equals(target)) {
                return 2;
            } else {
                return 0;
            }
        }
        return 0;
    }

    /**
     * Returns null for empty text, malformed or non-object JSON or a missing "module" array.
     */
    public String[] parseModules(String query) {
        if (StringUtils.isEmpty(query)) {
            return null;
        }
        try {
            JSONObject jsonValue = JSON.parseObject(query);
            if (jsonValue == null) {
                return null;
            }
            if (jsonValue.getJSONArray("module") == null) {
                return null;
            }
            // Entries keep their JSON order, which findTabIndex relies on when it reads the first
            // one.
            return jsonValue.getJSONArray("module").toArray(new String[]{});
        } catch (JSONException e) {
            return null;
        }
    }

    public void onTabChecked(BottomBarView bottomBarView, @IdRes int id, int position) {
        switchTab(position);
    }

    /**
     * The view may be detached; pager, animation and status bar updates are skipped then.
     */
    private void switchTab(int position) {
        if (view != null) {
            if (view.getViewPager() != null) {
                // Changing the page raises onPageSelected in the activity, which records the index
                // for state saving.
                view.getViewPager().setCurrentItem(position);
            }
        }
        animateTab(position);

        if (view != null) {
            view.updateStatusBar(position);
        }
    }

    public void animateTab(int position) {
        // A detached view and positions past the last bar item are ignored.
        if (view == null || position > view.getBottomBar().getChildCount() - 1) {
            return;
        }
        // Both axes run through 1.0, 0.8, 1.0, 1.2 and 1.0 together over 300 ms: a squeeze
        // followed by a pop on the tapped item.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view.getBottomBar().getItemView(position), "scaleX", 1.0F, 0.8F, 1.0F, 1.2f, 1.0F);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view.getBottomBar().getItemView(position), "scaleY", 1.0F, 0.8F, 1.0F, 1.2f, 1.0F);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(300);
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.start();
    }

    /**
     * Gives every existing badge the same offset and a white stroke of width 1; items without a
     * view or badge are skipped.
     */
    private void updateBadges() {
        if (view == null) {
            return;
        }
        BottomBarView bottomBarView = view.getBottomBar();
        if (bottomBarView == null) {
            return;
        }
        int count = bottomBarView.getChildCount();
        for (int i = 0; i < count; i++) {
            BottomBarItemView itemView = bottomBarView.getItemView(i);
            if (itemView != null) {
                com.priletor.core.widget.badge.Badge badge = itemView.getBadge();
                if (badge != null) {
                    badge.setOffset(10.0F, -2.0f, true);
                    badge.setStroke(Color.WHITE, 1.0f, true);
                }
            }
        }
    }
}
