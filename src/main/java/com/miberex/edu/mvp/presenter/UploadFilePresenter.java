/*
 * Uploads images for an UploadFileView. Each public method turns the view's loading indicator on
 * with code 20 and hands the file or files to a FileModel under a request tag. The callback then
 * turns the indicator off and reports through uploadSuccess. Success with at least one returned
 * path reports true together with the list. A null or empty list, or any failure, reports false; a
 * failure passes the model's error message and a null list.
 */
package com.miberex.edu.mvp.presenter;

import com.miberex.edu.mvp.model.FileModel;
import com.miberex.edu.mvp.view.UploadFileView;
import com.miberex.edu.request.RequestListCallBack;

import java.io.File;
import java.util.List;

/**
 * 文件上传的presenter
 */
public class UploadFilePresenter {

    /**
     * Called from both callbacks after the request returns, as well as at the start of each
     * upload.
     */
    private UploadFileView mUploadFileView;
    private FileModel mFileModel;
    public UploadFilePresenter(UploadFileView uploadFileView){
        this.mUploadFileView = uploadFileView;
        // Each presenter owns its own FileModel, created here so that callers never supply one.
        mFileModel = new FileModel();
    }

    public void uploadImageFile(File file){
        mUploadFileView.showLoading(20, true);
        // The same string is both the model's request tag and the callback's tag. String.class
        // makes the callback deliver the response as a List<String>, which arrives in onSuccess as
        // pathList.
        mFileModel.uploadSingleFile(file, "uploadUserIconFile", new RequestListCallBack<String>("uploadUserIconFile", String.class){
            @Override
            public void onSuccess(String tag, List<String> pathList) {
                mUploadFileView.showLoading(20, false);
                // A reply with no paths counts as a failed upload. For example, an empty list []
                // leads to uploadSuccess("response path is empty", false, []), so the list itself
                // is still passed rather than null.
                if(pathList == null || pathList.size() == 0){
                    mUploadFileView.uploadSuccess("response path is empty", false, pathList);
                }else{
                    mUploadFileView.uploadSuccess("上传成功", true, pathList);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // The indicator is switched off before the result, so the view is never left
                // loading on failure.
                mUploadFileView.showLoading(20, false);
                mUploadFileView.uploadSuccess(errMsg, false, null);
            }
        });
    }

    /**
     * Same flow as the single-file overload, except that the files go through uploadFiles under
     * the tag "uploadImageFiles".
     */
    public void uploadImageFile(List<File> fileList){
        mUploadFileView.showLoading(20, true);
        mFileModel.uploadFiles(fileList, "uploadImageFiles", new RequestListCallBack<String>("uploadImageFiles", String.class){
            @Override
            public void onSuccess(String tag, List<String> pathList) {
                mUploadFileView.showLoading(20, false);
                // The same empty-reply rule applies: a null or zero-size list is reported as
                // false.
                if(pathList == null || pathList.size() == 0){
                    mUploadFileView.uploadSuccess("response path is empty", false, pathList);
                }else{
                    mUploadFileView.uploadSuccess("上传成功", true, pathList);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                mUploadFileView.showLoading(20, false);
                mUploadFileView.uploadSuccess(errMsg, false, null);
            }
        });
    }



}
