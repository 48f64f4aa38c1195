/*
 * Binds the invite code screen's layout to typed fields held by its base class. mapBindings
 * collects ten views, with the root in slot 0 and nine id-mapped views in slots 1 to 9. The
 * private constructor casts each slot to the type the base constructor takes. The only state is
 * the synchronized mDirtyFlags word: invalidateAll sets it and requests a rebind, executeBindings
 * clears it, and hasPendingBindings tests it.
 */
package com.calravo.chuchutui.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calravo.core.fonts.CustomTextView;
import com.calravo.sousougou.R;

public class InviteCodeBinding extends InviteCodeBaseBinding {

    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout rootLayout;

    public InviteCodeBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: index 0 for the root plus the nine ids of the static block, numbered 1 to 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private InviteCodeBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parameter order is not the slot order, so each cast must use the slot the id table
        // gives. For example, et_rec_code is slot 3 and goes first as the EditText, while
        // rl_title_container is slot 1 and goes fourth as a RelativeLayout.
        super(bindingComponent, root, 0
            , (EditText) bindings[3]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[8]
            , (RelativeLayout) bindings[1]
            , (CustomTextView) bindings[6]
            , (TextView) bindings[4]
            , (CustomTextView) bindings[9]
            , (CustomTextView) bindings[5]
            , (CustomTextView) bindings[7]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag that mapBindings read to place the root in slot 0; setRootTag then
        // attaches this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The same lock guards executeBindings, so setting and taking the flag word never
        // interleave.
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
        sViewsWithIds.put(R.id.rl_title_container, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.et_rec_code, 3);
        sViewsWithIds.put(R.id.tv_next, 4);
        sViewsWithIds.put(R.id.tv_skip, 5);
        sViewsWithIds.put(R.id.tv_login_again, 6);
        sViewsWithIds.put(R.id.tv_step_over_inviteCode, 7);
        sViewsWithIds.put(R.id.ll_rec_rules_detail, 8);
        sViewsWithIds.put(R.id.tv_rec_rule_detail, 9);
    }
}
