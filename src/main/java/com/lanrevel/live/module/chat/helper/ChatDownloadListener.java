package com.lanrevel.live.module.chat.helper;

import com.liulishuo.filedownloader.break_;
import com.liulishuo.filedownloader.do_;

/**
 * No-op base so subscribers override only the callbacks they need; PropDownloadManager fans every
 * shared task event out to these.
 */
public class ChatDownloadListener extends break_ {
    @Override
    public void case__4(do_ task, int soFarBytes, int totalBytes) {

    }

    @Override
    public void catch__2(do_ task) {

    }

    @Override
    public void else__4(do_ task, int soFarBytes, int totalBytes) {

    }

    @Override
    public void goto__3(do_ task, int soFarBytes, int totalBytes) {

    }

    @Override
    public void if__3(do_ task) {

    }

    @Override
    public void new__4(do_ task, Throwable e) {

    }
}
