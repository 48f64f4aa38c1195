/*
 * Callbacks InviteCodePresenter makes to the invite-code screen.
 */
package com.calravo.chuchutui.account;

import com.priletor.basebusiness.mvp.BaseView;

public interface InviteCodeView extends BaseView {
    void onInviteBound();

    void onBindInviteFailed();
}
