/*
 * Default values for the fold view's attributes, plus the three codes the stateTvGravity attribute
 * maps to state line placement. DEFAULT_STATE_GRAVITY equals GRAVITY_END.
 */
package com.prinono.foldtextviewlibrary;

class FoldConstants {
    //默认最大折叠行数
    static final int DEFAULT_MAX_LINES = 3;
    //默认动画时长
    static final int DEFAULT_ANIM_DURATION = 300;
    //默认文字大小
    static final int DEFAULT_TEXT_SIZE = 16;
    //默认行间距倍数
    static final float DEFAULT_LINE_SPACING = 1.0f;
    //默认图标宽度(sp)
    static final int DEFAULT_DRAWABLE_SIZE = 12;
    //默认间距
    static final int DEFAULT_PADDING = 10;
    //默认位置（end）
    static final int DEFAULT_STATE_GRAVITY = 2;
    static final int GRAVITY_START = 0;
    static final int GRAVITY_CENTER = 1;
    static final int GRAVITY_END = 2;
}
