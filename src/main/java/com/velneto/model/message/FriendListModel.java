package com.velneto.model.message;

import java.io.Serializable;
import java.util.List;

/**
 * 好友列表: the owner's friends, or the friends in one of the owner's labels.
 */
public class FriendListModel implements Serializable {
    private List<FriendDetailModel.DataBean> data;

    public List<FriendDetailModel.DataBean> getData() {
        return data;
    }
}
