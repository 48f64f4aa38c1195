package com.calravo.chuchutui.account.model;

import com.priletor.basebusiness.domain.base.BaseResponse;

import java.io.Serializable;

/**
 * Answer to the user level request.
 */
public class UserLevelResponse extends BaseResponse<UserLevelResponse.LevelData> {

    private static final long serialVersionUID = 3307810429635124471L;

    public static class LevelData implements Serializable {

        private static final long serialVersionUID = 8924120713457610282L;
        private int level;

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }
    }
}
