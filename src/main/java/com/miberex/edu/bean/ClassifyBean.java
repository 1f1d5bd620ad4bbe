/*
 * Holds one course's periods split by kind: data.record lists recorded periods as id and name, and
 * data.live lists live periods with a play time and two status strings.
 */
package com.miberex.edu.bean;

import java.util.List;

/**
 * 课程的课时 (/api/period/list): recorded periods and live periods.
 */
public class ClassifyBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<RecordBean> record;
        private List<LiveBean> live;

        public List<RecordBean> getRecord() {
            return record;
        }

        public List<LiveBean> getLive() {
            return live;
        }

        /**
         * A recorded period carries no time or status, only its id and name.
         */
        public static class RecordBean {

            private int id;
            private String periodName;

            public int getId() {
                return id;
            }

            public String getPeriodName() {
                return periodName;
            }
        }

        public static class LiveBean {

            private int id;
            private String periodName;
            private String playTime;
            /**
             * Both statuses are strings here, though ClassReminderBean keeps status as an int, so
             * moving a value between them needs a conversion.
             */
            private String status;
            private String isStatus;

            public int getId() {
                return id;
            }

            public String getPeriodName() {
                return periodName;
            }

            public String getPlayTime() {
                return playTime;
            }

            public String getStatus() {
                return status;
            }

            public String getIsStatus() {
                return isStatus;
            }
        }
    }
}
