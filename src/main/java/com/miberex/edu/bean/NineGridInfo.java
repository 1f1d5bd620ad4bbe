package com.miberex.edu.bean;

import java.util.List;

/**
 * A text with up to nine pictures. showType 0 lays the pictures out as a grid, any other value
 * fills the width; spanType is the grid's span style.
 */
public class NineGridInfo {
    private String content;
    private List<ImageViewInfo> imgUrlList;
    private int spanType;
    private int showType;

    public String getContent() {
        return content;
    }

    public List<ImageViewInfo> getImgUrlList() {
        return imgUrlList;
    }

    public int getSpanType() {
        return spanType;
    }

    public int getShowType() {
        return showType;
    }
}
