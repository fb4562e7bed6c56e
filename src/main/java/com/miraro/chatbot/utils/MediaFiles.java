/*
 * Handles media the user picks for the chat. handleSelectedMedia sorts a picked Uri by file
 * extension, sends images to ImageUploadProcessor and sends videos through handleVideo.
 * handleVideo checks the size limit, then either starts a SaveFileTask thread or reuses a URL
 * already uploaded. Each accepted video is also shown at once through sendMediaMessage, which
 * builds a message map for whichever chat activity or fragment ChatViewRegistry holds. Video
 * thumbnails are cached as JPEGs under aivedio/, named by an MD5 of the file URI; saveThumbnail
 * writes them and resolveImagePath finds them again. Video support and its byte limit are static
 * state that setVideoConfig fills; helpers also read and write serialized objects.
 */
package com.miraro.chatbot.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.miraro.chatbot.ChatMainActivity;
import com.miraro.chatbot.core.ElvaCore;
import com.miraro.chatbot.model.ChatMessage;
import com.miraro.chatbot.network.task.SaveFileTask;
import com.miraro.chatbot.op.ChatMainFragment;
import com.miraro.chatbot.view.ChatViewRegistry;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

public class MediaFiles {

    /**
     * Both stay at their defaults, false and 0, until setVideoConfig runs, so isVideoSupported
     * returns false before that.
     */
    private static boolean videoSupported;
    private static int videoMaxSize;

    /**
     * Starts new Upload thread.
     */
    public static void startUploadThread(Activity activity, File file, String imgFlag,
                                  String timestamp, String threadName) {
        // The upload runs on its own named thread while sendMediaMessage below shows the message
        // straight away; both get the same flag and timestamp.
        SaveFileTask saveFile = new SaveFileTask(activity, file, imgFlag, timestamp);
        Thread uploaderThread = new Thread(saveFile, threadName);
        uploaderThread.start();
        sendMediaMessage(activity, file, imgFlag, timestamp);
    }

    /**
     * Returns the path of a locally saved thumbnail for the media when one exists.
     */
    public static String resolveImagePath(Context activity, String path, String imgFlag) {
        if ("1".equals(imgFlag) && null != path && path.startsWith("file://")) {
            return path;
        }
        if ("1".equals(imgFlag) || "2".equals(imgFlag)) {
            String uriMD5 = path.startsWith("/") ? StringUtils
                    .md5Hex("file://" + path) : StringUtils.md5Hex(path);
            // Looks only in the app files directory; on a miss, and for any other flag, the input
            // path is returned unchanged.
            File file = new File(activity.getFilesDir()
                    .getAbsolutePath(), "aivedio/" + uriMD5 + ".jpg");
            if (file.exists()) {
                path = "file://" + file.getAbsolutePath();
            }
        }
        return path;
    }

    /**
     * Depending on type select media
     * @param uploadActivity activity that picked the media
     * @param intent result holding the target Uri
     */
    static void handleSelectedMedia(Activity uploadActivity, Intent intent) {
        Uri targetUri = intent.getData();
        try {
            String path = LanguageMapper.getFilePathFromUri(uploadActivity, targetUri);
            LogBuffer.logOnly(path);
            if (path == null) {
                LanguageMapper.showNoPngUploadToast(uploadActivity);
                return;
            }
            // The file is read only below API 23 or when external storage is mounted; otherwise
            // the no-PNG toast is shown.
            if (Build.VERSION.SDK_INT < 23
                    || Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                File file = new File(path);
                String fileName = file.getName();
                if (null != fileName) {
                    //get index
                    int index = fileName.lastIndexOf(".");
                    // lastIndexOf gives -1 when there is no dot, and index > 0 also rejects a name
                    // that starts with its only dot. Both cases fall through to the format-error
                    // toast below.
                    if (index > 0 && index < fileName.length()) {
                        // Lower-casing makes the match case-insensitive: "Clip.MP4" yields ".mp4".
                        String fileNameLower = fileName.substring(index)
                                .toLowerCase();
                        if (".mp4".equals(fileNameLower)
                                || ".3gp".equals(fileNameLower)) {
                            if (isVideoSupported()) {
                                handleVideo(uploadActivity, file);
                            } else {
                                LanguageMapper.showToast(uploadActivity,
                                        "media_upload_err_format");
                            }
                        } else if (".png".equals(fileNameLower)
                                || ".jpg".equals(fileNameLower)
                                || ".jpeg".equals(fileNameLower)
                                || ".bmp".equals(fileNameLower)
                                || ".gif".equals(fileNameLower)) {
                            // Integer division by 1000 means only files above about 4 MB pass
                            // true: 4,000,999 bytes gives 4000 (false), while 4,001,000 gives 4001
                            // (true).
                            if (file.length() / 1000 > 4000L) {
                                ImageUploadProcessor.compressAndUpload(uploadActivity, true, path);
                            } else {
                                ImageUploadProcessor.compressAndUpload(uploadActivity, false, path);
                            }
                        } else {
                            LanguageMapper.showToast(uploadActivity,
                                    "media_upload_err_format");
                        }
                        // Every extension branch ends here, so the toast below is reached only
                        // when the dot test fails.
                        return;
                    }
                    LanguageMapper.showToast(uploadActivity, "media_upload_err_format");
                } else {
                    LanguageMapper.showNoPngUploadToast(uploadActivity);
                }
            } else {
                LanguageMapper.showNoPngUploadToast(uploadActivity);
            }
        } catch (Exception e) {
            // Any exception, including one from resolving the Uri, ends with the no-PNG toast.
            LanguageMapper.showNoPngUploadToast(uploadActivity);
            e.printStackTrace();
        }
    }

    /**
     * handle Video
     * @param file file
     */
    private static void handleVideo(Activity activity, File file) {
        int size = (int) file.length();
        // maxSize is in bytes and comes straight from setVideoConfig.
        int maxSize = getMaxVideoSize();
        if (size > maxSize) {
            // The limit is shown in whole megabytes: 20,971,520 bytes gives 20.
            LanguageMapper.showToast(activity, "aihelp_media_upload_err_size", maxSize / 1024 / 1024);
        } else {
            if (activity != null) {
                String path = "file://" + file.getAbsolutePath();
                // A non-empty URL means this file was uploaded before. The result is then reported
                // again and the message shown, without a new upload thread.
                String serverPath = FileUploader.getUploadedUrl(path);
                String timestamp = String.valueOf(System.currentTimeMillis());
                if (TextUtils.isEmpty(serverPath)) {
                    startUploadThread(activity, file, "2", timestamp, "Upload-Vedio");
                } else {
                    FileUploader.notifyUploadResult(serverPath, "2", timestamp);
                    MediaFiles.sendMediaMessage(activity, file, "2", timestamp);
                }
            }
        }
    }

    /**
     * get video max size
     */
    public static int getMaxVideoSize() {
        // Returns 0 until setVideoConfig has been called.
        return videoMaxSize;
    }

    /**
     * send message
     * @param file file
     */
    public static void sendMediaMessage(Activity activity, File file, String imgFlag, String timeStamp) {
        ChatMessage sdkState = ElvaCore.getInstance()
                .getSdkState();
        Map<String, String> tmpMap = new HashMap<>();
        tmpMap.put("msg", "file://"
                + file.getAbsolutePath());
        tmpMap.put("imgFlag", imgFlag);
        tmpMap.put("timeStamp", timeStamp);
        LanguageMapper.hideKeyboard(activity);
        ChatMainActivity chatActivity = ChatViewRegistry.getChatActivity();
        ChatMainFragment chatFragment = ChatViewRegistry.getChatFragment();
        // Activity and fragment are checked separately, so when both are registered the message
        // goes to both.
        if (chatActivity != null) {
            sendToActivity(chatActivity, tmpMap, sdkState, activity);
        }
        if (chatFragment != null) {
            sendToFragment(chatFragment, tmpMap, sdkState, activity);
        }

    }

    /**
     * Reads a serialized object from a file.
     *
     * @param cxt      directory path
     * @param fileName String
     * @return Object
     */
    public static synchronized Object readObjectFromFile(String cxt,
                                                         String fileName) {
        // Returns null both for a missing file and for any read or deserialization error. It is
        // synchronized on the class together with writeObjectToFile, so neither runs while the
        // other does.
        Object temp = null;
        FileInputStream in = null;
        ObjectInputStream objIn = null;
        try {
            File file = new File(cxt, fileName);
            if (!file.exists()) {
                return null;
            }
            in = new FileInputStream(file);
            objIn = new ObjectInputStream(in);
            temp = objIn.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Closing the ObjectInputStream also closes the FileInputStream under it.
            if (objIn != null) {
                try {
                    objIn.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return temp;
    }

    /**
     * Writes a serialized object to a file.
     *
     * @param cxt      directory path
     * @param fileName String
     * @param obj      Object
     */
    public static synchronized void writeObjectToFile(String cxt,
                                                      String fileName, Object obj) {
        // If the storage test fails, nothing is written and no error is reported.
        if (Build.VERSION.SDK_INT < 23
                || Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File file2 = new File(cxt);
            if (!file2.exists()) {
                file2.mkdirs();
            }
            File file = new File(file2, fileName);
            FileOutputStream out = null;
            ObjectOutputStream objOut = null;
            try {
                // The file is deleted and recreated, so each call replaces the whole content.
                file.delete();
                file.createNewFile();
                out = new FileOutputStream(file);
                objOut = new ObjectOutputStream(out);
                objOut.writeObject(obj);
                objOut.close();
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The finally block also covers the path where writeObject throws before the
                // closes above; closing a file stream a second time has no effect.
                if (out != null) {
                    try {
                        out.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (objOut != null) {
                    try {
                        objOut.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Get video thumbnail.
     *
     * @param url video path
     */
    public static Bitmap extractVideoThumbnail(String url) {

        MediaMetadataRetriever media = new MediaMetadataRetriever();
        Bitmap bitmap = null;
        try {
            media.setDataSource(url, new HashMap<String, String>());

            // Duration metadata is in milliseconds and getFrameAtTime takes microseconds, so
            // multiplying by 1000 and halving picks the middle: a 10,000 ms clip gives 5,000,000
            // µs. OPTION_CLOSEST_SYNC takes the key frame nearest that time.
            bitmap = media
                    .getFrameAtTime(
                            Long.parseLong(media
                                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION))
                                    * 1000 / 2, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            if (bitmap == null) {
                return null;
            }
            return Bitmap.createBitmap(bitmap);
        } catch (Exception e) {
            // bitmap is still null here unless the frame was read and only the later step failed.
            return bitmap;
        } finally {
            try {
                // release runs on every path, and its own errors are ignored.
                media.release();
            } catch (Exception e) {
            }
        }

    }

    /**
     * save video thumbnail
     *
     * @param bitmap  Bitmap
     * @param url     String
     * @param appPath String
     */
    public static void saveThumbnail(Bitmap bitmap, String url,
                                     String appPath) {
        if (null == url || null == appPath || null == bitmap) {
            return;
        }
        try {
            // Uses the same MD5 key as resolveImagePath. appPath must be the app files directory
            // for resolveImagePath to find the result.
            String uriMD5 = url
                    .startsWith("/") ? StringUtils.md5Hex("file://"
                    + url) : StringUtils.md5Hex(url);
            File file = new File(appPath, "aivedio/"
                    + uriMD5 + ".jpg");
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            FileOutputStream out = new FileOutputStream(file);
            // JPEG at quality 85; an existing thumbnail is overwritten.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isVideoSupported() {
        // A zero or negative limit disables video even when the flag is true.
        return videoSupported && videoMaxSize > 0;
    }

    private static void sendToFragment(ChatMainFragment chatFragment, Map<String, String> tmpMap, ChatMessage sdkState, Activity activity) {
        // With the conversation shown, the map goes through ChatMessageSender. Otherwise it is
        // added to the list with the SDK state's message type and id.
        if (chatFragment.getisShowConversation()) {
            ChatMessageSender.displayMessage(tmpMap, activity);
        } else {
            chatFragment.showMsgInList(sdkState.getMessageType(),
                    sdkState.getMessageId(), tmpMap, 0);
        }
    }

    private static void sendToActivity(ChatMainActivity chatActivity, Map<String, String> tmpMap,
                                       ChatMessage sdkState, Activity activity) {
        // Same routing as sendToFragment, using the activity's own isShowConversation.
        if (chatActivity.isShowConversation()) {
            ChatMessageSender.displayMessage(tmpMap, activity);
        } else {
            chatActivity.showMsgInList(sdkState.getMessageType(),
                    sdkState.getMessageId(), tmpMap, 0);
        }
    }

    /**
     * Until this runs, handleSelectedMedia rejects .mp4 and .3gp files with the format toast; size
     * is a byte count.
     */
    public static void setVideoConfig(boolean isSupported, int size) {
        videoSupported = isSupported;
        videoMaxSize = size;
    }
}
