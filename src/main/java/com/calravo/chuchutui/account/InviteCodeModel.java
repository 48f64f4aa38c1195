/*
 * Sends the invite-code bind request. bindInvite stores the code and calls loadData, and
 * createRequest builds the call from that stored code.
 */
package com.calravo.chuchutui.account;

import com.calravo.chuchutui.ApiService;
import com.calravo.chuchutui.clientinfo.sign.RequestSigner;
import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.BaseRequestPresenter;
import com.priletor.basebusiness.mvp.ModelCallback;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * Request side of the invite-code screen: binds the typed invite code to the logged-in user.
 */
public class InviteCodeModel extends BaseRequestPresenter<ModelCallback<BlankResponse>, BlankResponse> {

    private String inviteCode;

    @javax.inject.Inject
    public InviteCodeModel() {
    }

    public void bindInvite(String inviteCode) {
        // Stored before loadData because createRequest reads this field rather than taking a
        // parameter.
        this.inviteCode = inviteCode;
        loadData();
    }

    @Override
    public Observable createRequest() {
        Map<String, String> params = new HashMap<>();
        // The same map goes both to RequestSigner and as the request's fields, so any field added
        // here becomes part of both.
        params.put("invite_code", inviteCode);
        return networkHelper.create("https://api.mall.example", ApiService.class)
                .bindInvite(RequestSigner.buildRequestParams(params), params);
    }
}
