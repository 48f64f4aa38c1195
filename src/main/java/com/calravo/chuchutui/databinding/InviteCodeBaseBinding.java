/*
 * Holds the invite-code screen's nine views as final fields. InviteCodeActivity reads them to
 * attach listeners and to take the typed code.
 */
package com.calravo.chuchutui.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calravo.core.fonts.CustomTextView;

/**
 * Base for InviteCodeBinding; keeps the invite-code field, the title bar, the buttons and the rule texts as
 * public fields.
 */
public abstract class InviteCodeBaseBinding extends ViewDataBinding {

    @NonNull
    public final EditText etRecCode;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final LinearLayout llRecRulesDetail;
    @NonNull
    public final RelativeLayout rlTitleContainer;
    @NonNull
    public final CustomTextView tvLoginAgain;
    @NonNull
    public final TextView tvNext;
    @NonNull
    public final CustomTextView tvRecRuleDetail;
    @NonNull
    public final CustomTextView tvSkip;
    @NonNull
    public final CustomTextView tvStepOverInviteCode;

    /**
     * Parameter order must match the casts in InviteCodeBinding, which passes slots 3, 2, 8, 1, 6, 4, 9, 5
     * and 7 in this order.
     */
    protected InviteCodeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText etRecCode
        , ImageView ivBack
        , LinearLayout llRecRulesDetail
        , RelativeLayout rlTitleContainer
        , CustomTextView tvLoginAgain
        , TextView tvNext
        , CustomTextView tvRecRuleDetail
        , CustomTextView tvSkip
        , CustomTextView tvStepOverInviteCode
        ) {
        // The assignments follow the parameter order, not the slot numbers: etRecCode is slot 3
        // and ivBack is slot 2. Parameters of the same type, such as tvLoginAgain and tvSkip,
        // would swap silently if given in the wrong order.
        super(_bindingComponent, _root, _localFieldCount);
        this.etRecCode = etRecCode;
        this.ivBack = ivBack;
        this.llRecRulesDetail = llRecRulesDetail;
        this.rlTitleContainer = rlTitleContainer;
        this.tvLoginAgain = tvLoginAgain;
        this.tvNext = tvNext;
        this.tvRecRuleDetail = tvRecRuleDetail;
        this.tvSkip = tvSkip;
        this.tvStepOverInviteCode = tvStepOverInviteCode;
    }
}
