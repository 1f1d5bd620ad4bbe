/*
 * Holds a single DataBean, not a list: the next live time plus the lessons under it as ListBean
 * entries. Each lesson gives its name, teacher, logo, start time, study count and status, all
 * through getters.
 */
package com.miberex.edu.bean;

import java.util.List;

/**
 * 体验课 (/api/free/trail/list): the next live time and the lessons. status: 0 未开始, 1 直播中, 2 已结束.
 */
public class TrialLessonBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Kept as the string the reply sends; nothing here parses it, so any date handling is left
         * to the caller.
         */
        private String liveTime;
        private List<ListBean> list;

        public String getLiveTime() {
            return liveTime;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int id;
            private String lessonName;
            private String teacherName;
            private String lessonLogo;
            private String startTime;
            private int countStudy;
            /**
             * An int here, while ShiXueKeBean keeps its lesson status as a String.
             */
            private int status;

            public int getId() {
                return id;
            }

            public String getLessonName() {
                return lessonName;
            }

            public String getTeacherName() {
                return teacherName;
            }

            public String getLessonLogo() {
                return lessonLogo;
            }

            public String getStartTime() {
                return startTime;
            }

            public int getCountStudy() {
                return countStudy;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
