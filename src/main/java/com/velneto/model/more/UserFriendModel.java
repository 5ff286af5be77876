package com.velneto.model.more;

import java.io.Serializable;
import java.util.List;

/**
 * 亲友: the family of the account's child.
 */
public class UserFriendModel implements Serializable {
    private List<ParentListModel.DataBean> data;

    public List<ParentListModel.DataBean> getData() {
        return data;
    }
}
