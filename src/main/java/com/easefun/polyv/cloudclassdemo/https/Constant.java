/*
 * Holds two base URLs plus full endpoint URLs built by appending paths: both browsing-log
 * endpoints use the log base, while the comment endpoint uses the main base.
 */
package com.easefun.polyv.cloudclassdemo.https;

public class Constant {

    public static final String Base_Url_Log = "https://log.example";
    public static final String Base_Url = "https://api.example";
    public static final String BROWSINGLOG = Base_Url_Log + "/pc/browsingLog/addBrowsingLog";
    public static final String UPDATABROWSINGLOG = Base_Url_Log + "/pc/browsingLog/updateBrowsingLogs";
    public static final String PERIODCOMMENT = Base_Url+"/api/periodComment/add";
}
