/*
 * One help and feedback entry with a title, a description and a local expand flag for showing it
 * in a list. The text getters go through StringUtils.convertNull.
 */
package com.miberex.edu.bean;

import com.miberex.edu.util.StringUtils;

/**
 * 个人中心：帮助与反馈中每条帮助与反馈信息的bean类
 */

public class HelpInfo {
    /**
     * Starts collapsed; only setOpen changes it.
     */
    private boolean isOpen = false;//标记当前项是否展开

    public HelpInfo() {
        this.helpTitle = helpTitle;
        this.helpDesc = helpDesc;
    }

    public HelpInfo(String helpTitle, String helpDesc) {
        this.helpTitle = helpTitle;
        this.helpDesc = helpDesc;
    }

    public void setHelpTitle(String helpTitle) {
        this.helpTitle = helpTitle;
    }

    public void setHelpDesc(String helpDesc) {
        this.helpDesc = helpDesc;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public String helpTitle; // 帮助与反馈信息的主标题
    public String helpDesc; // 对主标题的描述

    public String getHelpTitle() {
        return StringUtils.convertNull(helpTitle);
    }
    public String getHelpDesc() {
        return StringUtils.convertNull(helpDesc);
    }
}
