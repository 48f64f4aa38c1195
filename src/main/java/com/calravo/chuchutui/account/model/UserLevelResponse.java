/*
 * Types the user level answer's data as LevelData, a serializable holder of four int fields with
 * plain getters and setters.
 */
package com.calravo.chuchutui.account.model;

import com.priletor.basebusiness.domain.base.BaseResponse;

import java.io.Serializable;

/**
 * Answer to the user level request.
 */
public class UserLevelResponse extends BaseResponse<UserLevelResponse.LevelData> {

    private static final long serialVersionUID = 3307810429635124471L;

    /**
     * Each int reads as 0 until it is set, so a missing value and a real 0 look the same.
     */
    public static class LevelData implements Serializable {

        private static final long serialVersionUID = 8924120713457610282L;
        private int identity;
        private int invite_uid;
        private int level_info;
        private int level_status;

        public int getIdentity() {
            return identity;
        }

        public void setIdentity(int identity) {
            this.identity = identity;
        }

        public int getInvite_uid() {
            return invite_uid;
        }

        public void setInvite_uid(int invite_uid) {
            this.invite_uid = invite_uid;
        }

        public int getLevel_info() {
            return level_info;
        }

        public void setLevel_info(int level_info) {
            this.level_info = level_info;
        }

        public int getLevel_status() {
            return level_status;
        }

        public void setLevel_status(int level_status) {
            this.level_status = level_status;
        }
    }
}
