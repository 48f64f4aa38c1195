/*
 * Holds the registration form's views as public final fields for a concrete binding that inflates
 * them: a checkbox, three edit texts, three image views and three text views. Its constructor
 * hands the binding component, root and local field count to ViewDataBinding before assigning any
 * field. It drops the three TextInputLayout arguments without storing them.
 */
package com.calravo.chuchutui.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.priletor.basebusiness.widget.CumartEditText;
import com.priletor.basebusiness.widget.CumartTextView;

public abstract class RegistBaseBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox cbLoginFuwutiaokuan;
    @NonNull
    public final CumartEditText editRegistPhoneCode;
    @NonNull
    public final CumartEditText editRegistPhoneNum;
    @NonNull
    public final CumartEditText editRegistPictureNum;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivRegistRefresh;
    @NonNull
    public final ImageView ivRegistVerifyCode;
    @NonNull
    public final CumartTextView tvDoRegist;
    @NonNull
    public final CumartTextView tvLoginFuwutiaokuan;
    @NonNull
    public final CumartTextView tvSendPhoneVerifyCode;

    /**
     * Matches LoginRegistBaseBinding's parameters minus tvDoLogin, so arguments written for one
     * class cannot be passed to the other unchanged. Here the first CumartTextView after the
     * layouts is tvDoRegist, where in that class it is tvDoLogin.
     */
    protected RegistBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox cbLoginFuwutiaokuan
        , CumartEditText editRegistPhoneCode
        , CumartEditText editRegistPhoneNum
        , CumartEditText editRegistPictureNum
        , ImageView ivBack
        , ImageView ivRegistRefresh
        , ImageView ivRegistVerifyCode
        , TextInputLayout tilRegistPhoneCode
        , TextInputLayout tilRegistPhoneNum
        , TextInputLayout tilRegistPictureNum
        , CumartTextView tvDoRegist
        , CumartTextView tvLoginFuwutiaokuan
        , CumartTextView tvSendPhoneVerifyCode
        ) {
        // ViewDataBinding is set up before any field assignment, as Java requires the super call
        // to come first.
        super(_bindingComponent, _root, _localFieldCount);
        this.cbLoginFuwutiaokuan = cbLoginFuwutiaokuan;
        this.editRegistPhoneCode = editRegistPhoneCode;
        this.editRegistPhoneNum = editRegistPhoneNum;
        this.editRegistPictureNum = editRegistPictureNum;
        this.ivBack = ivBack;
        this.ivRegistRefresh = ivRegistRefresh;
        this.ivRegistVerifyCode = ivRegistVerifyCode;
        this.tvDoRegist = tvDoRegist;
        this.tvLoginFuwutiaokuan = tvLoginFuwutiaokuan;
        this.tvSendPhoneVerifyCode = tvSendPhoneVerifyCode;
    }
}
