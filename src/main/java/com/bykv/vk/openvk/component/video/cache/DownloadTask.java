/*
 * Serves as the runnable base for cache download tasks, holding the task's config, cache policy,
 * connection, headers and URL list in fields that subclasses read. A small state counter moves
 * once from idle to either started or canceled, and checkCanceled turns cancellation into a
 * CacheException so a running loop can stop. buildRequest turns one URL entry and a byte range
 * into an HTTP request. updateProgress turns byte counts into a rising percentage and posts it to
 * the progress listener.
 */
package com.bykv.vk.openvk.component.video.cache;

import androidx.annotation.NonNull;

import com.bykv.vk.openvk.component.video.core.cache.exception.CacheException;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

abstract class DownloadTask implements Runnable {

    /**
     * Counts every task constructed in the process; it only ever increases.
     */
    private static final AtomicLong INSTANCE_COUNT = new AtomicLong();

    protected volatile String cacheKey;
    protected volatile Connection connection;
    protected volatile TaskConfig config;

    protected final AtomicInteger counter = new AtomicInteger();

    protected final CachePolicy cachePolicy;
    protected final AtomicLong downloadedBytes = new AtomicLong();
    protected volatile List<Connection.Header> headers;

    /**
     * 0 means idle, 1 started, 2 canceled; each transition starts from 0, so a started task can't
     * be canceled through cancel(), and a canceled task can't be started.
     */
    private final AtomicInteger state = new AtomicInteger(0);

    protected ProgressListener progressListener;
    protected volatile UrlList urlList;
    protected volatile String rawKey;
    // When set, the next request is skipped once and buildRequest returns null
    protected volatile boolean skipNextRequest = false;
    /**
     * Highest percentage already reported; starting at -1 lets a first value of 0 through.
     */
    private int lastProgress = -1;

    public DownloadTask(TaskConfig config, CachePolicy cachePolicy) {
        INSTANCE_COUNT.incrementAndGet();
        this.config = config;
        this.cachePolicy = cachePolicy;
    }

    /**
     * Index of the URL entry behind the current connection, or 0 before any connection exists.
     */
    protected int getCurrentIndex() {
        return DownloadTask.this.connection == null ? 0 : DownloadTask.this.connection.request.index;
    }

    public boolean isStarted() {
        return DownloadTask.this.state.get() == 1;
    }

    /**
     * True only for index 1, which is also the index updateProgress requires in progress mode 2.
     */
    protected boolean isFirstConnection() {
        return DownloadTask.this.getCurrentIndex() == 1;
    }

    /**
     * Does nothing by default; subclasses may override it to react to failures.
     */
    protected void onError(Boolean flag, String message, @NonNull Throwable error) {
    }

    protected void cancel() {
        DownloadTask.this.state.compareAndSet(0, 2);
    }

    public void start() {
        DownloadTask.this.state.compareAndSet(0, 1);
    }

    public boolean isCanceled() {
        return DownloadTask.this.state.get() == 2;
    }

    /**
     * Builds a request for entry.url from the task headers plus a Range header and an optional
     * no-cache header, then executes it with a fresh client from the factory; returns null without
     * executing when skipNextRequest was set.
     */
    protected Response2 buildRequest(UrlList.UrlEntry entry, int start, int end, String method) throws IOException {
        HttpClient client = HttpClientFactory.get().createClient();
        Request request = new Request();
        Map<String, String> requestHeaders = new HashMap<>();
        request.url = entry.url;
        "HEAD".equalsIgnoreCase(method);
        List<Connection.Header> taskHeaders = DownloadTask.this.headers;
        if (taskHeaders != null && !taskHeaders.isEmpty()) {
            for (Connection.Header header : taskHeaders) {
                // Range and hop-specific headers from the task are dropped, so the range computed
                // below is the only one sent.
                if ("Range".equalsIgnoreCase(header.name) || "Connection".equalsIgnoreCase(header.name) || "Proxy-Connection".equalsIgnoreCase(header.name) || "Host".equalsIgnoreCase(header.name)) continue;
                requestHeaders.put(header.name, header.value);
            }
        }
        String range = Sdk.media.video.cache.proxy.core.net.util.ProxyUtils.buildRangeHeader(start, end);
        // buildRangeHeader may return null, and then no Range header is sent.
        if (range != null) {
            requestHeaders.put("Range", range);
        }
        if (NetworkConfig.noCache) {
            requestHeaders.put("Cache-Control", "no-cache");
        }
        DownloadManager manager = DownloadManager.getInstance();
        ConnectionRegistry registry = ConnectionRegistry.getInstance();
        // Without a connection the providers come from the download manager, otherwise from the registry
        boolean useManager = DownloadTask.this.connection == null;
        ByteSizeProvider sizeProvider = useManager ? manager.getSizeProvider() : registry.getSizeProvider();
        ByteSizeProvider fallbackProvider = useManager ? manager.getFallbackSizeProvider() : registry.getFallbackSizeProvider();
        if (sizeProvider != null || fallbackProvider != null) {
            if (sizeProvider != null) {
                sizeProvider.getSize(entry.index);
                throw null;
            }
            if (fallbackProvider != null) {
                fallbackProvider.getSize(entry.index);
                throw null;
            }
        }
        // Headers are attached before the skip check, so a skipped request is still fully built.
        request.headers = requestHeaders;
        if (DownloadTask.this.skipNextRequest) {
            DownloadTask.this.skipNextRequest = false;
            return null;
        }
        return client.execute(request);
    }

    /**
     * Lets download loops abort by exception as soon as cancel() has taken effect.
     */
    protected void checkCanceled() throws CacheException {
        if (this.isCanceled()) {
            throw new CacheException();
        }
    }

    /**
     * Ignores calls with a non-positive total or a negative current, then reports only in progress
     * mode 1, or in mode 2 for the first connection.
     */
    protected void updateProgress(int total, int current) {
        if (total <= 0) return;
        if (current < 0) {
            return;
        }
        int mode = NetworkConfig.progressMode;
        int index = DownloadTask.this.getCurrentIndex();
        if (mode == 1 || mode == 2 && index == 1) {
            // For example, current 50 of total 200 gives 25; values past the total are clamped to
            // 100.
            int percent = (int)((float)current / total * 100.0f);
            if (percent > 100) {
                percent = 100;
            }
            // Checking and storing under the lock keeps reported percentages strictly increasing
            // even when several threads report.
            synchronized (this) {
                if (percent <= this.lastProgress) {
                    return;
                }
                this.lastProgress = percent;
            }
            Sdk.media.video.cache.proxy.core.net.util.ProxyUtils.post(new Runnable() {

                @Override
                public void run() {
                    // Reads lastProgress when the runnable runs, so it may report a later
                    // percentage than the one that queued it.
                    ProgressListener listener = DownloadTask.this.progressListener;
                    if (listener != null) {
                        listener.onProgress(DownloadTask.this.urlList, DownloadTask.this.lastProgress);
                    }
                }
            });
        }
    }
}
