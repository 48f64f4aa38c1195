/*
 * Serializable holder of the three user fields kept from WeChat's user-info answer. The names
 * follow its JSON keys, so headimgurl is the avatar URL.
 */
package com.calravo.chuchutui.wxapi.domain;

import java.io.Serializable;

/**
 * WeChat user info (sns/userinfo).
 */
public class WXUserInfo implements Serializable {

    private static final long serialVersionUID = 6603918245712280451L;
    /**
     * The same id as AccessToken's openid for the same user and app.
     */
    private String openid;
    private String nickname;
    private String headimgurl;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }
}
