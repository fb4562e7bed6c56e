/*
 * Fetches and caches content for a chat SDK: videos, AIML story or FAQ files, FAQ JSON and "faqop"
 * JSON, each in a directory built from the configured base path and usually the current language.
 * The public update and download methods check whether the wanted file is already on disk and
 * either report success through the callback or start a background thread that fetches the file
 * over HTTP GET and writes it there. A video counts as complete when its length matches a size
 * stored in a serialized "videoinfo" map. The delete methods remove the other files in a
 * directory, keeping the named ones. Both download workers are static synchronized, so all
 * background downloads share the class lock and run one at a time.
 */
package com.miraro.chatbot.utils;

import android.os.Build;

import com.miraro.chatbot.core.ElvaCore;
import com.miraro.chatbot.message2.ElvaBotHandler;
import com.miraro.chatbot.model.DownloadVideoInfo;
import com.miraro.chatbot.storage.AppConfig;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Set;
import java.util.zip.GZIPInputStream;

import org.fusesource.mqtt.client.Callback;

public class DownloadUtil {
    /**
     * 下载多媒体(视频)文件
     */
    private static void downloadVideoFile(final String baseadd, final String video,
                                          final Callback<Long> ll) {
        // A blank base path ends the call without starting a download or invoking the callback, so
        // the caller is never notified.
        String basePath = ElvaCore.getInstance().getConfig().getBasePath();
        if (StringUtils.isBlank(basePath))
            return;
        // No separator is inserted, so a base path of "/sdcard/elva/" yields "/sdcard/elva/video".
        StringBuilder sb = new StringBuilder();
        sb.append(basePath);
        sb.append("video");
        System.out.println("Elva ABDownloadUtil downloadVideoFile:" + sb.toString());
        final File dir = new File(sb.toString());
        boolean blu = false;
        // If mkdirs fails, nothing is downloaded and the callback is never called.
        if (!dir.exists()) {
            blu = dir.mkdirs();
            if (blu) {
                // The download runs on a new thread, so this method returns at once and the
                // callback fires on that worker thread.
                Thread t = new Thread() {
                    @Override
                    public void run() {
                        downloadFile(baseadd, dir, video, ll);
                    }
                };
                t.start();
            }
        } else {
            Thread t = new Thread() {
                @Override
                public void run() {
                    downloadFile(baseadd, dir, video, ll);
                }
            };
            t.start();
        }
    }

    /**
     * 下载aiml文件
     */
    private static void downloadAimlFile(String baseadd, final String version, final String file,
                                         final Callback<Void> ll) {
        final String address = baseadd + "/AIML/" + ElvaCore.getInstance().getConfig().getAppId() + "/" + version;
        String basePath = ElvaCore.getInstance().getConfig().getBasePath();
        if (StringUtils.isBlank(basePath))
            return;

        StringBuilder sb = new StringBuilder();
        sb.append(basePath);
        sb.append("aiml/");
        sb.append(AppConfig.getInstance().getLanguage());
        System.out.println("Elva ABDownloadUtil downloadAimlFile:" + sb.toString());
        // The directory is not created here; updateAimlFiles creates it before calling this.
        final File dir = new File(sb.toString());
        Thread t = new Thread() {
            @Override
            public void run() {
                downloadTextFile(address, dir, file, ll);
            }
        };
        t.start();
    }

    /**
     * 检测视频文件是否下载
     */
    private static boolean checkVideoFile(final String baseadd,
                                          final String videoIns, final Callback<Long> ll) {
        // Returns true only when the video directory already exists and the video is complete; in
        // every other case a download is started (when possible) and false is returned.
        String basePath = ElvaCore.getInstance().getConfig().getBasePath();
        if (StringUtils.isBlank(basePath))
            return false;

        String videoPath = basePath + "video";
        final File file = new File(videoPath);
        boolean blu = false;
        if (!file.exists()) {
            // Once the directory is created, downloadVideoFile finds it existing and starts the
            // download thread directly.
            blu = file.mkdirs();
            if (blu)
                downloadVideoFile(baseadd, videoIns, ll);
        } else {
            boolean isVideoComplete = isVideoComplete(
                    videoPath, videoIns);
            if (isVideoComplete) {
                return true;
            } else {
                downloadVideoFile(baseadd, videoIns, ll);
            }
        }
        return false;
    }

    /**
     * new File(null) throws NullPointerException; the catch turns that and any other exception
     * into false.
     */
    public static boolean fileExists(String path) {
        try {
            if (!new File(path).exists()) {
                return false;
            }

        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * The map is keyed by video name; 0 is returned when the stored map is missing, empty or has
     * no entry for this video.
     */
    private static long getSavedVideoSize(String folder, String video) {
        @SuppressWarnings("unchecked")
        HashMap<String, DownloadVideoInfo> dvif = (HashMap<String, DownloadVideoInfo>) MediaFiles
                .readObjectFromFile(folder, "videoinfo");
        if (dvif != null && dvif.size() > 0) {
            DownloadVideoInfo dvif1 = dvif.get(video);

            if (dvif1 != null) {

                return dvif1.getDownloadVideoSize();

            }
        }
        return 0;
    }

    private static void downloadFaqFile(String baseadd, final String faq,
                                        final Callback<Void> ll) {
        // The remote name and the local file name are the same value here, e.g. faq "f1.json" is
        // fetched from baseadd/FAQ/appId/f1.json and saved as f1.json.
        final String address = baseadd + "/FAQ/" + ElvaCore.getInstance().getConfig().getAppId() + "/" + faq;
        String basePath = ElvaCore.getInstance().getConfig().getBasePath();
        if (StringUtils.isBlank(basePath))
            return;

        // Builds basePath + "json/faq/" + language, the same directory updateFaqFiles creates and
        // deleteOldFaqFile prunes.
        StringBuilder sb = new StringBuilder();
        sb.append(basePath);
        sb.append("json");
        sb.append("/faq/");
        sb.append(AppConfig.getInstance().getLanguage());

        System.out.println("Elva ABDownloadUtil downloadFaqFile:" + sb.toString());
        final File dir = new File(sb.toString());
        Thread t = new Thread() {
            @Override
            public void run() {
                downloadTextFile(address, dir, faq, ll);
            }
        };
        t.start();
    }

    /**
     * Splits at the first dot and inserts the suffix before it: "a.b.xml" with ispeopleFile true
     * gives "a_story.b.xml". A blank name returns "", and a name with no dot makes substring throw
     * StringIndexOutOfBoundsException because indexOf returns -1.
     */
    public static String getFileNameWithSuffix(String faqFile, boolean ispeopleFile) {
        String faqNames = "";
        if (!StringUtils.isBlank(faqFile)) {
            String fileName = faqFile.substring(0, faqFile.indexOf("."));
            String fileExtName = faqFile.substring(faqFile.indexOf("."), faqFile.length());
            if (ispeopleFile) {
                faqNames = fileName + "_story" + fileExtName;
            } else {
                faqNames = fileName + "_faq" + fileExtName;
            }
        }
        return faqNames;
    }

    /**
     * storyFile and faqFile must be non-null because equals is called on them; blank values are
     * allowed and disable deletion for that kind.
     */
    public static void deleteOldAimlFile(String storyFile, String faqFile) {
        String basePath = ElvaCore.getInstance().getConfig().getBasePath();
        if (StringUtils.isBlank(basePath))
            return;

        StringBuilder sb = new StringBuilder();
        sb.append(basePath);
        sb.append("aiml");

        sb.append("/");
        sb.append(AppConfig.getInstance().getLanguage());
        String aimlFilePath = sb.toString();
        File aimlFilePathFile = new File(aimlFilePath);
        File[] files = aimlFilePathFile.listFiles();
        if (files != null && files.length > 0) {
            for (int i = 0; i < files.length; i++) {
                String deleteFile = files[i].getName();
                System.out.println("Elva ABDownloadUtil deleteOldAimlFile:" + deleteFile);
                // Files named exactly storyFile or faqFile are kept; directories are never
                // deleted.
                if (!storyFile.equals(deleteFile) && !faqFile.equals(deleteFile) && files[i] != null && files[i].isFile()) {
                    String fileName2 = files[i].getName();
                    boolean containstory = fileName2.contains("_story");
                    boolean containfaq = fileName2.contains("_faq");
                    // A "_story" file is removed only when a new story name was given; otherwise a
                    // file containing "_faq" is removed only when a new FAQ name was given.
                    // Example: storyFile "x_story.aiml", faqFile "" and files old_story.aiml and
                    // old_faq.aiml deletes old_story.aiml and keeps old_faq.aiml.
                    if (!StringUtils.isBlank(storyFile) && containstory) {
                        boolean delete = files[i].delete();
                        if (delete)
                            System.out.println("Elva ABDownloadUtil deleteOldAimlFile:删除story旧文件成功!");
                    } else if (!StringUtils.isBlank(faqFile) && containfaq) {
                        boolean delete = files[i].delete();
                        if (delete)
                            System.out.println("Elva ABDownloadUtil deleteOldAimlFile:删除faq旧文件成功!");
                    }

                }
            }
        }
    }

    /**
     * 下载faq opermode的数据
     */
    private static void downloadFaqOpFile(String baseadd, final String faqOpFile,
                                          final Callback<Void> ll) {
        // The URL segment is "OPerMode" and the local name equals faqOpFile.
        final String address = baseadd + "/OPerMode/" + ElvaCore.getInstance().getConfig().getAppId() + "/" + faqOpFile;

        String basePath = ElvaCore.getInstance().getConfig().getBasePath();

        if (StringUtils.isBlank(basePath))
            return;

        // Builds basePath + "json/faqop/" + language, matching updateFaqOpFiles and
        // deleteOldFaqOpFile.
        StringBuilder sb = new StringBuilder();
        sb.append(basePath);
        sb.append("json");
        sb.append("/faqop/");
        sb.append(AppConfig.getInstance().getLanguage());
        System.out.println("Elva ABDownloadUtil downloadFaqOPFile:" + sb.toString());
        final File dir = new File(sb.toString());
        Thread t = new Thread() {
            @Override
            public void run() {
                downloadTextFile(address, dir, faqOpFile, ll);
            }
        };
        t.start();
    }

    /*
     * return true 视频已存在;false 视频需要下载;
     */
    public static boolean downloadVideo(String baseadd, String videoIns,
                                        Callback<Long> ll) {
        // The preference set lists video names; a name in the set is checked on disk, any other
        // name is downloaded straight away.
        Set<String> downVideoName = PrefsHelper.getStringSet("down_video_names");
        boolean isIn = false;
        if (downVideoName != null && downVideoName.size() > 0) {
            // The loop keeps scanning after a match; the outcome only depends on whether any entry
            // equals videoIns.
            for (String down : downVideoName) {
                if (!StringUtils.isBlank(down)) {
                    if (down.equals(videoIns)) {
                        isIn = true;
                    }
                }
            }
            if (isIn) {
                // Returns true only for a listed video whose file is complete; an incomplete
                // listed video is re-downloaded by checkVideoFile and false is returned.
                boolean videoExist = checkVideoFile(baseadd, videoIns, ll);
                if (videoExist) {
                    return true;
                } else {
                    return false;
                }
            } else {
                downloadVideoFile(baseadd, videoIns, ll);
            }
        } else {
            downloadVideoFile(baseadd, videoIns, ll);
        }
        return false;
    }

    /*
     * return true 视频已存在;false 视频不存在;
     */
    private static boolean isVideoComplete(String videoPath, String video) {
        // videoPath must be the video directory, because getSavedVideoSize reads "videoinfo" from
        // the same folder.
        File file = new File(videoPath);
        if (file.exists()) {
            if (fileExists(file + "/" + video)) {
                File file2 = new File(file + "/" + video);
                // With no saved size the comparison is against 0, so a 1000-byte file with no
                // entry counts as incomplete and is deleted.
                if (file2.length() == getSavedVideoSize(videoPath, video)) {
                    return true;
                } else {
                    // delete video
                    file2.delete();
                    return false;
                }
            }
        }

        return false;
    }

    /**
     * 删除旧的faq文件
     */
    public static void deleteOldFaqFile(String faqFileName) {
        // faqFileName must be non-null; every other regular file in json/faq/language is deleted
        // and subdirectories are left alone.
        String basePath = ElvaCore.getInstance().getConfig().getBasePath();

        if (StringUtils.isBlank(basePath))
            return;

        StringBuilder sb = new StringBuilder();
        sb.append(basePath);
        sb.append("json/faq/");
        sb.append(AppConfig.getInstance().getLanguage());
        System.out.println("Elva ABDownloadUtil OldFaqFile:" + sb.toString());
        File file = new File(sb.toString());
        File[] files = file.listFiles();
        if (files != null && files.length > 0) {
            for (int i = 0; i < files.length; i++) {
                String fileName = files[i].getName();
                if (!faqFileName.equals(fileName) && files[i] != null && files[i].isFile()) {
                    boolean delete = files[i].delete();
                    if (delete)
                        System.out.println("Elva ABDownloadUtil deleteOldFaqFile:" + files[i].getName());
                }
            }
        }
    }

    /**
     * 下载
     *
     * @param urlAdd         下载路径
     * @param dir            下载的目录
     * @param fileName       保存本地的文件名
     * @param downloadResult 下载回调
     */
    private static synchronized void downloadFile(String urlAdd, File dir, String fileName,
                                                  Callback<Long> downloadResult) {
        // Static synchronized, so this and downloadTextFile lock on the class and only one
        // download of either kind runs at a time.
        HttpURLConnection httpURLConnection = null;
        InputStream io = null;
        OutputStream fos = null;
        try {
            //5.0以下系统改用http
            if (Build.VERSION.SDK_INT<Build.VERSION_CODES.LOLLIPOP&&!StringUtils.isBlank(urlAdd)&&urlAdd.contains("https://")){
                urlAdd = urlAdd.replace("https://","http://");
            }

            URL url = new URL(urlAdd);
            httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.setReadTimeout(30 * 1000);
            httpURLConnection.setConnectTimeout(30 * 1000);
            // getContentLength returns -1 when the server sends no length; that value is passed
            // unchanged to onSuccess.
            long serverFileSize = httpURLConnection.getContentLength();
            // A non-200 status is only logged; for error codes HttpURLConnection.getInputStream
            // throws IOException, which lands in the catch and calls onFailure.
            if (httpURLConnection.getResponseCode() != 200) {
                System.out.println("Elva startDownloadVideoFile downloadFile:" + httpURLConnection.getResponseCode() + " " + httpURLConnection.getResponseMessage());
            }
            io = httpURLConnection.getInputStream();
            // FileOutputStream truncates any existing file of the same name.
            fos = new FileOutputStream(dir + "/" + fileName);
            byte[] buffer = new byte[4096];
            int l = -1;
            // Copies in 4096-byte chunks until read returns -1 at end of stream.
            while ((l = io.read(buffer)) != -1) {
                fos.write(buffer, 0, l);

            }
            if (downloadResult != null) {
                System.out.println("Elva ABDownloadUtil downloadFile:下载完成");
                downloadResult.onSuccess(serverFileSize);
            }
        } catch (Exception e) {
            System.out.println("Elva ABDownloadUtil downloadFile:" + e.toString());
            // On failure the callback gets null and any partly written file is left in place.
            if (downloadResult != null) {
                downloadResult.onFailure(null);
            }
        } finally {
            // Streams are closed before the connection is disconnected.
            try {
                if (fos != null) {
                    fos.close();
                }
                if (io != null) {
                    io.close();
                }
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();

                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * When both new names are blank nothing is downloaded and no callback fires; the story name,
     * when present, takes precedence as the remote version.
     */
    public static void updateAimlFiles(String baseadd, String newStoryFileName, String newFaqFileName, String aimlFileName, Callback<Void> ll) {
        String basePath = ElvaCore.getInstance().getConfig().getBasePath();
        if (StringUtils.isBlank(basePath)) {
            // Marks the bot not ready, since no AIML can be stored without a base path.
            ElvaBotHandler.botReady=false;
            return;
        }
        StringBuilder aimlDirPath = new StringBuilder();
        aimlDirPath.append(basePath);
        aimlDirPath.append("aiml");
        aimlDirPath.append("/");
        aimlDirPath.append(AppConfig.getInstance().getLanguage());

        File aimlDirFile = new File(aimlDirPath.toString());
        // A freshly created directory cannot hold the file, so the download starts without an
        // existence check; if mkdirs fails nothing happens.
        if (!aimlDirFile.exists()) {
            boolean mkDirSuc = aimlDirFile.mkdirs();
            if (mkDirSuc) {
                if (!StringUtils.isBlank(newStoryFileName)) {
                    downloadAimlFile(baseadd, newStoryFileName, aimlFileName, ll);
                } else {
                    if (!StringUtils.isBlank(newFaqFileName)) {
                        downloadAimlFile(baseadd, newFaqFileName, aimlFileName, ll);
                    }
                }
            }
        } else {
            if (!StringUtils.isBlank(newStoryFileName)) {
                // The local name is aimlFileName regardless of which version is fetched.
                boolean fileExists = fileExists(aimlDirFile + "/" + aimlFileName);
                if (fileExists) {
                    // onSuccess runs synchronously on the caller's thread here, unlike the
                    // download path where it runs on the worker thread.
                    ll.onSuccess(null);
                } else {
                    downloadAimlFile(baseadd, newStoryFileName, aimlFileName, ll);
                }
            } else {
                if (!StringUtils.isBlank(newFaqFileName)) {
                    boolean fileExists = fileExists(aimlDirFile + "/" + aimlFileName);
                    if (fileExists) {
                        ll.onSuccess(null);
                    } else {
                        downloadAimlFile(baseadd, newFaqFileName, aimlFileName, ll);
                    }
                }
            }
        }
    }

    /**
     * 下载txt文本文件
     *
     * @param urlAdd         下载路径
     * @param dir            下载的目录
     * @param fileName       保存本地的文件名
     * @param downloadResult 下载回调
     */
    private static synchronized void downloadTextFile(String urlAdd, File dir, String fileName, Callback<Void> downloadResult) {
        HttpURLConnection httpURLConnection = null;
        BufferedReader bin = null;
        BufferedWriter bw = null;
        try {
            //5.0以下系统改用http
            if (Build.VERSION.SDK_INT<Build.VERSION_CODES.LOLLIPOP&&!StringUtils.isBlank(urlAdd)&&urlAdd.contains("https://")){
                urlAdd = urlAdd.replace("https://","http://");
            }

            URL url = new URL(urlAdd);
            httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setConnectTimeout(30 * 1000);
            httpURLConnection.setReadTimeout(30 * 1000);
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.setRequestProperty("accept", "*/*");
            httpURLConnection.setRequestProperty("Accept-Charset", "UTF-8");
            httpURLConnection.setRequestProperty("contentType", "UTF-8");
            httpURLConnection.setRequestProperty("Accept-Encoding", "identity");
            // setRequestProperty replaces earlier values for the same key, so only "gzip" is sent
            // as Accept-Encoding.
            httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
            httpURLConnection.connect();
            String contentEncoding = httpURLConnection.getContentEncoding();
            InputStreamReader isr = null;
            // A non-200 status is only logged; the following getInputStream call throws for error
            // codes and the catch reports failure.
            if (httpURLConnection.getResponseCode() != 200) {
                System.out.println("Elva ABDownloadUtil downloadFile:" + httpURLConnection.getResponseCode() + " " + httpURLConnection.getResponseMessage());
            }
            if (!StringUtils.isBlank(contentEncoding)) {
                // Only an exact "gzip" encoding is unwrapped with GZIPInputStream; any other value
                // is read as-is.
                if (contentEncoding.equals("gzip")) {
                    isr = new InputStreamReader(new GZIPInputStream(httpURLConnection.getInputStream()));
                } else {
                    isr = new InputStreamReader(httpURLConnection.getInputStream());
                }
            } else {
                // The reader uses the platform default charset because none is passed.
                isr = new InputStreamReader(httpURLConnection.getInputStream());
            }

            //字节流转换成字符流
            bin = new BufferedReader(isr);
            bw = new BufferedWriter(new FileWriter(new File(dir + "/" + fileName)));
            String len = null;
            // Each line is rewritten with the platform line separator, so CRLF input becomes the
            // local separator and a final newline is always added.
            while ((len = bin.readLine()) != null) {
                bw.write(len);
                bw.newLine();
                bw.flush();
            }
            if (downloadResult != null) {
                System.out.println("Elva ABDownloadUtil downloadFile:下载完成");
                downloadResult.onSuccess(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // onFailure receives null, and a partly written file stays on disk.
            if (downloadResult != null) {
                downloadResult.onFailure(null);
            }
        } finally {
            try {
                if (bw != null) {
                    bw.close();
                }
                if (bin != null) {
                    bin.close();
                }
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Existing files lead to a callback only in some cases: when "isFirstinit" is false it
     * succeeds at once; when true it succeeds only if the SDK language differs from the stored
     * "sqliteFaqLanguage".
     */
    public static void updateFaqFiles(String baseadd, String faqfileName, Callback<Void> ll) {
        String basePath = ElvaCore.getInstance().getConfig().getBasePath();
        if (StringUtils.isBlank(basePath))
            return;

        StringBuilder faqDirPath = new StringBuilder();
        faqDirPath.append(basePath);
        faqDirPath.append("json/faq/");
        faqDirPath.append(AppConfig.getInstance().getLanguage());

        File faqDirFile = new File(faqDirPath.toString());
        if (!faqDirFile.exists()) {
            // If mkdirs fails, no download starts and the callback is never called.
            boolean mkDirSuc = faqDirFile.mkdirs();
            if (mkDirSuc) {
                downloadFaqFile(baseadd, faqfileName, ll);
            }
        } else {
            boolean fileExists = fileExists(faqDirFile + "/" + faqfileName);
            if (fileExists) {
                boolean isFirstinit = PrefsHelper.getBoolean("isFirstinit");
                if (!isFirstinit) {
                    ll.onSuccess(null);
                } else {
                    String locale = ElvaCore.getInstance().getSdkState().getLanguage();
                    String sqliteFaqLanguage = PrefsHelper.getString("sqliteFaqLanguage");
                    boolean isSameLanguage = StringUtils.safeEquals(locale, sqliteFaqLanguage);
                    // Example: isFirstinit true, locale "en" and stored "en" means neither
                    // onSuccess nor a download happens.
                    if (!isSameLanguage) {
                        ll.onSuccess(null);
                    }
                }
            } else {
                // A missing file is downloaded on a background thread, which then reports success
                // or failure.
                downloadFaqFile(baseadd, faqfileName, ll);
            }

        }
    }

    /**
     * 删除旧的faqop文件
     */
    public static void deleteOldFaqOpFile(String fileName) {
        // fileName must be non-null; every other regular file in json/faqop/language is deleted.
        String basePath = ElvaCore.getInstance().getConfig().getBasePath();

        if (StringUtils.isBlank(basePath))
            return;

        StringBuilder faqDirPath = new StringBuilder();
        faqDirPath.append(basePath);
        faqDirPath.append("json/faqop/");
        faqDirPath.append(AppConfig.getInstance().getLanguage());
        System.out.println("Elva ABDownloadUtil OldFaqOPFile:" + faqDirPath.toString());
        File faqOPDirFile = new File(faqDirPath.toString());
        File[] files = faqOPDirFile.listFiles();
        if (files != null && files.length > 0) {
            for (int i = 0; i < files.length; i++) {
                String fileNames = files[i].getName();
                if (!fileName.equals(fileNames) && files[i] != null && files[i].isFile()) {
                    boolean delete = files[i].delete();
                    if (delete)
                        System.out.println("Elva ABDownloadUtil deleteOldFaqOPFile:" + files[i].getName());
                }
            }
        }
    }

    /**
     * Unlike updateFaqFiles there is no "isFirstinit" check: an existing file triggers onSuccess
     * only when the SDK language differs from "sqliteFaqOPLanguage", otherwise no callback fires.
     */
    public static void updateFaqOpFiles(String baseadd, final String faqOpFile, Callback<Void> ll) {
        String basePath = ElvaCore.getInstance().getConfig().getBasePath();
        if (StringUtils.isBlank(basePath))
            return;

        StringBuilder sb = new StringBuilder();
        sb.append(basePath);
        sb.append("json/faqop/");
        sb.append(AppConfig.getInstance().getLanguage());

        File opFaqDirFile = new File(sb.toString());
        if (!opFaqDirFile.exists()) {
            // If mkdirs fails, no download starts and no callback is made.
            boolean mkDirSuc = opFaqDirFile.mkdirs();
            if (mkDirSuc) {
                downloadFaqOpFile(baseadd, faqOpFile, ll);
            }
        } else {
            boolean fileExists = fileExists(opFaqDirFile + "/" + faqOpFile);
            if (fileExists) {
                String locale = ElvaCore.getInstance().getSdkState().getLanguage();
                String sqliteFaqLanguage = PrefsHelper.getString("sqliteFaqOPLanguage");
                boolean isSameLanguage = StringUtils.safeEquals(locale, sqliteFaqLanguage);
                if (!isSameLanguage) {
                    ll.onSuccess(null);
                }
            } else {
                downloadFaqOpFile(baseadd, faqOpFile, ll);
            }
        }
    }
}
