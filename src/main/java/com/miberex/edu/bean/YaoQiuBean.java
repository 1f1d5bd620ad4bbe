/*
 * Holds a lesson period's homework requirement together with the works already handed in: period
 * and teacher names, a total, the purchase flag, the task text and a list of works. Each ListBean
 * is one work with its author, text, media, counters and the viewer's like and follow flags.
 * praiseCount, praiseStatus and isFollow have setters so a row can be updated in place, while the
 * remaining fields keep the values they were loaded with.
 */
package com.miberex.edu.bean;

import java.util.List;

/**
 * 作业要求和已交的作业 (/api/free/studentOpus/require). isBuy 1 shows the submit button.
 */
public class YaoQiuBean {

    /**
     * Null when the response has no data object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String periodName;
        private String teacherName;
        /**
         * total comes from the response and is not derived from list, so the two can differ.
         */
        private int total;
        /**
         * Holds the raw int from the response and is 0 when the response leaves it out.
         */
        private int isBuy;
        private String taskCase;
        /**
         * Null when the response has no list, so check it before using size() or iterating.
         */
        private List<ListBean> list;

        public String getPeriodName() {
            return periodName;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public int getTotal() {
            return total;
        }

        public int getIsBuy() {
            return isBuy;
        }

        public String getTaskCase() {
            return taskCase;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int id;
            private int userId;
            private String name;
            private String avatar;
            private String createTime;
            private String introduce;
            private List<String> pictureUrlList;
            private String videoUrl;
            private int praiseCount;
            private int commentCount;
            private int praiseStatus;
            private int isFollow;

            public int getId() {
                return id;
            }

            public int getUserId() {
                return userId;
            }

            public String getName() {
                return name;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getIntroduce() {
                return introduce;
            }

            public List<String> getPictureUrlList() {
                return pictureUrlList;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public int getPraiseCount() {
                return praiseCount;
            }

            /**
             * praiseCount and praiseStatus are set separately; a caller that toggles a like has to
             * update both to keep them consistent.
             */
            public void setPraiseCount(int praiseCount) {
                this.praiseCount = praiseCount;
            }

            /**
             * commentCount has no setter, so it stays at the loaded value.
             */
            public int getCommentCount() {
                return commentCount;
            }

            public int getPraiseStatus() {
                return praiseStatus;
            }

            public void setPraiseStatus(int praiseStatus) {
                this.praiseStatus = praiseStatus;
            }

            public int getIsFollow() {
                return isFollow;
            }

            /**
             * Stored as given and only on this work; other works in the list by the same userId
             * keep their old flag unless the caller updates them too.
             */
            public void setIsFollow(int isFollow) {
                this.isFollow = isFollow;
            }
        }
    }
}
