package com.velneto.model.message;

import java.io.Serializable;
import java.util.List;

/**
 * 好友申请列表: the users who asked to be the owner's friend, with their notes.
 */
public class ReqListModel implements Serializable {
    private List<FriendDetailModel.DataBean> data;

    public List<FriendDetailModel.DataBean> getData() {
        return data;
    }
}
