/*
 * Binds the login-and-registration layout to the view fields of LoginRegistBaseBinding.
 * mapBindings collects fifteen views, the root in slot 0 and fourteen id-mapped views in slots 1
 * to 14. The private constructor casts each slot into the base constructor's parameter order.
 * Rebind state is the single word mDirtyFlags under this object's lock: invalidateAll sets it,
 * executeBindings takes and clears it, and hasPendingBindings checks it.
 */
package com.calravo.chuchutui.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.priletor.basebusiness.widget.CumartEditText;
import com.priletor.basebusiness.widget.CumartTextView;
import com.calravo.sousougou.R;

public class LoginRegistBinding extends LoginRegistBaseBinding {

    /**
     * -1 sets every bit, so a pending rebind is reported from construction; invalidateAll then
     * replaces it with 1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    public LoginRegistBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: the root at 0 and the fourteen ids of the static block at 1 to 14.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private LoginRegistBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers come from the id table, not the parameter order. For example, tv_do_login
        // is slot 11 and fills tvDoLogin, and tv_do_regist is slot 14 and fills tvDoRegist. The
        // TextInputLayout slots 8, 2 and 6 fill parameters the base class does not keep.
        super(bindingComponent, root, 0
            , (CheckBox) bindings[12]
            , (CumartEditText) bindings[9]
            , (CumartEditText) bindings[3]
            , (CumartEditText) bindings[7]
            , (ImageView) bindings[1]
            , (ImageView) bindings[5]
            , (ImageView) bindings[4]
            , (TextInputLayout) bindings[8]
            , (TextInputLayout) bindings[2]
            , (TextInputLayout) bindings[6]
            , (CumartTextView) bindings[11]
            , (CumartTextView) bindings[14]
            , (CumartTextView) bindings[13]
            , (CumartTextView) bindings[10]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag mapBindings used to place the root in slot 0; setRootTag then attaches
        // this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last, so the rebind it requests starts with every field already assigned.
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
        // Returns true for any id without storing the value; there are no variables here.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and zeroes the flags in one locked step; afterwards hasPendingBindings answers
            // false until invalidateAll runs again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no included layouts, mapBindings finds every slot from this id table and the root.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.til_regist_phone_num, 2);
        sViewsWithIds.put(R.id.edit_regist_phone_num, 3);
        sViewsWithIds.put(R.id.iv_regist_verify_code, 4);
        sViewsWithIds.put(R.id.iv_regist_refresh, 5);
        sViewsWithIds.put(R.id.til_regist_picture_num, 6);
        sViewsWithIds.put(R.id.edit_regist_picture_num, 7);
        sViewsWithIds.put(R.id.til_regist_phone_code, 8);
        sViewsWithIds.put(R.id.edit_regist_phone_code, 9);
        sViewsWithIds.put(R.id.tv_send_phone_verify_code, 10);
        sViewsWithIds.put(R.id.tv_do_login, 11);
        sViewsWithIds.put(R.id.cb_login_fuwutiaokuan, 12);
        sViewsWithIds.put(R.id.tv_login_fuwutiaokuan, 13);
        sViewsWithIds.put(R.id.tv_do_regist, 14);
    }
}
