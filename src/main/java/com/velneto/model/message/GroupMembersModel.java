package com.velneto.model.message;

import java.io.Serializable;
import java.util.List;

/**
 * 群成员: a chat group's members with their nicknames in it.
 */
public class GroupMembersModel implements Serializable {
    private List<GroupDetailModel.MembersBean> data;

    public List<GroupDetailModel.MembersBean> getData() {
        return data;
    }
}
