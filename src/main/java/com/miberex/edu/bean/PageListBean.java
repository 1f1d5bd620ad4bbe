/*
 * Wraps one page of records with its page number and page total; hasMore is true while current <
 * pages (2 of 5 gives true, 5 of 5 gives false).
 */
package com.miberex.edu.bean;

import java.util.List;

/**
 * 分页
 */
public class PageListBean<T> {
    public int current;
    public int pages;
    public List<T> records;

    public int getCurrent() {
        return current;
    }

    public int getPages() {
        return pages;
    }

    public List<T> getRecords() {
        return records;
    }

    public boolean hasMore() {
        return current < pages;
    }
}
