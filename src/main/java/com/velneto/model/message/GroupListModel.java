package com.velneto.model.message;

import java.io.Serializable;
import java.util.List;

/**
 * 群组列表: the chat groups a user has joined.
 */
public class GroupListModel implements Serializable {
    private List<GroupDetailModel.DataBean> data;

    public List<GroupDetailModel.DataBean> getData() {
        return data;
    }
}
