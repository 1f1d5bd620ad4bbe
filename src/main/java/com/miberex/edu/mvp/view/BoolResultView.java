/*
 * Screens implement it to get a loading flag and, for each operation, a message, success flag and
 * resulting state.
 */
package com.miberex.edu.mvp.view;

/**
 * 点赞、收藏、关注等操作结果，optType 区分操作
 */
public interface BoolResultView {
    void showLoading(int what, boolean show);

    void onOptResult(int optType, String tips, boolean success, boolean state);
}
