/*
 * Reports an upload outcome with its tip text, success flag and file paths.
 */
package com.miberex.edu.view;

import java.util.List;

public interface UploadView extends BaseView{
    void onUploadResult(String tips, boolean success, List<String> filePaths);
}
