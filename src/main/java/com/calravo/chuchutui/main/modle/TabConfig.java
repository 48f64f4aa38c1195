/*
 * Fixed tab setup. The constructor fills three tabs, each with a title, a template key, checked
 * and normal icons and a page URL. List order sets tab indices, and the template keys match those
 * findTabIndex maps to 0, 1 and 2.
 */
package com.calravo.chuchutui.main.modle;

import com.calravo.sousougou.R;

import java.util.ArrayList;
import java.util.List;

public class TabConfig {
    private List<TabInfoBean> tabs = new ArrayList<>();

    public TabConfig() {
        loadTabs();
    }

    public void loadTabs() {
        // Clearing first lets loadTabs run again without duplicating entries; getTabs hands out
        // this same list.
        tabs.clear();
        tabs.add(new TabInfoBean("商城", "HOME", R.mipmap.icon_home_checked, R.mipmap.icon_home_normal, "https://h5.shop.example/app/static/shoppingMall/shoppingMall.html?isTab=1"));
        tabs.add(new TabInfoBean("分类", "CATEGORY", R.mipmap.icon_category_checked, R.mipmap.icon_category_normal, "https://h5.shop.example/app/static/classify/classify.html?isTab=1&ccj_client_type=2&goback=0"));
        tabs.add(new TabInfoBean("我的", "USER_CENTER", R.mipmap.icon_personal_checked, R.mipmap.icon_personal_normal, "https://h5.shop.example/app/static/vipShoppingGuide/vip_router.html?isTab=1"));
    }

    public List<TabInfoBean> getTabs() {
        return tabs;
    }
}
