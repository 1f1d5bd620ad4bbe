/*
 * Holds the chapters of an on-demand course as a list of DataBean, each a period id and its name;
 * ClassifyBean.RecordBean carries the same two fields.
 */
package com.miberex.edu.bean;

import java.util.List;

/**
 * 点播课的章节 (/api/periodRecord/list).
 */
public class DianBoZhangJie {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String periodName;

        public int getId() {
            return id;
        }

        public String getPeriodName() {
            return periodName;
        }
    }
}
