/*
 * Holds the confirm dialog's three text views as final fields, set once by the constructor after
 * ViewDataBinding's own setup.
 */
package com.calravo.chuchutui.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.priletor.basebusiness.widget.CumartTextView;

/**
 * Base for ConfirmDialogBinding; keeps the cancel button, the message and the confirm button as public
 * fields.
 */
public abstract class DialogBindingBase extends ViewDataBinding {

    @NonNull
    public final CumartTextView ftvCancelDialog;
    @NonNull
    public final CumartTextView ftvMsgDialog;
    @NonNull
    public final CumartTextView ftvSureDialog;

    /**
     * Parameter order must match the casts in ConfirmDialogBinding, which passes slots 2, 1 and 3.
     */
    protected DialogBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , CumartTextView ftvCancelDialog
        , CumartTextView ftvMsgDialog
        , CumartTextView ftvSureDialog
        ) {
        // The super call must come first. _localFieldCount is passed on unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.ftvCancelDialog = ftvCancelDialog;
        this.ftvMsgDialog = ftvMsgDialog;
        this.ftvSureDialog = ftvSureDialog;
    }
}
