/*
 * Binding for the home fragment layout: a root linear layout, a scrollable layout that includes
 * the top-bar layout, and a linear container for the web view. The parent has no expressions of
 * its own. Its work is passing invalidation, pending checks and execution on to the included
 * top-bar binding, mTopBar.
 */
package com.calravo.chuchutui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.priletor.basebusiness.widget.ScrollableLayout;
import com.calravo.sousougou.R;

public class HomeFragmentBinding extends HomeFragmentBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The top-bar include sits inside the view in slot 1, and its binding is stored in slot 2
        // of the mapped array.
        sIncludes.setIncludes(1
                , new String[]{"topbar_home_fragment"}
                , new int[]{2}
                , new int[]{R.layout.topbar_home_fragment});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webview_home_fragment, 3);
    }

    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ScrollableLayout mboundView1;

    public HomeFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private HomeFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[0]
                , (SearchBaseBinding) bindings[2]
                , (LinearLayout) bindings[3]
        );
        mRootLayout.setTag(null);
        mboundView1 = (ScrollableLayout) bindings[1];
        mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the only flag. mTopBar is invalidated too, so the included bar rebinds
            // together with its parent.
            mDirtyFlags = 0x2L;
        }
        mTopBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included bar keeps the whole binding pending even when the parent's
        // flags are clear.
        if (mTopBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the included bar's pending bindings as part of this pass.
        ViewDataBinding.executeBindingsOn(mTopBar);
    }
}
