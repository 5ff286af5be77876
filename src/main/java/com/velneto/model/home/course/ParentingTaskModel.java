/*
 * Holds a class's parenting tasks for one week, one summary per task with its poster, text,
 * submission and grading counts and attached media. The model, each entry and the reused
 * ParentingTaskInfoModel.ResBean are all Serializable, so the whole list can be serialized.
 */
package com.velneto.model.home.course;

import java.io.Serializable;
import java.util.List;

/**
 * 亲子任务列表: the tasks of a class in one week.
 */
public class ParentingTaskModel implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Counts are strings. The number still to grade comes from parsing hands_num and
     * check_hands_num, e.g. "5" and "3" leave 2.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String teacher_pic;
        private String teacher_name;
        private String add_time;
        private String title;
        private String content;
        private String class_name;
        /** 已提交 */
        private String hands_num;
        /** 已批改 */
        private String check_hands_num;
        /** 1 老师, 其他 园长 */
        private String from;
        private String adder_id;
        /**
         * Uses the detail model's ResBean type, so the same media handling serves both the list
         * and the detail.
         */
        private List<ParentingTaskInfoModel.ResBean> res;

        public String getId() {
            return id;
        }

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

        public String getClass_name() {
            return class_name;
        }

        public String getHands_num() {
            return hands_num;
        }

        public String getCheck_hands_num() {
            return check_hands_num;
        }

        public String getFrom() {
            return from;
        }

        public String getAdder_id() {
            return adder_id;
        }

        public List<ParentingTaskInfoModel.ResBean> getRes() {
            return res;
        }
    }
}
