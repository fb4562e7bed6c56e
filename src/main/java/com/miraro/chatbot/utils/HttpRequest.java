/*
 * Sends form-encoded or JSON POST bodies and runs GET requests, choosing HTTP or HTTPS by whether
 * the URL starts with "https". The instance methods use the URL given to the constructor. A POST
 * stores its open connection in httpConnection or httpsConnection, and fetch, sendForm and
 * sendJson later read from that stored connection, so a post must run first on the same instance.
 * The static fetchUrl opens its own connection and returns the body directly. Errors are caught
 * and printed, so callers get an empty or null string rather than an exception.
 */
package com.miraro.chatbot.utils;

import android.app.Activity;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.json.JSONObject;

import com.miraro.chatbot.view.ChatViewRegistry;

public class HttpRequest {

    /**
     * Target for every instance request. It is set only by the constructor, so one instance always
     * takes the same HTTP or HTTPS branch.
     */
    private String url;
    /**
     * Holds the connection from the last HTTPS POST until readHttpsResponse or sendForm/sendJson
     * reads its status.
     */
    private HttpsURLConnection httpsConnection;
    /**
     * Holds the connection from the last plain HTTP POST until readHttpResponse or
     * sendForm/sendJson reads its status.
     */
    private HttpURLConnection httpConnection;

     //构造
    public HttpRequest(String url){
        this.url = url;
    }

    /**
     * Performs a GET and returns the whole body as one string, or "" when there is no current
     * activity, no network, or an exception.
     */
    private static String getHttp(String httpUrl) {
        Activity mActivity = ChatViewRegistry.getCurrentActivity();
        if (mActivity == null || !NetworkUtils.checkNetwork(mActivity)) {
            return "";
        }
        BufferedReader reader = null;
        StringBuilder sb = new StringBuilder();
        try {
            URL url = new URL(httpUrl);
            HttpURLConnection lastHttpConnection = (HttpURLConnection) url.openConnection();
            lastHttpConnection.setRequestMethod("GET");
            // A GET sends no body, so output is disabled and the request carries only the URL.
            lastHttpConnection.setDoOutput(false);
            lastHttpConnection.setDoInput(true);// 设置是否从httpUrlConnection读入，默认情况下是true;
            lastHttpConnection.setConnectTimeout(30000);
            lastHttpConnection.setReadTimeout(30000);
            lastHttpConnection.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded");
            lastHttpConnection.connect();

            System.out.println("Elva sendPostHttpRequest:" + httpUrl);
            // getInputStream throws for error status codes such as 404. That lands in the catch,
            // and the method returns whatever was appended before, usually "".
            reader = new BufferedReader(new InputStreamReader(lastHttpConnection.getInputStream(),"UTF-8"));

            String line;
            // readLine strips line terminators, so a body such as "a\nb" comes back as "ab".
            while((line = reader.readLine()) != null){
                sb.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if (reader != null){
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sb.toString();
    }

    /**
     * Writes a form body to url but does not read the reply; the connection is kept in
     * httpConnection for readHttpResponse.
     */
    private void postHttp(Map<String,String > map) {
        Activity mActivity = ChatViewRegistry.getCurrentActivity();
        if (mActivity == null || !NetworkUtils.checkNetwork(mActivity)) {
            return;
        }
        OutputStream os = null;
        try {
            URL ul = new URL(url);
            httpConnection = (HttpURLConnection) ul.openConnection();
            httpConnection.setRequestMethod("POST");
            httpConnection.setConnectTimeout(30000);
            httpConnection.setReadTimeout(30000);
            StringBuilder postStrBuffer = new StringBuilder();
            if (map != null) {
                // Only values are URL-encoded; keys are appended as given. For {a="x y", b=null}
                // the body becomes "a=x+y&b=", and a null map sends an empty body.
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    // Puts "&" before every pair except the first.
                    if (postStrBuffer.length() > 0) {
                        postStrBuffer.append("&");
                    }
                    if (entry.getValue() != null) {
                        postStrBuffer.append(entry.getKey()).append("=")
                                .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                    } else {
                        postStrBuffer.append(entry.getKey()).append("=")
                                .append(URLEncoder.encode("", "UTF-8"));
                    }
                }
            }

            System.out.println("Elva sendPostHttpRequest:" + url + "_"
                    + postStrBuffer.toString());

            // After URLEncoder the body is pure ASCII, so the byte count equals the character
            // count and Content-Length matches what is written.
            byte[] temp = postStrBuffer.toString().getBytes();

            httpConnection.setRequestProperty("Connection", "keep-alive");
            httpConnection.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded");
            httpConnection.setRequestProperty("Content-Length",
                    Integer.toString(temp.length));
            httpConnection.setRequestProperty("User-Agent",
                    "Mozilla/5.0 (Windows NT 6.3; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
            // Output must be enabled before getOutputStream, or HttpURLConnection throws a
            // ProtocolException.
            httpConnection.setDoOutput(true);
            httpConnection.setDoInput(true);// 设置是否从httpUrlConnection读入，默认情况下是true;

            // Getting the output stream opens the connection implicitly, so no explicit connect
            // call is needed here.
            os = httpConnection.getOutputStream();
            os.write(temp);
            os.flush();
        } catch (Exception e) {
            System.out.println("Elva: sendPostHttpRequest response exception:" + e.toString());
            e.printStackTrace();
        } finally {
            if (os != null) {
                try {
                    // Only the request stream is closed; the connection stays usable for reading
                    // the status and body later.
                    os.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

    }

    /**
     * HTTPS form post that mirrors postHttp, but installs a TLS socket factory first and keeps the
     * connection in httpsConnection.
     */
    private void postHttps(Map<String,String> map) {
        Activity mActivity = ChatViewRegistry.getCurrentActivity();
        if (mActivity == null || !NetworkUtils.checkNetwork(mActivity)) {
            return;
        }
        OutputStream os = null;
        try {
            URL ul = new URL(url);
            httpsConnection = (HttpsURLConnection) ul.openConnection();
            if (httpsConnection == null) {
                return;
            }
            if (!StringUtils.isBlank(url) && url.startsWith("https")){
                try {
                    // Builds a TLS context from the default trust manager with no client key
                    // managers. If any step throws, the connection keeps its default socket
                    // factory.
                    TrustManager[] manager = new TrustManager[1];
                    manager[0] = getTrustManager();
                    SSLContext sslContext = SSLContext.getInstance("TLS");
                    sslContext.init(null, manager, new SecureRandom());
                    SSLSocketFactory ssf = sslContext.getSocketFactory();
                    httpsConnection.setSSLSocketFactory(ssf);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            httpsConnection.setRequestMethod("POST");
            httpsConnection.setReadTimeout(30000);
            httpsConnection.setConnectTimeout(30000);

           StringBuilder postStrBuffer = new StringBuilder();
            if (map != null) {
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    if (postStrBuffer.length() > 0) {
                        postStrBuffer.append("&");
                    }
                    if (entry.getValue() != null) {
                        postStrBuffer.append(entry.getKey()).append("=")
                                .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                    } else {
                        postStrBuffer.append(entry.getKey()).append("=")
                                .append(URLEncoder.encode("", "UTF-8"));
                    }
                }
            }

            byte[] temp = postStrBuffer.toString().getBytes();

            System.out.println("Elva sendPostHttpRequest req:" + postStrBuffer.toString());
            httpsConnection.setRequestProperty("accept", "*/*");
            httpsConnection.setRequestProperty("Connection", "keep-alive");
            httpsConnection.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded");
            httpsConnection.setRequestProperty("Content-Length",
                    Integer.toString(temp.length));
            httpsConnection.setRequestProperty("User-Agent",
                    "Mozilla/5.0 (Windows NT 6.3; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
            httpsConnection.setDoOutput(true);
            httpsConnection.setDoInput(true);// 设置是否从httpUrlConnection读入，默认情况下是true;

            os = httpsConnection.getOutputStream();
            os.write(temp);
            os.flush();

        } catch (Exception e) {

            e.printStackTrace();
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

     /**
      * Initialising the factory with a null KeyStore loads the platform's default trust anchors.
      * The method returns the single X509TrustManager, or null if the factory yields anything else
      * or throws.
      */
     private static X509TrustManager getTrustManager() {
         X509TrustManager trustManager = null;
         try {
             TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
             trustManagerFactory.init((KeyStore) null);
             TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
             if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                 trustManager = null;
             } else {
                 trustManager = (X509TrustManager) trustManagers[0];
             }
         } catch (GeneralSecurityException e) {
             e.printStackTrace();
         }
         return trustManager;
    }

    /**
     * HTTPS version of getHttp, with the same custom TLS setup as postHttps. It returns "" when
     * there is no activity, no network or an exception, and a partial or empty body when the body
     * read fails.
     */
    private static String getHttps(String httpUrl) {
        Activity mActivity = ChatViewRegistry.getCurrentActivity();
        if (mActivity == null || !NetworkUtils.checkNetwork(mActivity)) {
            return  "";
        }
        BufferedReader reader = null;
        StringBuilder sb = new StringBuilder();
        try {
            URL url = new URL(httpUrl);
            HttpsURLConnection lastHttpsConnection = (HttpsURLConnection) url.openConnection();
            if (lastHttpsConnection == null) {
                return "";
            }
            if (!StringUtils.isBlank(httpUrl) && httpUrl.startsWith("https")){
                try {
                    TrustManager[] manager = new TrustManager[1];
                    manager[0] = getTrustManager();
                    SSLContext sslContext = SSLContext.getInstance("TLS");
                    sslContext.init(null, manager, new SecureRandom());
                    SSLSocketFactory ssf = sslContext.getSocketFactory();
                    lastHttpsConnection.setSSLSocketFactory(ssf);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            lastHttpsConnection.setRequestMethod("GET");
            lastHttpsConnection.setRequestProperty("Connection", "keep-alive");
            lastHttpsConnection.setDoOutput(false);
            lastHttpsConnection.setDoInput(true);// 设置是否从httpUrlConnection读入，默认情况下是true;
            lastHttpsConnection.setConnectTimeout(30000);
            lastHttpsConnection.setReadTimeout(30000);
            // Sets this content type on a GET that sends no body; getHttp sends the form content
            // type instead.
            lastHttpsConnection.setRequestProperty("Content-Type",
                    "application/json");
            lastHttpsConnection.connect();

            // The local was assigned just above, so this is non-null here.
            if (lastHttpsConnection == null){
                return "";
            }
            // The body is decoded as UTF-8 and its lines are joined without separators, as in
            // getHttp.
            reader = new BufferedReader(new InputStreamReader(lastHttpsConnection.getInputStream(),"UTF-8"));
            String line;
            while((line = reader.readLine()) != null){
                sb.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if (reader != null){
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sb.toString();
    }

    /**
     * Plain-HTTP JSON post. A null json throws a NullPointerException inside the try, which is
     * printed, and nothing is sent.
     */
    private void postHttpJson(JSONObject json) {
        Activity mActivity = ChatViewRegistry.getCurrentActivity();
        if (mActivity == null || !NetworkUtils.checkNetwork(mActivity)) {
            return;
        }

        OutputStream os = null;
        try {
            URL ul = new URL(url);
            httpConnection = (HttpURLConnection) ul.openConnection();
            httpConnection.setRequestMethod("POST");
            httpConnection.setConnectTimeout(30000);
            httpConnection.setReadTimeout(30000);
            StringBuilder postStrBuffer = new StringBuilder();
            postStrBuffer.append(json.toString());

            System.out.println("Elva sendPostHttpRequestJson req:" + postStrBuffer.toString());
            // getBytes uses the platform default charset, so non-ASCII JSON can have more bytes
            // than characters. Content-Length is taken from the byte array so it matches what is
            // written.
            byte[] temp = postStrBuffer.toString().getBytes();
            httpConnection.setRequestProperty("accept", "*/*");
            httpConnection.setRequestProperty("Connection", "keep-alive");
            httpConnection.setRequestProperty("Content-Type",
                    "application/json");
            httpConnection.setRequestProperty("Content-Length",
                    Integer.toString(temp.length));
            httpConnection.setRequestProperty("User-Agent",
                    "Mozilla/5.0 (Windows NT 6.3; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
            httpConnection.setDoOutput(true);
            httpConnection.setDoInput(true);// 设置是否从httpUrlConnection读入，默认情况下是true;

            os = httpConnection.getOutputStream();
            os.write(temp);
            os.flush();

            System.out.println("Elva sendPostHttpRequest:" + url + "_"
                    + postStrBuffer.toString());

        } catch (Exception e) {
            System.out.println("Elva: sendPostHttpRequestJson exception:" + e.toString());
            e.printStackTrace();
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

    }

    /**
     * Reads the reply to the last HTTP post. getResponseCode blocks until the status line arrives,
     * and only a 200 body is read. Any other outcome, including no prior post, ends with "".
     */
    private  String readHttpResponse()  {
        String ret = "";
        try {
            if (httpConnection != null && httpConnection.getResponseCode() == HttpURLConnection.HTTP_OK){
                InputStream inputStream = httpConnection.getInputStream();
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                // Copies the body in 1024-byte chunks into memory; the whole body is held before
                // conversion.
                byte[] buffer = new byte[1024];
                int len;
                while((len = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, len);
                }
                inputStream.close();
                outputStream.close();
                // Decodes with the platform default charset, unlike the GET helpers, which force
                // UTF-8.
                ret = new String(outputStream.toByteArray());
            } else{
                System.out.println("Elva: http url " + url + " response error:" + httpConnection.getResponseCode());
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("Elva: get response exception:" + e.toString());
        }

        return ret;
    }

    /**
     * Same as readHttpResponse for the HTTPS connection, but it returns null instead of "" when
     * the status is not 200 or an exception occurs.
     */
    private String readHttpsResponse() {
        String ret = null;
        try {
            if (httpsConnection != null && httpsConnection.getResponseCode() == HttpURLConnection.HTTP_OK){
                InputStream inputStream = httpsConnection.getInputStream();
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int len;
                while((len = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, len);
                }
                inputStream.close();
                outputStream.close();
                ret = new String(outputStream.toByteArray());
            } else{
                System.out.println("Elva: http url " + url + " response error:" + httpsConnection.getResponseCode());
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("Elva: get response exception:" + e.toString());
        }

        return ret;
    }

    /**
     * HTTPS JSON post with the same TLS setup as postHttps. It does no network check of its own
     * and relies on postJson having done it.
     */
    private void postHttpsJson(final JSONObject json) {
        OutputStream os = null;
        try {
            URL ul = new URL(url);
            httpsConnection = (HttpsURLConnection) ul.openConnection();
            if (httpsConnection == null) {
                return;
            }
            if (!StringUtils.isBlank(url) && url.startsWith("https")){
                try {
                    TrustManager[] manager = new TrustManager[1];
                    manager[0] = getTrustManager();
                    SSLContext sslContext = SSLContext.getInstance("TLS");
                    sslContext.init(null, manager, new SecureRandom());
                    SSLSocketFactory ssf = sslContext.getSocketFactory();
                    httpsConnection.setSSLSocketFactory(ssf);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            httpsConnection.setRequestMethod("POST");
            httpsConnection.setReadTimeout(30000);
            httpsConnection.setConnectTimeout(30000);

            StringBuilder postStrBuffer = new StringBuilder();
            postStrBuffer.append(json.toString());
            byte[] temp = postStrBuffer.toString().getBytes();

            System.out.println("Elva sendPostHttpRequestJson req:" + postStrBuffer.toString());

            httpsConnection.setRequestProperty("accept", "*/*");
            httpsConnection.setRequestProperty("Connection", "keep-alive");
            httpsConnection.setRequestProperty("Content-Type",
                    "application/json");
            httpsConnection.setRequestProperty("Content-Length",
                    Integer.toString(temp.length));
            httpsConnection.setRequestProperty("User-Agent",
                    "Mozilla/5.0 (Windows NT 6.3; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
            httpsConnection.setDoOutput(true);
            httpsConnection.setDoInput(true);// 设置是否从httpUrlConnection读入，默认情况下是true;

            os = httpsConnection.getOutputStream();
            os.write(temp);
            os.flush();

        } catch (Exception e) {

            e.printStackTrace();
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static String fetchUrl(String url){
        String urlString = "";
        if (!StringUtils.isBlank(url)){
            if(url.startsWith("https")) {
                urlString = getHttps(url);
            } else {
                urlString = getHttp(url);
            }
        }
        return urlString;
    }

    /**
     * Sends map as a form body; the reply is left unread on the stored connection until fetch or
     * sendForm reads it.
     */
    public void postForm(Map<String,String> map){
        Activity mActivity = ChatViewRegistry.getCurrentActivity();
        if (mActivity == null || !NetworkUtils.checkNetwork(mActivity)) {
            return;
        }
        if (!StringUtils.isBlank(url)){
            if(url.startsWith("https")){
                postHttps(map);
            } else {
                postHttp(map);
            }

        }
    }

    /**
     * Sends json as the request body; like postForm, it leaves the reply on the stored connection
     * for fetch or sendJson.
     */
    public void postJson(JSONObject json){
        Activity mActivity = ChatViewRegistry.getCurrentActivity();
        if (mActivity == null || !NetworkUtils.checkNetwork(mActivity)) {
            return;
        }
        if (!StringUtils.isBlank(url)){
            if(url.startsWith("https")){
                postHttpsJson(json);
            } else {
                postHttpJson(json);
            }

        }

    }


    /**
     * Returns the body of the reply to the last postForm/postJson on this instance. For an http
     * url it returns "" on any failure; for an https url it returns null.
     */
    public String fetch() {
        String response = "";

        if (!StringUtils.isBlank(url)){
            if(url.startsWith("https")){
                response = readHttpsResponse();
            } else {
                response = readHttpResponse();
            }
        }
        return response;
    }

    /**
     * Posts the form and then asks for the status code, which forces the request to complete. The
     * body is not read, and exceptions are only printed.
     */
    public void sendForm(Map<String,String> map){
        try{
            postForm(map);
            if (httpConnection != null) {
                httpConnection.getResponseCode();
            }
            if (httpsConnection != null) {
                httpsConnection.getResponseCode();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * JSON counterpart of sendForm: post, then read only the status code to finish the exchange.
     */
    public void sendJson(JSONObject json){
        try{
            postJson(json);
            if (httpConnection != null) {
                httpConnection.getResponseCode();
            }
            if (httpsConnection != null) {
                httpsConnection.getResponseCode();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

}
