package com.miberex.edu.view;

public interface TaskView extends BaseView {
    /**
     * @param taskType:         通知类型
     * @param success:        task执行结果
     * @param tips:            提示文字
     */
    void onTaskResult(int taskType, String tips, boolean success);
}
