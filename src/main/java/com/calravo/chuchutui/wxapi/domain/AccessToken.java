/*
 * Serializable holder of the two values kept from WeChat's access-token answer. The snake-case
 * names match that answer's JSON keys, so a bean parser fills them.
 */
package com.calravo.chuchutui.wxapi.domain;

import java.io.Serializable;

/**
 * WeChat's web authorisation ticket (sns/oauth2/access_token).
 */
public class AccessToken implements Serializable {

    private static final long serialVersionUID = 1958207345561093822L;
    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
