package com.miberex.edu.bean;

import android.graphics.Rect;
import com.xuexiang.xui.widget.imageview.preview.enitity.IPreviewInfo;

/**
 * A picture for the preview: its URL and where its thumbnail sits on screen.
 */
public class ImageViewInfo implements IPreviewInfo {

    private String url;
    private Rect bounds;

    public ImageViewInfo(String url) {
        this.url = url;
    }

    @Override
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public Rect getBounds() {
        return bounds;
    }

    public void setBounds(Rect bounds) {
        this.bounds = bounds;
    }
}
