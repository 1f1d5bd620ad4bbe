package com.miberex.edu.view;

/**
 * Collect results. hasCollef is true only when the request succeeded and the server returned "0".
 */
public interface CollectWorkView extends BaseView{
    /**
     * @param taskType:         通知类型
     * @param success:        task执行结果
     * @param tips:            提示文字
     */
    void onCollectResult(int taskType, String tips, boolean success, boolean hasCollef);
}
