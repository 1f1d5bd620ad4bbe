package com.miberex.edu.util;

/**
 * EventBus event: the collapsing title bar is collapsed (true) or open again (false).
 */
public class SelectedFlag {
    private final boolean selected;

    public SelectedFlag(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }
}
