/*
 * Uploads a local file to a chat server as a multipart POST, tracks per-file byte progress in
 * static maps, and reports the returned URL to the registered chat views. upload() records the
 * file's size, then calls either the plain form upload or the signed upload. The chosen upload
 * streams the file while it updates uploadedSizes, which getProgress() reads to compute a
 * percentage. On success the URL is cached in uploadedUrls so later calls for the same path skip
 * the network. Every failure path passes the timestamp to AlertDispatcher.markClosed.
 */
package com.miraro.chatbot.utils;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import com.miraro.chatbot.timer.AlertDispatcher;
import com.miraro.chatbot.core.ElvaCore;
import com.miraro.chatbot.faq.mqtt.MqttClient;
import com.miraro.chatbot.model.ChatMessage;
import com.miraro.chatbot.network.task.ConfigRequestTask;
import com.miraro.chatbot.view.ChatViewRegistry;

public class FileUploader {

    private static Map<String, Integer> uploadedSizes = new HashMap<String, Integer>();
    /**
     * Full file length per path, written by upload() before any bytes are sent and read back as
     * the divisor in getProgress and the 95% cap in the upload loops.
     */
    private static Map<String, Integer> totalSizes = new HashMap<String, Integer>();
    /**
     * Optional per-path weight; when present, getProgress blends file progress with it instead of
     * using the raw percentage.
     */
    private static Map<String, Double> progressWeights = new HashMap<String, Double>();

    /**
     * Progress reads only the static maps, so it can be polled while an upload writes them; an
     * unknown path, a zero-length file or a path with no recorded bytes yields 0.
     */
    public static int getProgress(String filePath) {
        int currProgress = 0;
        // A cached URL means the server already answered for this path, so progress is complete
        // whatever the byte counters say.
        if (uploadedUrls.containsKey(filePath)) {
            return 100;
        }
        //single file progress
        Integer total1 = totalSizes.get(filePath);
        Integer currProgress1 = uploadedSizes.get(filePath);
        if (total1 == null || total1 == 0 || currProgress1 == null) {
            return 0;
        }

        float curr1 = (float) uploadedSizes.get(filePath).intValue();
        LogBuffer.getInstance().print(filePath + " total1:" + total1 + ":size:" + totalSizes.size());
        LogBuffer.getInstance().print(filePath + " curr:" + curr1 + ":size:" + uploadedSizes.size());
        LogBuffer.getInstance().print(filePath + " currFile in int :" + (int) ((100 * curr1) / total1) + ", currFile in float :" + (100 * curr1) / total1);
        // Example: total 2000, uploaded 1024 gives 51.2, truncated to 51.
        float currFile = (100 * curr1) / total1;
        currProgress = (int)currFile;
        // Keeps 40% of the file percentage and adds 60 times the weight; for example 50% with
        // weight 0.5 gives 20 + 30 = 50.
        if (progressWeights.containsKey(filePath)) {
            double weight = progressWeights.get(filePath);
            currProgress = (int)(currProgress * 0.4 + 60 * weight);
        }
        // Truncation can leave a nearly finished file at 99; for example 9995 of 10000 bytes is
        // 99.95, which becomes 99 and is rounded up to 100 here.
        if (currProgress == 99 && currFile >= 99.9f) {
            currProgress = 100;
        }
        return currProgress;
    }

    /**
     * Server URLs returned by successful uploads, keyed like the size maps; entries are never
     * removed here, so a path uploaded once is served from this cache afterwards.
     */
    private static Map<String, String> uploadedUrls = new HashMap<String, String>();

    /**
     * Returns false only when the URL or delivery method is empty; otherwise it forwards the
     * result to whichever of the native and web chat views exist and returns true, even when
     * neither exists.
     */
    public static boolean notifyUploadResult(String imageUrl, String deliveryMethod, String timeStamp) {
        if (TextUtils.isEmpty(imageUrl) || TextUtils.isEmpty(deliveryMethod)) {
            return false;
        }
        if (ChatViewRegistry.getChatView() != null || ChatViewRegistry.getWebChatView() != null) {
            if (ChatViewRegistry.getChatView() != null)
                ChatViewRegistry.getChatView().onUploadResult(imageUrl, deliveryMethod, timeStamp);
            if (ChatViewRegistry.getWebChatView() != null) {
                ChatViewRegistry.getWebChatView()
                        .getUploadResult(imageUrl, deliveryMethod, timeStamp);
            }
            return true;
        }
        // Reached when no view is registered, so the result is dropped but the caller still sees
        // success.
        return true;
    }

    /**
     * Null means the path has not completed an upload in this process.
     */
    public static String getUploadedUrl(String filePath) {
        return uploadedUrls.containsKey(filePath) ? uploadedUrls.get(filePath) : null;
    }

    /**
     * Runs the HTTP request on the calling thread, so it blocks until the server responds or the
     * connection fails.
     */
    public static void upload(final Activity activity, final File file, final String deliveryMethod, final String timeStamp) {
        final String filePath = "file://" + file.getAbsolutePath();
        // A cached path is re-announced rather than re-sent; if notification is refused because
        // the delivery method is empty, execution falls through and the file is uploaded again.
        if (uploadedUrls.containsKey(filePath)) {
            if (notifyUploadResult(uploadedUrls.get(filePath), deliveryMethod, timeStamp))
                return;
        }
        // Counters are reset before the network check, so with no network the path stays at 0% and
        // nothing further happens.
        int totalSize = (int) file.length();
        //Init with current request
        totalSizes.put(filePath, totalSize);
        uploadedSizes.put(filePath, 0);

        if (ChatUtils.checkNetwork(activity)) {
            // "2" selects the signed upload, and any other value, including null, selects the
            // plain form upload.
            if ("2".equals(deliveryMethod)) {
                uploadSigned(file, filePath, timeStamp);
            } else {
                uploadForm(file, filePath, timeStamp);
            }
        }
    }
    /**
     * Posts ten fixed text fields followed by the file part to the address from
     * MqttClient.getFaqPrefix(); the response body must be JSON with a non-empty "url".
     */
    private static void uploadForm(File imgFile, String filePath, String timeStamp) {
        String end = "\r\n";
        String twoHyphens = "--";
        String boundary = UUID.randomUUID().toString();
        String serverUrl = MqttClient.getFaqPrefix();
        try {
            Integer total = totalSizes.get(filePath);
            URL url1 = new URL(serverUrl);
            HttpURLConnection con = (HttpURLConnection) url1.openConnection();
            con.setReadTimeout(100000000);
            con.setConnectTimeout(100000000);
            con.setDoInput(true); // 允许输入流
            con.setDoOutput(true); // 允许输出流
            con.setUseCaches(false); // 不允许使用缓存
            con.setRequestMethod("POST"); // 请求方式
            con.setRequestProperty("Charset", "utf-8"); // 设置编码
            con.setRequestProperty("connection", "keep-alive");
            // The random boundary must match the delimiter lines written below; every part starts
            // with "--" plus the boundary and the body ends with "--" plus the boundary plus "--".
            con.setRequestProperty("Content-Type", "multipart/form-data;" + "boundary=" + boundary);

            if (imgFile != null) {
                OutputStream outputSteam = con.getOutputStream();
                DataOutputStream dos = new DataOutputStream(outputSteam);

                // Each iteration writes one text part with a boundary line, a Content-Disposition
                // header, a blank line and the value; the switch picks the field name and value by
                // index.
                for (int i = 0; i < 10; i++) {
                    boolean skip = false;
                    StringBuffer sb = new StringBuffer();
                    sb.append(twoHyphens);
                    sb.append(boundary);
                    sb.append(end);
                    String name = "";
                    String key = "";
                    switch (i) {
                        case 0: {
                            name = "appId";
                            key = ElvaCore.getInstance().getConfig().getAppId();
                            break;
                        }
                        case 1: {
                            name = "appKey";
                            key = ElvaCore.getInstance().getConfig().getAppKey();
                            break;
                        }
                        case 2: {
                            name = "domain";
                            key = ElvaCore.getInstance().getConfig().getDomain();
                            break;
                        }
                        case 3: {
                            name = "timestamp";
                            key = timeStamp == null ? Long.toString(System.currentTimeMillis()) : timeStamp;
                            break;
                        }
                        case 4: {
                            name = "deviceid";
                            key = ElvaCore.getInstance().getSessionManager().getDeviceId();
                            break;
                        }
                        case 5: {
                            name = "sdkVersion";
                            key = ChatConstants.sdkVersion;
                            break;
                        }
                        case 6: {
                            // Server and user ids are sent only while a chat view is active;
                            // otherwise skip suppresses the whole part, including its boundary
                            // line.
                            if (ChatViewRegistry.getActiveView() != null) {
                                ChatMessage playerData = ElvaCore.getInstance().getSdkState();
                                name = "serverId";
                                key = playerData.getServerId();
                                break;
                            } else {
                                skip = true;
                                break;
                            }
                        }
                        case 7: {
                            if (ChatViewRegistry.getActiveView() != null) {
                                ChatMessage playerData = ElvaCore.getInstance().getSdkState();
                                name = "userid";
                                key = playerData.getUserId();
                                break;
                            } else {
                                skip = true;
                                break;
                            }
                        }
                        case 8: {
                            name = "fileType";
                            key = "png";
                            break;
                        }
                        case 9: {
                            name = "fileName";
                            key = imgFile.getName();
                            break;
                        }

                    }
                    if (!skip) {
                        sb.append("Content-Disposition: form-data; name=\"" + name
                                + "\"" + end);
                        sb.append(end);
                        sb.append(key + end);
                        dos.writeBytes(sb.toString());
                    }

                }

                // 2.图片信息
                StringBuffer sb2 = new StringBuffer();
                sb2.append(twoHyphens);
                sb2.append(boundary);
                sb2.append(end);
                // The file part's header ends with a blank line, after which the raw bytes follow
                // directly.
                sb2.append("Content-Disposition: form-data; name=\"file\";"
                        + "filename=\"" + imgFile.getName() + "\"" + end);
                sb2.append("Content-Type: application/octet-stream; charset="
                        + "utf-8" + end);
                sb2.append(end);
                dos.write(sb2.toString().getBytes());
                InputStream fis = new FileInputStream(imgFile);
                // 3.图片字节
                byte[] buffer = new byte[1024];
                int len = 0;
                int currProgress = 0;
                // Recorded progress stops short of 95% of the file so the bar does not reach full
                // before the server returns a URL. Example: for a 1000-byte file a single
                // 1000-byte read is never below 950, so the counter stays 0 until success.
                int uploadedBuffer = (int) (total * 0.95f);
                while ((len = fis.read(buffer)) != -1) {
                    dos.write(buffer, 0, len);
                    currProgress += len;
                    if (currProgress < uploadedBuffer) {
                        //still upload to #95 , for download src url
                        uploadedSizes.put(filePath, currProgress);
                    }
                }
                fis.close();
                // The CRLF ends the file bytes, and the closing delimiter with trailing "--" ends
                // the multipart body.
                dos.write(end.getBytes());
                byte[] end_data = (twoHyphens + boundary + twoHyphens + end)
                        .getBytes();
                dos.write(end_data);// 写入结束符部分
                dos.flush();
                // For a non-success status, getInputStream throws an IOException, which the outer
                // catch turns into markClosed.
                int res = con.getResponseCode();
                StringBuffer builder = new StringBuffer();
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(con.getInputStream(), "GBK"));
                String line;
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
                reader.close();
                String resp = builder.toString();

                // getString throws JSONException when "url" is missing, which the catch below
                // handles the same as a bad status.
                if (res == 200) {
                    String response = resp;// 响应的结果
                    try
                    {
                        JSONObject resultObject = new JSONObject(response);
                        String imageUrl = resultObject.getString("url");
                        // A literal "null" string counts as no URL, as does an empty value.
                        if (imageUrl == null || "null".equals(imageUrl) || TextUtils.isEmpty(imageUrl)) {
                            System.out.println(resultObject.toString());
                            AlertDispatcher.markClosed(timeStamp);
                        } else {
                            // Marking the full size and caching the URL makes getProgress return
                            // 100; the view is told delivery method "1" whatever the caller
                            // passed.
                            uploadedSizes.put(filePath, total);
                            if(!TextUtils.isEmpty(imageUrl)){
                                uploadedUrls.put(filePath, imageUrl);
                                LogBuffer.logOnly("上传完毕[2]：" + filePath);
                                notifyUploadResult(imageUrl, "1", timeStamp);
                            } else {
                                AlertDispatcher.markClosed(timeStamp);
                            }
                        }
                    }
                    catch (JSONException e)
                    {
                        AlertDispatcher.markClosed(timeStamp);
                        e.printStackTrace();
                    }

                } else {
                    AlertDispatcher.markClosed(timeStamp);
                }

            } else {
                AlertDispatcher.markClosed(timeStamp);
            }
        } catch (Exception e) {
            // Any I/O or URL error, including a malformed server address, ends here with the
            // pending item closed.
            AlertDispatcher.markClosed(timeStamp);
            e.printStackTrace();
        }
    }

    /**
     * Posts appId, random, timespan and userId, then an MD5 signature over them, and then the
     * file, to a video upload endpoint derived from the stored init URL.
     */
    private static void uploadSigned(File imgFile, String filePath, String timeStamp) {
        String end = "\r\n";
        String twoHyphens = "--";
        String boundary = UUID.randomUUID().toString();
        // The stored init request URL is reused by rewriting its path; if none is stored, the
        // language tag is used as the host when it passes domain validation, and a built-in
        // default host is used otherwise.
        String serverUrl = PrefsHelper.getString("set_init_req_url");
        if (StringUtils.isBlank(serverUrl)) {
            String lt = ElvaCore.getInstance().getLanguageTag();
            if (!StringUtils.isBlank(lt) && ConfigRequestTask.isValidDomain(lt)) {
                serverUrl = String.format("https://%s/elva/api/uploadapi/video", lt);
            } else {
                serverUrl = null;
            }
            if (serverUrl == null)
                serverUrl = "https://chat-service.example/elva/api/initget".replace("elva/api/initget", "elva/api/uploadapi/video");
        } else {
            // "initget" is tested first because replacing the shorter "elva/api/init" in an
            // initget URL would leave "get" appended, producing "uploadapi/videoget".
            if (serverUrl.indexOf("initget") > 0) {
                serverUrl = serverUrl.replace("elva/api/initget", "elva/api/uploadapi/video");
            } else {
                serverUrl = serverUrl.replace("elva/api/init", "elva/api/uploadapi/video");
            }
        }

        try {
            Integer total = totalSizes.get(filePath);
            URL url1 = new URL(serverUrl);
            HttpURLConnection con = (HttpURLConnection) url1.openConnection();
            con.setReadTimeout(100000000);
            con.setConnectTimeout(100000000);
            con.setDoInput(true); // 允许输入流
            con.setDoOutput(true); // 允许输出流
            con.setUseCaches(false); // 不允许使用缓存
            con.setRequestMethod("POST"); // 请求方式
            con.setRequestProperty("Charset", "utf-8"); // 设置编码
            con.setRequestProperty("connection", "keep-alive");
            con.setRequestProperty("Content-Type", "multipart/form-data;" + "boundary=" + boundary);

            if (imgFile != null) {
                OutputStream outputSteam = con.getOutputStream();
                DataOutputStream dos = new DataOutputStream(outputSteam);

                String sigaDesc = "";
                // The four signed fields must keep this order; sigaDesc concatenates "name_value"
                // for each with no separator, so reordering cases or changing a value changes the
                // signature.
                for (int i = 0; i < 5; i++) {
                    boolean skip = false;
                    StringBuffer sb = new StringBuffer();
                    sb.append(twoHyphens);
                    sb.append(boundary);
                    sb.append(end);
                    String name = "";
                    String key = "";
                    switch (i) {
                        case 0: {
                            name = "appId";
                            key = ElvaCore.getInstance().getConfig().getAppId();
                            sigaDesc += name + "_" + key;
                            break;
                        }
                        case 1: {
                            name = "random";
                            // Digits of a random double with the dot removed and zeros turned into
                            // sevens; for example "0.5012" becomes "05012" and then "75712".
                            key = String.valueOf(Math.random()).replace(".", "").replace("0", "7");
                            sigaDesc += name + "_" + key;
                            break;
                        }
                        case 2: {
                            name = "timespan";
                            key = timeStamp == null ? Long.toString(System.currentTimeMillis()) : timeStamp;
                            sigaDesc += name + "_" + key;
                            break;
                        }
                        case 3: {
                            name = "userId";
                            // Without SDK state, the device id is used as the user id, and that
                            // value also feeds the signature.
                            ChatMessage s = ElvaCore.getInstance().getSdkState();
                            if (s != null) {
                                key = s.getUserId();
                            } else {
                                key = ElvaCore.getInstance().getSessionManager().getDeviceId();
                            }
                            sigaDesc += name + "_" + key;
                            break;
                        }
                        case 4: {
                            name = "siga";
                            // Example input: appId "A", random "75712", timespan "T" and userId
                            // "U" give the digest of "appId_Arandom_75712timespan_TuserId_U".
                            key = StringUtils.md5Hex(sigaDesc);
                            break;
                        }
                    }
                    if (!skip) {
                        sb.append("Content-Disposition: form-data; name=\"" + name
                                + "\"" + end);
                        sb.append(end);
                        sb.append(key + end);
                        dos.writeBytes(sb.toString());
                    }

                }

                // 2.图片信息
                StringBuffer sb2 = new StringBuffer();
                sb2.append(twoHyphens);
                sb2.append(boundary);
                sb2.append(end);
                sb2.append("Content-Disposition: form-data; name=\"file\";"
                        + "filename=\"" + imgFile.getName() + "\"" + end);
                sb2.append("Content-Type: application/octet-stream; charset="
                        + "utf-8" + end);
                sb2.append(end);
                dos.write(sb2.toString().getBytes());
                InputStream fis = new FileInputStream(imgFile);
                // 3.图片字节
                byte[] buffer = new byte[1024];
                int len = 0;
                int currProgress = 0;
                // Same 95% cap as the form upload: the final jump to full comes only from a
                // successful response.
                int uploadedBuffer = (int) (total * 0.95f);
                while ((len = fis.read(buffer)) != -1) {
                    dos.write(buffer, 0, len);
                    currProgress += len;
                    if (currProgress < uploadedBuffer) {
                        //still upload to #95 , for download src url
                        uploadedSizes.put(filePath, currProgress);
                    }
                }
                fis.close();
                dos.write(end.getBytes());
                byte[] end_data = (twoHyphens + boundary + twoHyphens + end)
                        .getBytes();
                dos.write(end_data);// 写入结束符部分
                dos.flush();
                int res = con.getResponseCode();

                StringBuffer builder = new StringBuffer();
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(con.getInputStream(), "utf-8"));
                String line;
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
                reader.close();
                String resp = builder.toString();

                if (res == 200) {
                    String response = resp;// 响应的结果
                    try {
                        JSONObject resultObject = new JSONObject(response);
                        String imageUrl = null;
                        // The URL may arrive under "url" or, failing that, under "data"; with
                        // neither, imageUrl stays null.
                        if (resultObject.has("url")) {
                            imageUrl = resultObject.getString("url");
                        } else if (resultObject.has("data")) {
                            imageUrl = resultObject.getString("data");
                        }

                        String errorMessage = null;
                        // An error message is looked for only when no URL came back.
                        if (TextUtils.isEmpty(imageUrl) || "null".equals(imageUrl)) {
                            if (resultObject.has("msg")) {
                                errorMessage = resultObject.getString("msg");
                                // A "msg" equal to the success text does not count as success
                                // without a URL; the whole response is used as the message so the
                                // failure branch still runs.
                                if ("上传成功".equals(errorMessage)) {
                                    errorMessage = resp;
                                }
                            }
                        }

                        // With no URL and no "msg", the byte counter is still set to full, but the
                        // empty URL leads to markClosed instead of caching.
                        if (TextUtils.isEmpty(errorMessage)) {
                            uploadedSizes.put(filePath, total);
                            if (imageUrl != null && !TextUtils.isEmpty(imageUrl)) {
                                uploadedUrls.put(filePath, imageUrl);
                                LogBuffer.logOnly("上传完毕[1]：" + filePath);
                                // Reported with delivery method "2" so views can tell a signed
                                // upload from a form upload.
                                notifyUploadResult(imageUrl, "2", timeStamp);
                            } else {
                                AlertDispatcher.markClosed(timeStamp);
                            }
                        } else {
                            System.out.println(resultObject.toString());
                            AlertDispatcher.markClosed(timeStamp);
                        }


                    } catch (JSONException e) {
                        AlertDispatcher.markClosed(timeStamp);
                        e.printStackTrace();
                    }

                } else {
                    AlertDispatcher.markClosed(timeStamp);
                }

            } else {
                AlertDispatcher.markClosed(timeStamp);
            }
        } catch (Exception e) {
            // Covers connection failures, error status codes surfacing through getInputStream, and
            // read errors while streaming the file.
            AlertDispatcher.markClosed(timeStamp);
            e.printStackTrace();
        }
    }

}
