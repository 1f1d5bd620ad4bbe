/*
 * Groups help entries under a type label. getHelpList returns a new empty list when the field is
 * null, so adding to that result does not change this object.
 */
package com.miberex.edu.bean;

import com.miberex.edu.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 帮助与反馈
 */
public class HelpList {
    public String helpType;
    public List<HelpInfo> helpList;

    public HelpList(String helpType, List<HelpInfo> helpList) {
        this.helpType = helpType;
        this.helpList = helpList;
    }

    public String getHelpType() {
        return StringUtils.convertNull(helpType);
    }
    public List<HelpInfo> getHelpList() {
        return  helpList == null?new ArrayList<>():helpList;
    }

}
