package com.miberex.edu.mvp.view;

import java.util.List;

/**
 * 列表结果回调；失败时 list 为 null，tag 为错误信息
 */
public interface NormalListView<T> {
    void showLoading(int what, boolean show);

    void onRequestList(String tag, List<T> list);
}
