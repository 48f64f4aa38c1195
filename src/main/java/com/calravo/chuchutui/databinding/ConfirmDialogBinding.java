/*
 * Binding for a confirm dialog made of a root frame and three text views, with no bound variables.
 * The constructor maps the inflated views into a four-slot array, gives the three text views to
 * the base class and marks the binding dirty. executeBindings then only clears the flags, since
 * there are no expressions to apply.
 */
package com.calravo.chuchutui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.priletor.basebusiness.widget.CumartTextView;
import com.calravo.sousougou.R;

public class ConfirmDialogBinding extends DialogBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot indexes for the views with ids; slot 0 holds the root frame, so these start at 1.
        sViewsWithIds.put(R.id.ftv_msg_dialog, 1);
        sViewsWithIds.put(R.id.ftv_cancel_dialog, 2);
        sViewsWithIds.put(R.id.ftv_sure_dialog, 3);
    }

    /**
     * Every bit is set at first, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final FrameLayout mRootLayout;

    public ConfirmDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ConfirmDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class receives slot 2, slot 1 and slot 3, in that order.
        super(bindingComponent, root, 0
                , (CumartTextView) bindings[2]
                , (CumartTextView) bindings[1]
                , (CumartTextView) bindings[3]
        );
        mRootLayout = (FrameLayout) bindings[0];
        mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id is reported as set even though nothing is stored, because the layout declares no
        // variables.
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
    }
}
