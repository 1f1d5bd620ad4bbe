// Stand-in for FloatWindow (com.yhao.floatwindow, not served here): only the members this app calls.
package com.yhao.floatwindow;

import android.view.View;

public abstract class IFloatWindow {

    public abstract View getView();
}
