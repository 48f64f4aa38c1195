/*
 * Home screen fragment that inflates the home layout through data binding and reads a page URL
 * from its arguments. It embeds a WebViewFragment that shows that URL inside the web view
 * container. In the top bar, the custom icon opens the custom screen through AppHelper, and the
 * search box opens a fixed search page in WebViewActivity. initData sets mUrl, so it must run
 * before addWebFragment, or the embedded page gets a null URL.
 */
package com.calravo.chuchutui.home;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priletor.basebusiness.mvp.BaseFragment;
import com.calravo.chuchutui.databinding.HomeFragmentBindingBase;
import com.calravo.chuchutui.utils.AppHelper;
import com.calravo.chuchutui.webview.activity.WebViewActivity;
import com.calravo.chuchutui.webview.activity.WebViewFragment;
import com.calravo.chuchutui.webview.component.WebViewParams;
import com.calravo.sousougou.R;

public class HomeWebFragment extends BaseFragment<HomeWebPresenter> implements HomeView, View.OnClickListener{
    public static String KEY_WEB_URL = "web_url";
    private String mUrl;

    private HomeFragmentBindingBase mBinding;

    /**
     * The caller's bundle becomes the fragment's arguments, which initData later receives.
     */
    public static HomeWebFragment newInstance(Bundle bundle) {
        HomeWebFragment fragment = new HomeWebFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                @Nullable Bundle savedInstanceState) {
        // Inflating with attachToRoot false and returning the root leaves attaching the view to
        // the caller.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_web, container, false);

        return mBinding.getRoot();
    }

    @Override
    public void initData(Bundle arguments, boolean isRestSavedInstanceState) {
        // The URL comes from the arguments under KEY_WEB_URL, and addWebFragment reads it from
        // mUrl.
        mUrl = arguments.getString(KEY_WEB_URL);
    }


    @Override
    public void bindListeners() {
        // Both listeners go to onClick, which tells the two views apart by id.
        mBinding.mTopBar.mIvCustom.setOnClickListener(this);
        mBinding.mTopBar.mSearchContainer.setOnClickListener(this);
    }

    @Override
    public void setupEmptyView() {

    }
    @Override
    public void addWebFragment() {
        WebViewFragment webViewFragment = new WebViewFragment();
        WebViewParams params = new WebViewParams();
        params.setMainWeb(true);
        params.setShowTopBar(false);
        params.setCoverStatusBar(true);
        params.setModuleName("HOME");
        params.setUrl(mUrl);
        Bundle bundle = new Bundle();
        // The params reach WebViewFragment serialized under the key params, together with the
        // embedded and auto-load flags set on the fragment itself.
        bundle.putSerializable("params", params);
        webViewFragment.setArguments(bundle);
        webViewFragment.setEmbedded(true);
        webViewFragment.setAutoLoad(true);

        final FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Adds the fragment into the webview_home_fragment container with the tag ddd. No existing
        // fragment is looked up first, so every call adds another one.
        ft.add(R.id.webview_home_fragment, webViewFragment, "ddd");
        // commitAllowingStateLoss lets the add proceed even after the host's state is saved, but
        // then the change is not kept in that saved state.
        ft.commitAllowingStateLoss();
        ft.show(webViewFragment);
    }


    @Override
    public void onClick(View v) {
        // Only the two top-bar ids are handled; clicks on any other view do nothing.
        switch (v.getId()){
            case R.id.iv_custom:
                AppHelper.getInstance().openCustom(getActivity());
                break;
            case R.id.search_container:
                WebViewActivity.start(getActivity(),
                        "http://h5.example/static/home/search.html?client_type=2&goback=0");
                break;
        }
    }
}
