/*
 * Binds the top progress layout: mapBindings gathers five views, the root plus four others. The
 * private constructor casts slots 2 to 4 for the base class and keeps the root and slot 1 in
 * private fields. Only slots 3 and 4 have entries in the id table; the root and slots 1 and 2 are
 * placed by their view tags, which is why those three have their tags cleared. A lock-guarded
 * mDirtyFlags word marks a pending rebind.
 */
package com.calravo.chuchutui.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.calravo.sousougou.R;

public class TopProgressBinding extends TopProgressBaseBinding {

    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final LinearLayout statusBar;

    public TopProgressBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, but the id table fills only 3 and 4; slots 0, 1 and 2 come from tagged
        // views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TopProgressBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The status_bar id is slot 3 and is passed as the base class's LinearLayout. The private
        // statusBar field below takes slot 1, which is a different view.
        super(bindingComponent, root, 0
            , (ProgressBar) bindings[4]
            , (LinearLayout) bindings[3]
            , (RelativeLayout) bindings[2]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusBar = (LinearLayout) bindings[1];
        this.statusBar.setTag(null);
        // containerLayout is a base-class field set by the super call, so this line must stay
        // after it.
        this.containerLayout.setTag(null);
        setRootTag(root);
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
        // Entries start at 3 because slots 1 and 2 are filled from view tags, not ids.
        sViewsWithIds.put(R.id.status_bar, 3);
        sViewsWithIds.put(R.id.pb_top, 4);
    }
}
