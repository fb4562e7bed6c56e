/*
 * Reads the base path from ElvaCore's config and creates it, with any parent directories, when it
 * is missing; a blank path is skipped, and a failed mkdirs only prints to standard output.
 */
package com.miraro.chatbot.message2;

import com.miraro.chatbot.core.ElvaCore;
import com.miraro.chatbot.utils.StringUtils;

import java.io.File;

/**
 * Prepares the download directory the FAQ, AIML and video files are stored in.
 */
public class BotHelper {

    public static void prepareDownloadDir() {
        String dir = ElvaCore.getInstance().getConfig().getBasePath();
        if (!StringUtils.isBlank(dir)) {
            File file = new File(dir);
            if (!file.exists() && !file.mkdirs()) {
                System.out.println("Elva cannot create " + dir);
            }
        }
    }
}
