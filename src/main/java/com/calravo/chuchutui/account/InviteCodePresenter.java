/*
 * Passes the code to InviteCodeModel and turns the model's three outcomes into view calls or a
 * shown message.
 */
package com.calravo.chuchutui.account;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.BaseCallbackPresenter;

/**
 * Binds the invite code: success opens the main screen, another status shows the server's message.
 */
public class InviteCodePresenter extends BaseCallbackPresenter<InviteCodeView, InviteCodeModel, BlankResponse> {

    @javax.inject.Inject
    public InviteCodePresenter() {
    }

    public void bindInvite(String inviteCode) {
        model.bindInvite(inviteCode);
    }

    @Override
    public void onSuccess(BlankResponse result) {
        super.onSuccess(result);
        // The view may be detached by the time the answer arrives, hence the null check.
        if (view != null) view.onInviteBound();
    }

    @Override
    public void onAbnormalResponse(int bid, int status, String message) {
        super.onAbnormalResponse(bid, status, message);
        // For a non-success status the server's own message is shown, and the view gets no
        // callback.
        showErrorMessage(message);
    }

    @Override
    public void onFailure(Throwable tr) {
        super.onFailure(tr);
        if (view != null) view.onBindInviteFailed();
    }
}
