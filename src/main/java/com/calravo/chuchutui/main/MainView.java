/*
 * View contract for the main screen: the presenter fills its pager and bottom bar and asks it to
 * recolor the status bar per tab.
 */
package com.calravo.chuchutui.main;

import android.support.v4.view.ViewPager;

import com.priletor.basebusiness.mvp.BaseView;
import com.priletor.core.widget.bottombar.BottomBarView;

public interface MainView extends BaseView {

    public void updateStatusBar(int position);

    public ViewPager getViewPager();

    public BottomBarView getBottomBar();
}
