package com.miberex.edu.bean;

/**
 * 课程分页列表
 */
public class CourseListBean extends PageListBean<CourseList> {
}
