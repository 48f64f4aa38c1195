/*
 * Gives the version-update dialog's binding typed access to its three text views and holds the
 * VersionUpdateBean the layout reads. The subclass passes the views to the constructor once. After
 * that, setCheckUpdateBean is the only way this type offers to change what the dialog shows.
 */
package com.calravo.chuchutui.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.priletor.basebusiness.widget.CumartTextView;
import com.calravo.chuchutui.home.model.VersionUpdateBean;

/**
 * Base for VersionUpdateDialogBinding; keeps the "later" button (shown only for an update that is not
 * forced), the message and the update button as public fields, and the bound bean.
 */
public abstract class VersionUpdateBindingBase extends ViewDataBinding {

    @NonNull
    public final CumartTextView mRootLayout;
    @NonNull
    public final CumartTextView ftvMsgDialog;
    @NonNull
    public final CumartTextView ftvSureDialog;
    /**
     * Protected so the subclass's setter can store the bean; it is null until a bean is set.
     */
    @Nullable
    protected VersionUpdateBean mCheckUpdateBean;

    /**
     * Parameter order must match the casts in VersionUpdateDialogBinding, which passes slots 5, 6 and 7.
     */
    protected VersionUpdateBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , CumartTextView rootLayout
        , CumartTextView ftvMsgDialog
        , CumartTextView ftvSureDialog
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mRootLayout = rootLayout;
        this.ftvMsgDialog = ftvMsgDialog;
        this.ftvSureDialog = ftvSureDialog;
    }

    public abstract void setCheckUpdateBean(@Nullable VersionUpdateBean checkUpdateBean);
}
