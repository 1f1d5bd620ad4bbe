package com.miberex.edu.bean;

/**
 * 关注用户
 */
public class FocusUserBean extends PageListBean<FocusUser> {
}
