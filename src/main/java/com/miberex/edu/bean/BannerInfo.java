/*
 * A carousel item that holds one picture address, read through StringUtils.emptyIfNull.
 */
package com.miberex.edu.bean;

import com.miberex.edu.util.StringUtils;

/**
 * 首页轮播图
 */
public class BannerInfo {
    public String picture;
    public String getPic() {
        return StringUtils.emptyIfNull(picture);
    }
}
