package com.miberex.edu.bean;

import java.util.List;

/**
 * 多图上传 (/api/uploadMany): the urls of the uploaded pictures
 */
public class MoreImageUpDateBean {
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
