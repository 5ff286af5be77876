/*
 * Holds a month of attendance: a list of days, each with a flag and its entries, and beside it a
 * teacher count block and a kid count block that share CountsBean. One SignDataBean type carries
 * every kind of entry, so fields that do not apply to an entry stay null. The nested ResBean and
 * Comment are reused by the leave list models, so adding or renaming a field here changes those
 * models too.
 */
package com.velneto.model.home.sign;

import java.util.List;

/**
 * 考勤月记录: one entry a day of the month, newest first; flag "1" perfect, "0" signed, "-1" absent, "-2" late, "-3" early, "-4" late and early.
 */
public class HomeSignListNewModel {
    /**
     * getData returns the stored list itself, so sorting it in place reorders this model.
     */
    private List<DataBean> data;
    /**
     * No rule here ties teacher and kid together. The class never assigns either one, so a reader
     * must allow for both being null.
     */
    private TeacherBean teacher;
    private KidBean kid;

    public List<DataBean> getData() {
        return data;
    }

    public TeacherBean getTeacher() {
        return teacher;
    }

    public KidBean getKid() {
        return kid;
    }

    public static class DataBean {
        private String date;
        /**
         * One day carries one flag string. A day that is both late and early reads "-4", not the
         * sum of "-2" and "-3", which would be -5.
         */
        private String flag;
        private List<SignDataBean> sign_data;

        public String getDate() {
            return date;
        }

        public String getFlag() {
            return flag;
        }

        public List<SignDataBean> getSign_data() {
            return sign_data;
        }

        /**
         * One entry of the day. content through comments mirror the fields of a leave in the leave
         * list models, and instead_tel plus the confirm_ fields mirror those of a pickup report,
         * so on any single entry many fields stay null.
         */
        public static class SignDataBean {
            private String id;
            private String categ;
            private String add_time;
            private String sign_time;
            private String sign_card_no;
            private String sign_pic;
            /**
             * This is the only int in the entry, so a sign_state that is never set reads 0 and
             * cannot be told apart from a real 0.
             */
            private int sign_state;
            private String content;
            private String start_time;
            private String end_time;
            private String leave_len;
            /**
             * This text state is a separate field from the int sign_state, and the two getters
             * return different types.
             */
            private String state;
            private List<ResBean> res;
            private List<Comment> comments;
            private String teacher_remark;
            private String instead_tel;
            private String parent_name;
            /**
             * need_confirm is text, not a boolean, so testing it is a string match.
             */
            private String need_confirm;
            private String confirm_time;
            private String confirm_content;
            private String confirm_pic;

            public String getId() {
                return id;
            }

            public String getCateg() {
                return categ;
            }

            public String getAdd_time() {
                return add_time;
            }

            public String getSign_time() {
                return sign_time;
            }

            public String getSign_card_no() {
                return sign_card_no;
            }

            public String getSign_pic() {
                return sign_pic;
            }

            public int getSign_state() {
                return sign_state;
            }

            public String getContent() {
                return content;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public String getLeave_len() {
                return leave_len;
            }

            public String getState() {
                return state;
            }

            public List<ResBean> getRes() {
                return res;
            }

            public List<Comment> getComments() {
                return comments;
            }

            public String getTeacher_remark() {
                return teacher_remark;
            }

            public String getInstead_tel() {
                return instead_tel;
            }

            public String getParent_name() {
                return parent_name;
            }

            public String getNeed_confirm() {
                return need_confirm;
            }

            public String getConfirm_time() {
                return confirm_time;
            }

            public String getConfirm_content() {
                return confirm_content;
            }

            public String getConfirm_pic() {
                return confirm_pic;
            }

            /**
             * Holds one picture reference as text. The kids' leave list subclasses it and the
             * teacher's leave model uses it directly.
             */
            public static class ResBean {
                private String res;

                public String getRes() {
                    return res;
                }
            }

            /**
             * One comment in a thread; the reply_to fields name the account and person it answers.
             * It has both t_leave_id and leave_id, so one type serves comments on either leave
             * list, and this class does not say which id is filled.
             */
            public static class Comment {
                private String id;
                private String account_id;
                private String reply_name;
                private String reply_to_account_id;
                private String reply_to_name;
                private String content;
                private String t_leave_id;
                private String leave_id;

                public String getId() {
                    return id;
                }

                public String getAccount_id() {
                    return account_id;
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

                public String getT_leave_id() {
                    return t_leave_id;
                }

                public String getLeave_id() {
                    return leave_id;
                }
            }
        }
    }

    /** 月统计: the month's counts, of the teacher or of the kid. */
    public static class CountsBean {
        /**
         * Every count is text, including class_rank, so sums and sorting need parsing first. For
         * example, late_num "3" and early_num "2" joined as strings give "32", not 5.
         */
        private String headerpic;
        private String class_rank;
        private String sign_in_num;
        private String sign_out_num;
        private String late_num;
        private String early_num;
        private String qj_num;
        private String abs_num;

        public String getHeaderpic() {
            return headerpic;
        }

        public String getClass_rank() {
            return class_rank;
        }

        public String getSign_in_num() {
            return sign_in_num;
        }

        public String getSign_out_num() {
            return sign_out_num;
        }

        public String getLate_num() {
            return late_num;
        }

        public String getEarly_num() {
            return early_num;
        }

        public String getQj_num() {
            return qj_num;
        }

        public String getAbs_num() {
            return abs_num;
        }
    }

    /**
     * Adds only the nickname to the counts; the teacher field is declared with this type.
     */
    public static class TeacherBean extends CountsBean {
        private String nickname;

        public String getNickname() {
            return nickname;
        }
    }

    /**
     * Adds name and dj_num to the counts; dj_num exists on the kid block only, not on CountsBean.
     */
    public static class KidBean extends CountsBean {
        private String name;
        private String dj_num;

        public String getName() {
            return name;
        }

        public String getDj_num() {
            return dj_num;
        }
    }
}
