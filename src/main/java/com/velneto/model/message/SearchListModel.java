package com.velneto.model.message;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索好友: the users whose name or phone number matches.
 */
public class SearchListModel implements Serializable {
    private List<FriendDetailModel.DataBean> data;

    public List<FriendDetailModel.DataBean> getData() {
        return data;
    }
}
