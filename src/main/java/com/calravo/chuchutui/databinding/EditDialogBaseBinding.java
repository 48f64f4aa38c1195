/*
 * Holds the edit dialog's edit field and three text views as final fields, set once by the
 * constructor after ViewDataBinding's own setup.
 */
package com.calravo.chuchutui.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.priletor.basebusiness.widget.CumartEditText;
import com.priletor.basebusiness.widget.CumartTextView;

/**
 * Base for EditDialogBinding; keeps the edit field, the two buttons and the title as public fields.
 */
public abstract class EditDialogBaseBinding extends ViewDataBinding {

    @NonNull
    public final CumartEditText editDialogEditText;
    @NonNull
    public final CumartTextView tvDialogEditCancel;
    @NonNull
    public final CumartTextView tvDialogEditDone;
    @NonNull
    public final CumartTextView tvDialogEditTitle;

    /**
     * Parameter order must match the casts in EditDialogBinding, which passes slots 2, 3, 4 and 1.
     */
    protected EditDialogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CumartEditText editDialogEditText
        , CumartTextView tvDialogEditCancel
        , CumartTextView tvDialogEditDone
        , CumartTextView tvDialogEditTitle
        ) {
        // The views arrive already cast. A slot of the wrong type fails as a ClassCastException in
        // EditDialogBinding, not here. A view of the right type in the wrong slot goes unnoticed
        // and swaps two text views.
        super(_bindingComponent, _root, _localFieldCount);
        this.editDialogEditText = editDialogEditText;
        this.tvDialogEditCancel = tvDialogEditCancel;
        this.tvDialogEditDone = tvDialogEditDone;
        this.tvDialogEditTitle = tvDialogEditTitle;
    }
}
