package com.miberex.edu.bean;

/**
 * 活动详情 (/api/free/activity/detail), read from the data of the reply. topic is an image URL.
 */
public class EventDateilsBean {

    private String title;
    private String topic;

    public String getTitle() {
        return title;
    }

    public String getTopic() {
        return topic;
    }
}
