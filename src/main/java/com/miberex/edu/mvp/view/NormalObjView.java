/*
 * Generic screen callback: a loading flag, then one typed result delivered with a tag.
 */
package com.miberex.edu.mvp.view;

/**
 * 单个对象结果回调；失败时对象为 null
 */
public interface NormalObjView<T> {
    void showLoading(int what, boolean show);

    void onRequestObj(String tag, T t);
}
