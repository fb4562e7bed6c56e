/*
 * Wraps the FileDownloader library in a lazily created singleton that downloads prop files into an
 * app download directory and answers questions about them. init sets up the library and forces the
 * instance, whose constructor points the library's default save root at getDownloadDir. download
 * attaches one shared static listener that fans each task event out to the ChatDownloadListener
 * set, and that set is guarded by the class lock. downloadWithCallback instead uses a one-off
 * listener that hands back the saved path or null. The status and path queries derive library ids
 * and file names from the URL.
 */
package com.lanrevel.live.module.chat.helper;

import android.app.Application;
import android.os.Environment;
import android.text.TextUtils;

import com.lanrevel.live.app.AppState;
import com.lanrevel.live.app.core.SessionManager;
import com.lanrevel.live.callback.ValueCallback;
import com.lanrevel.live.data.model.chat.PropCategory;
import com.lanrevel.live.data.model.chat.VPBProp;
import com.lanrevel.live.data.model.user.MainInfoResponse;
import com.lanrevel.live.util.log.Logger;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

public class PropDownloadManager {

    /**
     * Setting the default save root makes every later getDefaultSaveRootPath and
     * getDefaultSaveFilePath call in this class resolve inside getDownloadDir.
     */
    private PropDownloadManager() {
        FileDownloadUtils.setDefaultSaveRootPath(getDownloadDir());
        FileDownloader.setup(AppState.getAppContext());
    }

    /**
     * Returns false for a null or empty path, and also when File construction or the existence
     * check throws.
     */
    private boolean fileExists(String path) {
        try {
            return !TextUtils.isEmpty(path) && (new File(path)).exists();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Configures the library with a plain URL-connection creator, then forces the singleton so the
     * constructor's save-root setup runs before any download is started.
     */
    public static void init(Application context) {
        FileDownloader.setupOnApplicationOnCreate(context).connectionCreator(new FileDownloadUrlConnection.Creator());
        getInstance();
    }

    /**
     * Single listener given to every task from download. Each callback holds the class lock while
     * it iterates the registered listeners in registration order. A listener must not add or
     * remove listeners from inside a callback, because the lock is reentrant and the set would
     * change mid-iteration.
     */
    private static final FileDownloadListener downloadListener = new FileDownloadListener() {
        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            synchronized (PropDownloadManager.class) {
                if (isNotEmpty(listeners)) {
                    for (ChatDownloadListener listener : listeners) {
                        listener.pending(task, soFarBytes, totalBytes);
                    }
                }
            }
        }

        @Override
        protected void warn(BaseDownloadTask task) {
            synchronized (PropDownloadManager.class) {
                if (isNotEmpty(listeners)) {
                    for (ChatDownloadListener listener : listeners) {
                        listener.warn(task);
                    }
                }
            }
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            synchronized (PropDownloadManager.class) {
                if (isNotEmpty(listeners)) {
                    for (ChatDownloadListener listener : listeners) {
                        listener.paused(task, soFarBytes, totalBytes);
                    }
                }
            }
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            synchronized (PropDownloadManager.class) {
                if (isNotEmpty(listeners)) {
                    for (ChatDownloadListener listener : listeners) {
                        // Logged once per registered listener for each progress event, not once
                        // per event.
                        Logger.print("TTTT", "onProgress");
                        listener.progress(task, soFarBytes, totalBytes);
                    }
                }
            }
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            synchronized (PropDownloadManager.class) {
                if (isNotEmpty(listeners)) {
                    for (ChatDownloadListener listener : listeners) {
                        listener.completed(task);
                    }
                }
            }
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            synchronized (PropDownloadManager.class) {
                if (isNotEmpty(listeners)) {
                    for (ChatDownloadListener listener : listeners) {
                        listener.error(task, e);
                    }
                }
            }
        }
    };

    /**
     * A null or zero-size collection counts as empty, so dispatch is skipped when nothing is
     * registered.
     */
    private static boolean isNotEmpty(Collection collection) {
        return collection != null && collection.size() > 0;
    }

    private static PropDownloadManager instance;

    /**
     * Double-checked creation under the class lock, which is the same lock that guards the
     * listener set.
     */
    public static PropDownloadManager getInstance() {
        if (instance == null) {
            synchronized (PropDownloadManager.class) {
                if (instance == null) {
                    instance = new PropDownloadManager();
                }
            }
        }
        return instance;
    }

    public static void pauseAll() {
        // The true argument also removes the library's foreground notification when its service is
        // stopped.
        FileDownloader.getImpl().pauseAll();
        FileDownloader.getImpl().stopForeground(true);
    }

    /**
     * Flattens every category's props into one new list. It yields an empty list when the session
     * has no main info or no categories, and skips null prop lists and null props. For example,
     * categories [A: [p1, null], B: null] yield [p1].
     */
    public List<VPBProp> getAllProps() {
        List<VPBProp> vpbProps = new ArrayList<>();
        MainInfoResponse mainInfo = SessionManager.getInstance().getMainInfo();
        if (mainInfo != null && mainInfo.getPropCategories() != null) {
            for (PropCategory category : mainInfo.getPropCategories()) {
                if (category.getVpbProps() != null) {
                    for (VPBProp prop : category.getVpbProps()) {
                        if (prop != null) {
                            vpbProps.add(prop);
                        }
                    }
                }
            }
        }
        return vpbProps;
    }

    public boolean isDownloaded(String url) {
        // The id is built from the URL and the save root directory. The path argument is the
        // existing local file, or null when getLocalPath finds none.
        byte status = FileDownloader.getImpl().getStatus(FileDownloadUtils.generateId(url, FileDownloadUtils.getDefaultSaveRootPath()), getLocalPath(url));
        return status == -3 || status == 11;
    }

    public boolean isDownloading(String url) {
        try {
            // The id is built from the URL and its default save file path, the same pair download
            // passes to setPath, so it matches tasks started here. Any status outside the six
            // listed codes counts as downloading.
            byte status = FileDownloader.getImpl().getStatus(FileDownloadUtils.generateId(url, FileDownloadUtils.getDefaultSaveFilePath(url)), null);
            return status != -3 && status != -1 && status != -2 && status != 0 && status != 11 && status != 10;
        } catch (IllegalStateException e) {
            e.printStackTrace();
            // If the status query throws IllegalStateException, the URL is reported as not
            // downloading.
            return false;
        }
    }

    /**
     * Returns the save root joined with the file name the library derives from the URL, but only
     * when that file already exists. Otherwise it returns null, including when path generation
     * throws.
     */
    public String getLocalPath(String url) {
        try {
            String path = FileDownloadUtils.generateFilePath(
                    FileDownloadUtils.getDefaultSaveRootPath(),
                    FileDownloadUtils.generateFileName(url));
            if (!TextUtils.isEmpty(path) && fileExists(path)) {
                return path;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * LinkedHashSet keeps registration order for dispatch and ignores duplicate registrations.
     * Being static, it is shared by all callers.
     */
    private static HashSet<ChatDownloadListener> listeners = new LinkedHashSet<>();

    /**
     * A null listener is ignored, and adding one that is already registered has no effect.
     */
    public void addListener(ChatDownloadListener listener) {
        if (listener != null) {
            synchronized (PropDownloadManager.class) {
                listeners.add(listener);
            }
        }
    }

    /**
     * A null or empty URL is ignored. Creation and start errors are only printed, so callers learn
     * of later failures only through a registered listener's error callback.
     */
    public void download(String url) {
        if (TextUtils.isEmpty(url)) return;
        try {
            BaseDownloadTask task = FileDownloader.getImpl().create(url);
            task.setListener(downloadListener);
            // Caps progress callbacks at 300 per task and spaces speed updates at least 400 ms
            // apart.
            task.setCallbackProgressTimes(300);
            task.setMinIntervalUpdateSpeed(400);
            // The false flag makes the path a full file path under the save root, not a directory.
            task.setPath(FileDownloadUtils.getDefaultSaveFilePath(url), false);
            task.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void removeListener(ChatDownloadListener listener) {
        if (listener != null) {
            synchronized (PropDownloadManager.class) {
                listeners.remove(listener);
            }
        }
    }

    /**
     * Falls back to "<cacheDir>/download" when external storage is unusable.
     */
    public String getDownloadDir() {
        String cacheDir;
        // use the external files dir unless external storage is unmounted and removable, or the dir is missing
        File externalFilesDir = AppState.getAppContext().getExternalFilesDir("download");
        if ((!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && Environment.isExternalStorageRemovable())|| externalFilesDir == null) {
            cacheDir = null;
        } else {
            cacheDir = externalFilesDir.getPath();
        }

        if (TextUtils.isEmpty(cacheDir)) {
            cacheDir = String.format("%s/download", AppState.getAppContext().getCacheDir().getPath());
        }
        return cacheDir;
    }

    /**
     * Events from this task reach only the given callback, never the registered
     * ChatDownloadListeners. The callback is not called on pause or warn, nor when creating or
     * starting the task throws, since that exception is only printed.
     */
    public void downloadWithCallback(String url, ValueCallback<String> callback) {
        try {
            BaseDownloadTask task = FileDownloader.getImpl().create(url);

            task.setListener(new FileDownloadListener() {
                @Override
                protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                }

                @Override
                protected void warn(BaseDownloadTask task) {

                }

                @Override
                protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                }

                @Override
                protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                }

                @Override
                protected void completed(BaseDownloadTask finish) {
                    // The path is the one set below, the default save file path for the URL.
                    if (callback != null)
                        callback.accept(finish.getPath());
                }

                @Override
                protected void error(BaseDownloadTask task, Throwable e) {
                    // Null signals failure to the callback.
                    if (callback != null)
                        callback.accept(null);
                }
            });
            task.setCallbackProgressTimes(300);
            task.setMinIntervalUpdateSpeed(400);
            task.setPath(FileDownloadUtils.getDefaultSaveFilePath(url), false);
            task.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
