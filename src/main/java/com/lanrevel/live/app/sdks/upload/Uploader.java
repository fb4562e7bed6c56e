/*
 * Uploads an image from a content Uri to OSS storage and reports back through UploadCallback.
 * upload starts one AsyncTask per call. Its background thread decodes the Uri, saves it as a
 * temporary JPEG, tries ImageCompressor, builds a hashed object key, fetches temporary STS
 * credentials synchronously, then starts an OSS put and blocks until it ends. The outcome is
 * carried in an UploadResult and dispatched in onPostExecute, while progress flows through
 * publishProgress to onProgressUpdate and the callback.
 */
package com.lanrevel.live.app.sdks.upload;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.lanrevel.live.app.AppState;
import com.lanrevel.live.app.core.SessionManager;
import com.lanrevel.live.data.ApiResponse;
import com.lanrevel.live.data.api.ApiService;
import com.lanrevel.live.data.model.other.AliyunSTSResponse;
import com.lanrevel.live.module.chat.helper.cache.BitmapFiles;
import com.lanrevel.live.util.StringUtils;
import com.lanrevel.live.util.log.Logger;
import com.lanrevel.live.util.network.RetrofitClient;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import retrofit2.Call;

public class Uploader {

    /**
     * Tasks keyed by source Uri; uploading the same Uri again replaces its entry.
     */
    private Map<Uri, UploadTask> uploadTasks = new HashMap<>();
    private String pathPrefix;

    public Uploader(String pathPrefix) {
        this.pathPrefix = pathPrefix;
    }

    /**
     * Must be called on the main thread, as AsyncTask.execute requires; returns immediately.
     */
    public void upload(Uri uri, UploadCallback callback) {
        UploadTask task = new UploadTask(uri, callback);
        uploadTasks.put(uri, task);
        task.execute();
    }

    private class UploadTask extends AsyncTask<Object, Double, UploadResult> {
        private Uri uri;
        private UploadCallback callback;
        private ImageCompressor compressor;

        private boolean cancelRequested;
        private OSSAsyncTask<PutObjectResult> ossTask;

        public UploadTask(Uri uri, UploadCallback callback) {
            this.uri = uri;
            this.callback = callback;
            compressor = new ImageCompressor(AppState.getAppContext().getCacheDir());
        }

        /**
         * Runs on the worker thread and fills result in place; success stays false unless the put
         * returns status 200.
         */
        private void runUpload(UploadResult result) {
            Bitmap originalBitmap = null;
            InputStream inputStream = null;
            try {
                inputStream = AppState.getAppContext().getContentResolver().openInputStream(uri);
                originalBitmap = BitmapFactory.decodeStream(inputStream);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                originalBitmap = null;
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {

                    }
                }
            }
            File tmpDir = new File(AppState.getAppContext().getExternalCacheDir(), "temp_upload_compressor");
            if (!tmpDir.exists()) {
                tmpDir.mkdirs();
            }
            // A random UUID name keeps concurrent tasks from writing the same temporary file.
            File uriFile = new File(tmpDir, UUID.randomUUID().toString() + ".jpg");
            BitmapFiles.saveBitmap(originalBitmap, uriFile);

            File fileToUpload;
            try {
                // Any Throwable from compression, decode errors included, falls back to uploading
                // the uncompressed temporary JPEG; compressImage can also hand back uriFile itself
                // when the image is already small.
                fileToUpload = compressor.compressImage(uriFile, null);
            } catch (Throwable e) {
                fileToUpload = uriFile;
            }
            String objectKey = pathPrefix + "/" + buildObjectKey(fileToUpload);
            PutObjectRequest put = new PutObjectRequest("1v1-chat", objectKey, fileToUpload.getAbsolutePath());
            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    if (cancelRequested) {
                        ossTask.cancel();
                    }
                    // Fraction of bytes sent, from 0 to 1; e.g. 512 of 2048 bytes publishes 0.25.
                    double progress = (double) currentSize / totalSize;
                    publishProgress(progress);
                }
            });
            AliyunSTSResponse stsResponse = null;
            try {
                // Synchronous Retrofit call, possible because this runs off the main thread; a
                // null body throws into the catch below.
                Call<ApiResponse<AliyunSTSResponse>> call = RetrofitClient.getClient().create(ApiService.class).fetchAliyunSts();
                ApiResponse<AliyunSTSResponse> apiResponse = call.execute().body();
                if (apiResponse.isSuccess()) {
                    stsResponse = apiResponse.getData();
                }
                // With stsResponse null, createOssClient throws, the catch swallows it, and the
                // check after the try reports the failure.
                OSSClient ossClient = createOssClient(stsResponse);
                ossTask = ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        Logger.e("AliyunSdk", "asyncPutObject successed");
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        Logger.e("AliyunSdk", "asyncPutObject failed");
                    }
                });

                // Blocks until the put ends, so the status is known before runUpload returns; the
                // completed callback above only logs.
                ossTask.waitUntilFinished();
                // The success URL is the endpoint, the bucket name and the object key joined by
                // slashes.
                if (ossTask.getResult().getStatusCode() == 200) {
                    result.success = true;
                    String url = ossEndpoint() + "/" + "1v1-chat" + "/" + objectKey;
                    result.url = url;

                } else {
                    result.success = false;
                    result.errorMessage = "error";
                }
            } catch (Exception e) {
                // When credentials were obtained, an exception here leaves success false and
                // errorMessage null for onFailure.
                e.printStackTrace();
            }
            // Without credentials the task reports failure and returns before cleanup, so the
            // temporary files are deleted only when credentials were obtained.
            if (stsResponse == null) {
                result.success = false;
                result.errorMessage = "unknow error";
                return;
            }
            try {
                if (fileToUpload.exists()) {
                    fileToUpload.delete();
                }
                if (uriFile.exists()) {
                    uriFile.delete();
                }
            } catch (Throwable e) {

            }
        }

        /**
         * Hashes user id, current time and file name with MD5, then keeps the file's extension.
         * Example: a file named x.jpg yields the hash followed by .jpg; a name with no dot, or
         * only a leading dot, gets no extension.
         */
        private String buildObjectKey(File file) {
            String userId = SessionManager.currentUserId();
            StringBuilder srcKey = new StringBuilder();
            if (!TextUtils.isEmpty(userId)) {
                srcKey.append(userId);
            }
            srcKey.append(System.currentTimeMillis());
            srcKey.append(file.getName());

            String extName = null;
            int extIndex = file.getName().lastIndexOf('.');
            if (extIndex > 0) {
                extName = file.getName().substring(extIndex + 1);
            }

            if (!TextUtils.isEmpty(extName)) {
                return String.format("%s.%s", StringUtils.md5(srcKey.toString()), extName);
            } else {
                return StringUtils.md5(srcKey.toString());
            }
        }

        /**
         * Runs on the main thread after doInBackground and calls exactly one of onSuccess or
         * onFailure.
         */
        @Override
        protected void onPostExecute(UploadResult result) {
            super.onPostExecute(result);
            if (result.success) {
                callback.onSuccess(uri, result.url);
            } else {
                callback.onFailure(uri, result.errorMessage);
            }
        }

        @Override
        protected UploadResult doInBackground(Object[] p) {
            UploadResult result = new UploadResult();
            runUpload(result);
            return result;
        }

        /**
         * Main-thread delivery of the fraction published from the OSS progress callback.
         */
        @Override
        protected void onProgressUpdate(Double... values) {
            super.onProgressUpdate(values);
            callback.onProgress(uri, values[0]);
        }
    }

    /**
     * Mutable holder filled by runUpload; fields default to false and null.
     */
    private static class UploadResult {
        boolean success;
        String url;
        String errorMessage;
    }

    /** The OSS endpoint is a setting: system property lanrevel.oss.url, default the server base URL (this machine). */
    private static String ossEndpoint() {
        // Trailing slashes are stripped so that joining with a slash in the success URL yields
        // exactly one separator.
        return System.getProperty("lanrevel.oss.url", RetrofitClient.baseUrl()).replaceAll("/+$", "");
    }

    /**
     * Client with 15-second connect and socket timeouts, up to 5 concurrent requests, 2 retries
     * and SDK logging on, signed with the STS key id, secret and token.
     */
    private OSSClient createOssClient(AliyunSTSResponse stsResponse) {
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        com.alibaba.sdk.android.oss.common.OSSLog.enableLog();
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(stsResponse.getAccessKeyId(),
                stsResponse.getAccessKeySecret(), stsResponse.getSecurityToken());
        OSSClient ossClient = new OSSClient(AppState.getAppContext(), ossEndpoint(), credentialProvider, conf);
        return ossClient;
    }
}
