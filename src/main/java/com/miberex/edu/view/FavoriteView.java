package com.miberex.edu.view;

/**
 * Result callbacks for the favorite and like buttons. tips carries the message to show.
 */
public interface FavoriteView extends BaseView {

    /**
     * 喜欢按钮的点击结果
     *
     * @param tips:            提示文字
     * @param success:        task执行结果
     */
    void onFavoriteToggle(String tips, boolean success);

    /**
     * 点赞按钮的点击结果
     *
     * @param tips:            提示文字
     * @param success:        task执行结果
     */
    void onLikeToggle(String tips, boolean success);
}
