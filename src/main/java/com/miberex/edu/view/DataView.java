package com.miberex.edu.view;

/**
 * 单个T类数据返回
 */
public interface DataView<T> extends BaseView {
    /**
     *  @param tag  数据标识
     *  @param t 数据
     */
    void onData(String tag, T t);
}
