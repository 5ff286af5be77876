/*
 * Holds one chat group: id, name, description, picture, owner, member cap and member list.
 * MembersBean is nested directly in the outer class rather than inside DataBean, so
 * GroupMembersModel reuses it without needing the group.
 */
package com.velneto.model.message;

import java.io.Serializable;
import java.util.List;

/**
 * 群组详情: a chat group, its owner and its members with their nicknames in it.
 */
public class GroupDetailModel implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String id;
        private String groupname;
        private String description;
        private String pic;
        /**
         * owner is text, and nothing here checks that it appears among the members.
         */
        private String owner;
        /**
         * maxusers is text, so comparing it with members.size() needs parsing first, for example
         * Integer.parseInt("200") against a list of 57 members.
         */
        private String maxusers;
        private List<MembersBean> members;

        public String getId() {
            return id;
        }

        public String getGroupname() {
            return groupname;
        }

        public String getDescription() {
            return description;
        }

        public String getPic() {
            return pic;
        }

        public String getOwner() {
            return owner;
        }

        public String getMaxusers() {
            return maxusers;
        }

        public List<MembersBean> getMembers() {
            return members;
        }
    }

    /**
     * Must stay Serializable: DataBean's member list is serialized along with it, and a
     * non-serializable element would make serializing DataBean throw NotSerializableException.
     */
    public static class MembersBean implements Serializable {
        private String username;
        private String nickname;

        public String getUsername() {
            return username;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
