package com.miberex.edu.manager;

import android.content.Context;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.HttpOption;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.DownloadTaskListener;
import com.arialyy.aria.core.inf.IEntity;
import com.arialyy.aria.core.processor.IHttpFileLenAdapter;
import com.arialyy.aria.core.task.DownloadTask;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Downloads a file with Aria and passes the running and complete events of its tasks to a
 * listener. It takes Aria's events itself (it is a DownloadTaskListener), so it needs no generated
 * proxy.
 */
public class AnyRunnDownload implements DownloadTaskListener {

    private DownloadListener mListener;
    /** The state of the last task event, as Aria's IEntity.STATE_* values. */
    private int mStatus = IEntity.STATE_OTHER;

    public interface DownloadListener {
        void onTaskRunning(DownloadTask task);

        void onTaskComplete(DownloadTask task);
    }

    public AnyRunnDownload(Context context) {
        Aria.init(context);
        Aria.download(this).register();
    }

    public void setOnDownLoadListener(DownloadListener listener) {
        mListener = listener;
    }

    /**
     * Starts downloading url into the file at path.
     */
    public void start(String path, String url) {
        File parent = new File(path).getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        Aria.download(this).load(url).setFilePath(path).option(new HttpOption().setFileLenAdapter(new FileLength())).create();
    }

    /**
     * Reads Content-Length whatever the case of its name, as HTTP allows; Aria's own reader
     * takes the name's exact case only.
     */
    static class FileLength implements IHttpFileLenAdapter {
        @Override
        public long handleFileLen(Map<String, List<String>> headers) {
            for (Map.Entry<String, List<String>> header : headers.entrySet()) {
                if ("Content-Length".equalsIgnoreCase(header.getKey()) && !header.getValue().isEmpty()) {
                    return Long.parseLong(header.getValue().get(0).trim());
                }
            }
            return -1;
        }
    }

    /**
     * IEntity.STATE_RUNNING (4) while a download runs, else the state of the last task event.
     */
    public int getStatus() {
        List<DownloadEntity> running = Aria.download(this).getDRunningTask();
        if (running != null && !running.isEmpty()) {
            return IEntity.STATE_RUNNING;
        }
        return mStatus;
    }

    public void unRegister() {
        Aria.download(this).unRegister();
    }

    @Override
    public void onTaskRunning(DownloadTask task) {
        mStatus = task.getState();
        if (mListener != null) {
            mListener.onTaskRunning(task);
        }
    }

    @Override
    public void onTaskComplete(DownloadTask task) {
        mStatus = task.getState();
        if (mListener != null) {
            mListener.onTaskComplete(task);
        }
    }

    @Override
    public void onWait(DownloadTask task) {
        mStatus = task.getState();
    }

    @Override
    public void onPre(DownloadTask task) {
        mStatus = task.getState();
    }

    @Override
    public void onTaskPre(DownloadTask task) {
        mStatus = task.getState();
    }

    @Override
    public void onTaskResume(DownloadTask task) {
        mStatus = task.getState();
    }

    @Override
    public void onTaskStart(DownloadTask task) {
        mStatus = task.getState();
    }

    @Override
    public void onTaskStop(DownloadTask task) {
        mStatus = task.getState();
    }

    @Override
    public void onTaskCancel(DownloadTask task) {
        mStatus = task.getState();
    }

    @Override
    public void onTaskFail(DownloadTask task, Exception e) {
        mStatus = IEntity.STATE_FAIL;
    }

    @Override
    public void onNoSupportBreakPoint(DownloadTask task) {
    }
}
