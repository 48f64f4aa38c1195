/*
 * Binds the login layout to LoginAgreementBinding's two views. mapBindings fills five slots, the
 * root first and four id-mapped views after it. The private constructor casts them for the base
 * constructor, which stores only the checkbox and its text view. mDirtyFlags, guarded by this
 * object's lock, tracks whether a rebind is pending.
 */
package com.calravo.chuchutui.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.priletor.basebusiness.widget.CumartTextView;
import com.calravo.sousougou.R;

public class LoginBinding extends LoginAgreementBinding {

    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout rootLayout;

    public LoginBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 for the root and 1 to 4 for the ids below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LoginBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is cb_login_fuwutiaokuan and slot 4 is tv_login_fuwutiaokuan; these two casts
        // feed the fields the base class keeps. The LinearLayout slots 2 and 1 go to parameters it
        // does not store.
        super(bindingComponent, root, 0
            , (CheckBox) bindings[3]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[1]
            , (CumartTextView) bindings[4]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty and requests a rebind, so hasPendingBindings returns true until
        // the first executeBindings runs.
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
        // Neither argument is read and the result is true on every call, so this binding holds no
        // variables.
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
        sViewsWithIds.put(R.id.login, 1);
        sViewsWithIds.put(R.id.ll_login_fuwuxieyi, 2);
        sViewsWithIds.put(R.id.cb_login_fuwutiaokuan, 3);
        sViewsWithIds.put(R.id.tv_login_fuwutiaokuan, 4);
    }
}
