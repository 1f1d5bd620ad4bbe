/*
 * Holds one chosen image's URL, with a getter only.
 */
package com.miberex.edu.bean;

/**
 * 选中的图片
 */
public class ImageItemBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
