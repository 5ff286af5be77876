/*
 * Lists labels, each with an id, a name and its friends as FriendDetailModel entries.
 */
package com.velneto.model.message;

import java.io.Serializable;
import java.util.List;

/**
 * 标签列表: the owner's labels, each with its friends.
 */
public class LabelListModel implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * This is also the type AddLabelModel returns, so a newly added label has the same shape as
     * the entries in this list.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String label_name;
        /**
         * Friends reuse the friend detail type, so a label's members carry the same fields as a
         * friend list entry, including remark.
         */
        private List<FriendDetailModel.DataBean> friends;

        public String getId() {
            return id;
        }

        public String getLabel_name() {
            return label_name;
        }

        public List<FriendDetailModel.DataBean> getFriends() {
            return friends;
        }
    }
}
