/*
 * Maps layout ids and root tags to binding classes. getLayoutId turns a root view's tag into a
 * layout id, and getDataBinder turns a layout id into a new binding over that view. Both switches
 * list the same twelve layouts and must stay in step: a layout found in only one of them cannot be
 * bound.
 */
package com.calravo.chuchutui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.calravo.sousougou.R;

/**
 * Maps each layout to its binding class, as the data-binding build step would generate; DataBindingUtil
 * makes every binding through it.
 */
public class DataBinderMapper {

    /**
     * Builds a new binding on every call. An id outside the twelve cases falls through to null.
     * For example, R.layout.activity_login gives a LoginBinding over the given view.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_splash:
                return new SplashBinding(bindingComponent, view);
            case R.layout.activity_main:
                return new MainBinding(bindingComponent, view);
            case R.layout.fragment_home_web:
                return new HomeFragmentBinding(bindingComponent, view);
            case R.layout.topbar_home_fragment:
                return new SearchBinding(bindingComponent, view);
            case R.layout.layout_top_progress:
                return new TopProgressBinding(bindingComponent, view);
            case R.layout.activity_login:
                return new LoginBinding(bindingComponent, view);
            case R.layout.activity_login_regist:
                return new LoginRegistBinding(bindingComponent, view);
            case R.layout.activity_regist:
                return new RegistBinding(bindingComponent, view);
            case R.layout.activity_invite_code:
                return new InviteCodeBinding(bindingComponent, view);
            case R.layout.dialog_confirm:
                return new ConfirmDialogBinding(bindingComponent, view);
            case R.layout.dialog_edit:
                return new EditDialogBinding(bindingComponent, view);
            case R.layout.dialog_version_update:
                return new VersionUpdateDialogBinding(bindingComponent, view);
        }
        return null;
    }

    /**
     * The layout named by a root tag "layout/<name>_0"; 0 when the tag names no bound layout.
     */
    public int getLayoutId(String tag) {
        // A null tag returns 0 before the switch, because switching on a null String throws
        // NullPointerException.
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            // Tags name the layout file with a _0 suffix. A tag with any other suffix, such as
            // layout/activity_login_1, matches nothing and gives 0.
            case "layout/activity_splash_0":
                return R.layout.activity_splash;
            case "layout/activity_main_0":
                return R.layout.activity_main;
            case "layout/fragment_home_web_0":
                return R.layout.fragment_home_web;
            case "layout/topbar_home_fragment_0":
                return R.layout.topbar_home_fragment;
            case "layout/layout_top_progress_0":
                return R.layout.layout_top_progress;
            case "layout/activity_login_0":
                return R.layout.activity_login;
            case "layout/activity_login_regist_0":
                return R.layout.activity_login_regist;
            case "layout/activity_regist_0":
                return R.layout.activity_regist;
            case "layout/activity_invite_code_0":
                return R.layout.activity_invite_code;
            case "layout/dialog_confirm_0":
                return R.layout.dialog_confirm;
            case "layout/dialog_edit_0":
                return R.layout.dialog_edit;
            case "layout/dialog_version_update_0":
                return R.layout.dialog_version_update;
        }
        return 0;
    }
}
