/*
 * Holds the agreement checkbox and its text view as public fields for a concrete binding that
 * supplies the inflated views. The constructor passes the binding component, root and local field
 * count up to ViewDataBinding and keeps only those two views; the two LinearLayout arguments are
 * not stored.
 */
package com.calravo.chuchutui.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.priletor.basebusiness.widget.CumartTextView;

public abstract class LoginAgreementBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox cbLoginFuwutiaokuan;
    @NonNull
    public final CumartTextView tvLoginFuwutiaokuan;

    protected LoginAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox cbLoginFuwutiaokuan
        , LinearLayout llLoginFuwuxieyi
        , LinearLayout login
        , CumartTextView tvLoginFuwutiaokuan
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbLoginFuwutiaokuan = cbLoginFuwutiaokuan;
        this.tvLoginFuwutiaokuan = tvLoginFuwutiaokuan;
    }
}
