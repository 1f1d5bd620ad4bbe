// Stand-in for PictureSelector 2.5 support build (com.luck.picture.lib, not served here): look of the
// picker screens. The stand-in hands picking and preview to system apps, so these values are kept only.
package com.luck.picture.lib.style;

public class PictureParameterStyle {

    public boolean isChangeStatusBarFontColor;
    public boolean isOpenCompletedNumStyle;
    public boolean isOpenCheckNumStyle;
    public int pictureStatusBarColor;
    public int pictureTitleBarBackgroundColor;
    public int pictureFolderCheckedDotStyle;
    public int pictureLeftBackIcon;
    public int pictureTitleTextColor;
    public int pictureCancelTextColor;
    public int pictureCheckedStyle;
    public int pictureBottomBgColor;
    public int pictureCheckNumBgStyle;
    public int picturePreviewTextColor;
    public int pictureUnPreviewTextColor;
    public int pictureCompleteTextColor;
    public int pictureUnCompleteTextColor;
    public int picturePreviewBottomBgColor;
    public int pictureOriginalControlStyle;
    public int pictureOriginalFontColor;
    public int pictureExternalPreviewDeleteStyle;
    public boolean pictureExternalPreviewGonePreviewDelete;
}
