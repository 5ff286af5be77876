/*
 * Holds one parenting task's detail: who added it and when, its title, text and media, how many of
 * the class completed it, and each parent's submission. Each submission nests the submitter's
 * account, its own media and a comment thread. Media in both the task and the submissions share
 * ResBean, which ParentingTaskModel also reuses. All counts and scores are strings or lists behind
 * getters only, so a caller needing numbers from handnums, kidnums or score must parse them
 * itself.
 */
package com.velneto.model.home.course;

import java.io.Serializable;
import java.util.List;

/**
 * 亲子任务详情: the task, and the parents' submissions (hands) with their grades and comments.
 */
public class ParentingTaskInfoModel {
    /**
     * The single payload object; it stays null, the Java default, when nothing was set.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Not Serializable, unlike the nested HandsBean and ResBean, so only those parts can be passed
     * on by serialization.
     */
    public static class DataBean {
        private String teacher_pic;
        private String teacher_name;
        private String add_time;
        private String title;
        private String content;
        /** 已完成 */
        private String handnums;
        /** 班级人数 */
        private String kidnums;
        private String adder_id;
        /**
         * Media attached to the task itself, kept apart from the media in each submission's res
         * list.
         */
        private List<ResBean> home_res;
        /**
         * One entry per submission, each with its own state, media, grade and comment thread.
         */
        private List<HandsBean> hands;

        public String getTeacher_pic() {
            return teacher_pic;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getHandnums() {
            return handnums;
        }

        public String getKidnums() {
            return kidnums;
        }

        public String getAdder_id() {
            return adder_id;
        }

        public List<ResBean> getHome_res() {
            return home_res;
        }

        public List<HandsBean> getHands() {
            return hands;
        }

        /**
         * One submission. state "1" waits for grading, "2" is graded; score runs 0 to 100.
         */
        public static class HandsBean implements Serializable {
            private String id;
            private String homework_id;
            private AccountBean account;
            private String add_time_i;
            /**
             * A string, so checks must use equals rather than ==; a value other than "1" or "2" is
             * not rejected here.
             */
            private String state;
            private String hand_content;
            private List<ResBean> res;
            private String comment;
            /**
             * A string that a caller must parse, e.g. Integer.parseInt("85") gives 85, while a
             * null or empty string makes it throw NumberFormatException.
             */
            private String score;
            /**
             * A thread of comments, separate from the single comment string above.
             */
            private List<CommentList> comments;

            public String getId() {
                return id;
            }

            public String getHomework_id() {
                return homework_id;
            }

            public AccountBean getAccount() {
                return account;
            }

            public String getAdd_time_i() {
                return add_time_i;
            }

            public String getState() {
                return state;
            }

            public String getHand_content() {
                return hand_content;
            }

            public List<ResBean> getRes() {
                return res;
            }

            public String getComment() {
                return comment;
            }

            public String getScore() {
                return score;
            }

            public List<CommentList> getComments() {
                return comments;
            }

            /**
             * Serializable because a serialized HandsBean carries its account with it, and a
             * non-serializable field would make that fail.
             */
            public static class AccountBean implements Serializable {
                private String headerpic;
                private String nickname;

                public String getHeaderpic() {
                    return headerpic;
                }

                public String getNickname() {
                    return nickname;
                }
            }

            /** A comment on the submission; reply_to_account_id "0" when it answers nobody. */
            public static class CommentList implements Serializable {
                private String id;
                private String account_id;
                private String replyer_type;
                private String reply_name;
                /**
                 * Test with "0".equals(...) to tell a plain comment from a reply to someone.
                 */
                private String reply_to_account_id;
                private String reply_to_name;
                private String content;

                public String getId() {
                    return id;
                }

                public String getAccount_id() {
                    return account_id;
                }

                public String getReplyer_type() {
                    return replyer_type;
                }

                public String getReply_name() {
                    return reply_name;
                }

                public String getReply_to_account_id() {
                    return reply_to_account_id;
                }

                public String getReply_to_name() {
                    return reply_to_name;
                }

                public String getContent() {
                    return content;
                }
            }
        }
    }

    /** A picture, a video (.mp4) or a recording (.wav, res_len in seconds). */
    public static class ResBean implements Serializable {
        /**
         * Path or URL whose ending tells the kind: "a.mp4" is a video, "b.wav" a recording,
         * anything else a picture.
         */
        private String res;
        /**
         * Seconds as a string, e.g. "12" for a 12-second recording.
         */
        private String res_len;

        public String getRes() {
            return res;
        }

        public String getRes_len() {
            return res_len;
        }
    }
}
