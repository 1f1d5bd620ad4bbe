package com.miberex.edu.bean;

/**
 * 作品列表
 */
public class WorkListBean extends PageListBean<WorkList> {

}
