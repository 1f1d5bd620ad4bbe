// Stand-in for FloatWindow (com.yhao.floatwindow, not served here): only the members this app calls.
package com.yhao.floatwindow;

import java.util.HashMap;
import java.util.Map;

public class FloatWindow {

    private static final String DEFAULT_TAG = "default_float_window_tag";
    private static final Map<String, IFloatWindow> sWindows = new HashMap<>();

    private FloatWindow() {
    }

    /** The window built under the default tag, or null when none was built. */
    public static IFloatWindow get() {
        return sWindows.get(DEFAULT_TAG);
    }
}
