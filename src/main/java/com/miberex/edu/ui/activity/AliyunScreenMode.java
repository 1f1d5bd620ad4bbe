package com.miberex.edu.ui.activity;

public enum AliyunScreenMode {
    /**
     * Declaration order fixes the ordinals: Small is 0 and Full is 1.
     */
    Small, // 小屏模式
    Full // 全屏模式
}
