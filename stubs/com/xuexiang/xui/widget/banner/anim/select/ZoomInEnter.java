// Stand-in for XUI 1.0.9-support (not served here): the animation that enlarges the selected indicator dot.
package com.xuexiang.xui.widget.banner.anim.select;

import android.view.View;

public class ZoomInEnter {

    public void playOn(View view) {
        view.setScaleX(0.5f);
        view.setScaleY(0.5f);
        view.animate().scaleX(1.5f).scaleY(1.5f).setDuration(200).start();
    }

    public void reset(View view) {
        view.animate().cancel();
        view.setScaleX(1f);
        view.setScaleY(1f);
    }
}
