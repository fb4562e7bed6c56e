/*
 * Holds an activity, file, file name and audio id captured at construction. When run, it hands all
 * four to FileUploader.upload on the executing thread, with no exception handling here.
 */
package com.miraro.chatbot.network.task;

import android.app.Activity;

import com.miraro.chatbot.utils.FileUploader;

import java.io.File;

public class SaveFileTask implements Runnable {
    private Activity activity;
    private File file;
    private String fileName;
    private String audioId;

    public SaveFileTask(Activity act, File file, String fileName, String audioId) {
        activity = act;
        this.file = file;
        this.fileName = fileName;
        this.audioId = audioId;
    }

    @Override
    public void run() {
        FileUploader.upload(activity, file, fileName, audioId);
    }
}
