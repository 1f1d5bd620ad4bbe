/*
 * Holds one page number, which is 0 until setPage is called.
 */
package com.miberex.edu.bean;

public class HomePageBean {

    int page;
    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
