/*
 * Contract for a view that can be shown, hidden Normal or End, reset, and given a screen mode.
 */
package com.miberex.edu.ui.activity;

public interface ViewAction {

    public enum HideType {
        Normal,
        End
    }
    public abstract void show();

    public abstract void hide(HideType type);

    public abstract void reset();

    public abstract void setScreenModeStatus(AliyunScreenMode currentMode);
}
