package com.miraro.chatbot.model;
import java.io.Serializable;

/**
 * Size record of a downloaded video, kept in the serialized "videoinfo" map.
 */
public class DownloadVideoInfo implements Serializable {
    private long downloadVideoSize;

    public long getDownloadVideoSize() {
        return downloadVideoSize;
    }

    public void setDownloadVideoSize(long downloadVideoSize) {
        this.downloadVideoSize = downloadVideoSize;
    }
}
