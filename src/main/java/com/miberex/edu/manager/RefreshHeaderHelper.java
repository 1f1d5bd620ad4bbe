package com.miberex.edu.manager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Sets up a refresh layout's classic header the way the lists do: last update time now, shown as
 * "更新于 MM-dd HH:mm".
 */
public class RefreshHeaderHelper {

    public static void setupRefreshHeader(SmartRefreshLayout refreshLayout) {
        ClassicsHeader header = (ClassicsHeader) refreshLayout.getRefreshHeader();
        header.setLastUpdateTime(new Date(System.currentTimeMillis()));
        header.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
    }
}
