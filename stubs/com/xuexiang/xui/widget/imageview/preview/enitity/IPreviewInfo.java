// Stand-in for XUI 1.0.9-support (not served here): what PreviewBuilder needs to know of each picture.
package com.xuexiang.xui.widget.imageview.preview.enitity;

import android.graphics.Rect;

public interface IPreviewInfo {

    /** Address of the picture. */
    String getUrl();

    /** Where the thumbnail sat on screen when the preview was asked for (may be empty). */
    Rect getBounds();
}
