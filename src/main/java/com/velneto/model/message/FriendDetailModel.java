package com.velneto.model.message;

import java.io.Serializable;

/**
 * 好友详情: one chat user (a teacher or a parent) by chat username.
 */
public class FriendDetailModel implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String username;
        private String name;
        private String headerpic;
        private String tel;
        private String remark;

        public String getUsername() {
            return username;
        }

        public String getName() {
            return name;
        }

        public String getHeaderpic() {
            return headerpic;
        }

        public String getTel() {
            return tel;
        }

        /** 申请备注: the note sent with a friend request. */
        public String getRemark() {
            return remark;
        }
    }
}
