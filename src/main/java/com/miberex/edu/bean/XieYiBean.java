/*
 * Holds the list of agreements and policies, each pairing a display name with the address of its
 * page.
 */
package com.miberex.edu.bean;

import java.util.List;

/**
 * 协议与政策 (/api/free/getTreaty).
 */
public class XieYiBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String treatyName;
        private String treatyUrl;

        public String getTreatyName() {
            return treatyName;
        }

        public String getTreatyUrl() {
            return treatyUrl;
        }
    }
}
