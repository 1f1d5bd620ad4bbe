/*
 * Wraps one tag name in DataBean; the outer class holds nothing itself.
 */
package com.miberex.edu.bean;

/**
 * 标签
 */
public class BiaoQianBean {
    public static class DataBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
