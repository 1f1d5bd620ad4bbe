/*
 * Holds the square's menu entries as a list of DataBean, each a numeric id and a display name, all
 * read-only.
 */
package com.miberex.edu.bean;

import java.util.List;

/**
 * 广场的栏目 (/api/free/square/menu).
 */
public class SquareMenuBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
