package com.velneto.model.home.sign;

import java.util.List;

/**
 * 请假记录: kids' leave requests; state "1" pending, "2" agreed, "-1" refused.
 */
public class HomeSignLeaveListModel {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String id;
        private KidInfo kid_info;
        private String add_time;
        private String content;
        private String start_time;
        private String end_time;
        private String leave_len;
        private String state;
        private List<ResBean> res;
        private List<Comments> comments;

        public String getId() {
            return id;
        }

        public KidInfo getKid_info() {
            return kid_info;
        }

        public String getAdd_time() {
            return add_time;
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

        public List<Comments> getComments() {
            return comments;
        }

        public static class KidInfo {
            private String headerpic;
            private String name;

            public String getHeaderpic() {
                return headerpic;
            }

            public String getName() {
                return name;
            }
        }

        public static class ResBean {
            private String res;

            public String getRes() {
                return res;
            }
        }

        public static class Comments {
            private String id;
            private String account_id;
            private String reply_name;
            private String reply_to_account_id;
            private String reply_to_name;
            private String content;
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

            public String getLeave_id() {
                return leave_id;
            }
        }
    }
}
