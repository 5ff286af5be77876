/*
 * Holds one page of community posts: the post list, refreshtime and islast. Each DataBean post
 * carries its text, author, media paths, optional music, two counters and the praise and comment
 * lists shown under it. Counters, state, praise and comment have setters, so a screen can change a
 * post in place. The counts are separate fields from the lists, so both must be updated.
 * CommentBean is also the entry type of HomeComCommentListModel's list.
 */
package com.velneto.model.home.community;

import java.io.Serializable;
import java.util.List;

/**
 * 圈子列表: one page of community posts (also the class album's page).
 */
public class HomeCommunityListModel implements Serializable {
    private List<DataBean> data;
    /**
     * Kept as the server's text; nothing in this class parses it.
     */
    private String refreshtime;
    /**
     * An int, unlike most flags in this model, so it is compared as a number.
     */
    private int islast;

    public List<DataBean> getData() {
        return data;
    }

    public String getRefreshtime() {
        return refreshtime;
    }

    public int getIslast() {
        return islast;
    }

    /**
     * 一条圈子: categ "class" or "school"; post_type "parent", "teacher" or "director"; state 1
     * shown, other values hidden; is_peaise 1 when the teacher has praised it.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String account_id;
        private String nickname;
        private String headerpic;
        private String content;
        private String categ;
        private String class_name;
        private String music_url;
        private String music_name;
        /**
         * Pictures and videos share this one list and are told apart only by each path's ending.
         */
        private List<ResBean> res;
        /**
         * commentnum and praisenum are separate from the sizes of comment and praise. After adding
         * an entry to a list, the matching count must be raised through its setter too.
         */
        private int commentnum;
        private int praisenum;
        private String add_time;
        private String add_time_i;
        private String post_type;
        /**
         * setState lets a post be hidden or shown again in place, without reloading the page.
         */
        private int state;
        private String share_url;
        /**
         * There is no setter, so after a praise it keeps the server's value until the page is
         * loaded again. Only praisenum and the praise list can be changed here.
         */
        private int is_peaise;
        private List<PraiseBean> praise;
        /**
         * Holds only the comments sent with this page. More arrive a page at a time as
         * HomeComCommentListModel, whose entries are this same CommentBean type.
         */
        private List<CommentBean> comment;

        public String getId() {
            return id;
        }

        public String getAccount_id() {
            return account_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeaderpic() {
            return headerpic;
        }

        public String getContent() {
            return content;
        }

        public String getCateg() {
            return categ;
        }

        public String getClass_name() {
            return class_name;
        }

        public String getMusic_url() {
            return music_url;
        }

        public String getMusic_name() {
            return music_name;
        }

        public List<ResBean> getRes() {
            return res;
        }

        public int getCommentnum() {
            return commentnum;
        }

        /**
         * Changes only the counter; the comment list is left as it is.
         */
        public void setCommentnum(int commentnum) {
            this.commentnum = commentnum;
        }

        public int getPraisenum() {
            return praisenum;
        }

        public void setPraisenum(int praisenum) {
            this.praisenum = praisenum;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getAdd_time_i() {
            return add_time_i;
        }

        public String getPost_type() {
            return post_type;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getShare_url() {
            return share_url;
        }

        public int getIs_peaise() {
            return is_peaise;
        }

        public List<PraiseBean> getPraise() {
            return praise;
        }

        /**
         * Replaces the whole list, so a caller adding one entry passes the old list with it
         * appended.
         */
        public void setPraise(List<PraiseBean> praise) {
            this.praise = praise;
        }

        public List<CommentBean> getComment() {
            return comment;
        }

        public void setComment(List<CommentBean> comment) {
            this.comment = comment;
        }

        /** 图片或视频: a stored path; a video ends in ".mp4", its cover is the same path in ".jpg". */
        public static class ResBean implements Serializable {
            private String res;

            public String getRes() {
                return res;
            }
        }

        /** 点赞的人: replyer_type "1" a teacher. */
        public static class PraiseBean implements Serializable {
            private String account_id;
            private String nickname;
            /**
             * A string, so "1".equals(replyer_type) treats a null value as not "1" instead of
             * throwing.
             */
            private String replyer_type;
            private String easemob_username;

            /**
             * The setters let a praise entry be built on the device and placed in a post's praise
             * list.
             */
            public String getAccount_id() {
                return account_id;
            }

            public void setAccount_id(String account_id) {
                this.account_id = account_id;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getReplyer_type() {
                return replyer_type;
            }

            public void setReplyer_type(String replyer_type) {
                this.replyer_type = replyer_type;
            }

            public void setEasemob_username(String easemob_username) {
                this.easemob_username = easemob_username;
            }
        }

        /** 评论: reply_to_account_id "0" or empty for a comment on the post itself. */
        public static class CommentBean implements Serializable {
            /**
             * Every field has a getter and a setter, so a comment can be built on the device, for
             * example from the id in an HttpSuccessModel reply, and added to a post's comment
             * list.
             */
            private String id;
            private String account_id;
            private String nickname;
            private String headerpic;
            private String content;
            private String add_time;
            private String add_time_i;
            /**
             * Both forms of "on the post itself" must be checked, for example
             * TextUtils.isEmpty(id) || "0".equals(id). Any other value names the account being
             * answered.
             */
            private String reply_to_account_id;
            private String reply_to_nickname;
            private String easemob_username;
            private String reply_to_easemob_username;
            private String replyer_type;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getAccount_id() {
                return account_id;
            }

            public void setAccount_id(String account_id) {
                this.account_id = account_id;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getHeaderpic() {
                return headerpic;
            }

            public void setHeaderpic(String headerpic) {
                this.headerpic = headerpic;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public String getAdd_time_i() {
                return add_time_i;
            }

            public void setAdd_time_i(String add_time_i) {
                this.add_time_i = add_time_i;
            }

            public String getReply_to_account_id() {
                return reply_to_account_id;
            }

            public void setReply_to_account_id(String reply_to_account_id) {
                this.reply_to_account_id = reply_to_account_id;
            }

            public String getReply_to_nickname() {
                return reply_to_nickname;
            }

            public void setReply_to_nickname(String reply_to_nickname) {
                this.reply_to_nickname = reply_to_nickname;
            }

            public String getEasemob_username() {
                return easemob_username;
            }

            public void setEasemob_username(String easemob_username) {
                this.easemob_username = easemob_username;
            }

            public String getReply_to_easemob_username() {
                return reply_to_easemob_username;
            }

            public void setReply_to_easemob_username(String reply_to_easemob_username) {
                this.reply_to_easemob_username = reply_to_easemob_username;
            }

            public String getReplyer_type() {
                return replyer_type;
            }

            public void setReplyer_type(String replyer_type) {
                this.replyer_type = replyer_type;
            }
        }
    }
}
