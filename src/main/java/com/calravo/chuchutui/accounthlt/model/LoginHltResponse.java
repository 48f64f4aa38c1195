/*
 * Types the phone login and register answer with LoginData, the three strings a login stores, and
 * adds hasData to test for the data object.
 */
package com.calravo.chuchutui.accounthlt.model;

import com.priletor.basebusiness.domain.base.BaseResponse;

import java.io.Serializable;

/**
 * Answer to the phone login and register. hasData() is true only when the data object is present.
 */
public class LoginHltResponse extends BaseResponse<LoginHltResponse.LoginData> {

    private static final long serialVersionUID = 1740865296401735219L;

    public boolean hasData() {
        // Still true when the fields inside the data are null. Only a missing data object makes
        // this false.
        return getData() != null;
    }

    /**
     * What a login stores: token, uid and p_id ("0" when no invite code is bound).
     */
    public static class LoginData implements Serializable {

        private static final long serialVersionUID = 5021937463178230914L;
        private String token;
        private String uid;
        private String p_id;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getP_id() {
            return p_id;
        }

        public void setP_id(String p_id) {
            this.p_id = p_id;
        }
    }
}
