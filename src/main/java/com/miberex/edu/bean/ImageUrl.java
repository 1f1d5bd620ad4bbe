/*
 * Wraps the urls string; getUrls passes it through StringUtils.emptyIfNull.
 */
package com.miberex.edu.bean;

import com.miberex.edu.util.StringUtils;

/**
 * 图片上传后返回的地址
 */
public class ImageUrl {
    public String getUrls() {
        return StringUtils.emptyIfNull(urls);
    }

    public String urls;
}
