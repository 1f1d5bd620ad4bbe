package com.miberex.edu.view;

import java.util.List;

/**
 * Generic list callback. tag separates lists when one view receives several.
 */
public interface ListView<T> extends BaseView {
    /**
     * @param tag 标识列表
     * @param list 列表
     */
    void onList(String tag, List<T> list);
}
