/*
 * Binds the main screen's layout, a view pager and a bottom bar, to its base class's fields.
 * mapBindings collects three views: the root in slot 0, then the id-mapped pager and bar in slots
 * 1 and 2. The private constructor casts them, and the lock-guarded mDirtyFlags word tracks
 * whether a rebind is pending.
 */
package com.calravo.chuchutui.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.priletor.basebusiness.widget.CustomViewPager;
import com.priletor.core.widget.bottombar.BottomBarView;
import com.calravo.sousougou.R;

public class MainBinding extends MainBaseBinding {

    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    public MainBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 for the root, 1 for viewpager_main and 2 for barview_main.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MainBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The bar view in slot 2 is passed before the view pager in slot 1, so the casts follow
        // the id table, not the argument order.
        super(bindingComponent, root, 0
            , (BottomBarView) bindings[2]
            , (CustomViewPager) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 1 and asks for a rebind, so hasPendingBindings is true until the
        // first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and value without storing either, and reports true every time.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These numbers are array slots, not view ids, and they must stay below the count of 3
        // passed to mapBindings.
        sViewsWithIds.put(R.id.viewpager_main, 1);
        sViewsWithIds.put(R.id.barview_main, 2);
    }
}
