/*
 * Binds the edit dialog layout to typed view fields held by its base class. The public constructor
 * has ViewDataBinding.mapBindings gather five views into an array, and the id table in the static
 * block places each view in its slot. The private constructor then casts every slot to its widget
 * type. The lock-guarded mDirtyFlags word is the only state: invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings tests it.
 */
package com.calravo.chuchutui.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.priletor.basebusiness.widget.CumartEditText;
import com.priletor.basebusiness.widget.CumartTextView;
import com.calravo.sousougou.R;

public class EditDialogBinding extends EditDialogBaseBinding {

    /**
     * Starts at -1 with every bit set, so the binding counts as pending even before the
     * constructor's invalidateAll narrows it to 1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout rootLayout;

    public EditDialogBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the array length: slot 0 holds the root and slots 1 to 4 hold the ids in the
        // static block, so adding an id means raising this count.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private EditDialogBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the slot numbers in the id table, not the parameter order:
        // edit_dialog_edit_text is slot 2 and is passed first, while tv_dialog_edit_title is slot
        // 1 and is passed last.
        super(bindingComponent, root, 0
            , (CumartEditText) bindings[2]
            , (CumartTextView) bindings[3]
            , (CumartTextView) bindings[4]
            , (CumartTextView) bindings[1]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        sViewsWithIds.put(R.id.tv_dialog_edit_title, 1);
        sViewsWithIds.put(R.id.edit_dialog_edit_text, 2);
        sViewsWithIds.put(R.id.tv_dialog_edit_cancel, 3);
        sViewsWithIds.put(R.id.tv_dialog_edit_done, 4);
    }
}
