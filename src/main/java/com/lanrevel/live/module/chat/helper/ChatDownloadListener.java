/*
 * Empty FileDownloadListener whose callbacks all do nothing, so subclasses override only the
 * events they need. PropDownloadManager's shared task listener forwards each download event to
 * every registered instance.
 */
package com.lanrevel.live.module.chat.helper;

import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.BaseDownloadTask;

public class ChatDownloadListener extends FileDownloadListener {
    @Override
    public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

    }

    @Override
    public void warn(BaseDownloadTask task) {

    }

    @Override
    public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

    }

    @Override
    public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

    }

    @Override
    public void completed(BaseDownloadTask task) {

    }

    @Override
    public void error(BaseDownloadTask task, Throwable e) {

    }
}
