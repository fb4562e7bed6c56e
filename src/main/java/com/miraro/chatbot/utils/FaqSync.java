/*
 * Moves FAQ, FAQ-option and bot-rule (AIML) data from downloads into local storage. Three chains
 * run side by side. submitFeedback downloads FAQ files, removes the old one and passes the
 * timestamp to loadFaqForKey, which reads json/faq/<language>/<timestamp> into ChatRecordFacade.
 * sendFeedbackAsync does the same for json/faqop/, through loadFaqOptions into ChatEventFacade.
 * uploadWithCheck and uploadIfReady fetch AIML files through DownloadUtil. When a read or download
 * fails, the FAQ chain falls back to refreshFaqs and the option chain to fetchFaqInBackground;
 * each of these starts a worker thread. Results are shared through static flags on ElvaCore,
 * AppConfig and ElvaBotHandler, and through PrefsHelper keys.
 */
package com.miraro.chatbot.utils;

import android.app.Activity;

import com.miraro.chatbot.core.ElvaCore;
import com.miraro.chatbot.message2.ElvaBotHandler;
import com.miraro.chatbot.network.config.ApiUrls;
import com.miraro.chatbot.faq.task.FaqRefreshTask;
import com.miraro.chatbot.faq.task.SendFaqTask;
import com.miraro.chatbot.storage.AppConfig;
import com.miraro.chatbot.storage.ChatEventFacade;
import com.miraro.chatbot.storage.ChatRecordFacade;
import com.miraro.chatbot.view.ChatViewRegistry;

import org.fusesource.mqtt.client.Callback;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads FAQ data from files cached under the base URL's json folders into storage, and starts
 * downloads or background refreshes when the local copy is missing or unreadable.
 * AppConfig.sInited is true only after loadFaq has stored a faqlist.
 */
public class FaqSync {
    public static void loadFaq() {
        // Cleared first, so a blank base URL, a missing faqlist or a JSON parse failure all leave
        // the flag false.
        AppConfig.sInited = false;
        String baseUrl = ElvaCore.getInstance().getConfig().getBaseUrl();
        if (StringUtils.isBlank(baseUrl)) {
            AppConfig.sInited = false;
            return;
        }
        String language = AppConfig.getInstance().getLanguage();
        // Example: base URL "/data/app/" and language "en" give "/data/app/json/faq/en/". The
        // first file FileUtils returns from that folder is parsed, so no file name is needed here,
        // unlike in loadFaqForKey.
        String purgedDir = baseUrl + "json/faq/" + language + "/";
        try {
            JSONObject faqJson = new JSONObject(FileUtils
                    .readFirstFileInDir(purgedDir));
            String faqDbKey = faqJson.optString("faqkey");
            // optJSONArray returns null for a missing or non-array faqlist, which takes the else
            // branch instead of throwing.
            JSONArray unionArray = faqJson.optJSONArray("faqlist");
            if (null != unionArray) {
                ElvaCore.getInstance().faqLoaded = true;
                // Rows are handed to ChatRecordFacade before the key and preference flags are
                // written.
                new ChatRecordFacade().submit(unionArray);
                AppConfig.getInstance().setFaqDbKey(faqDbKey);
                String publicKey = ElvaCore.getInstance()
                        .getSdkState().getLanguage();
                PrefsHelper.putBoolean(
                        "isFirstinit",
                        true);
                PrefsHelper.putString(
                        "sqliteFaqLanguage",
                        publicKey);
                AppConfig.sInited = true;
            } else {
                AppConfig.sInited = false;
            }
        } catch (JSONException e) {
            // Unlike loadFaqForKey, a parse failure here starts no refresh; it is only logged.
            e.printStackTrace();
        }
    }

    /**
     * Starts an AIML download only when both URL and timestamp are present. Otherwise it clears
     * ElvaBotHandler.botReady, the same outcome as a failed download in uploadThenRecord.
     */
    public static void uploadWithCheck(String url, String aimlTimestamp, String aimlData, String tmpFaqkey) {
        if (!StringUtils.isBlank(url) && !StringUtils.isBlank(aimlTimestamp)) {
            uploadThenRecord(url, aimlTimestamp, aimlData, tmpFaqkey);
        } else {
            ElvaBotHandler.botReady = false;
        }
    }

    private static void loadFaqOptions(String aliceFaqKey) {
        if (StringUtils.isBlank(aliceFaqKey)) {
            return;
        }
        String baseUrl = ElvaCore.getInstance().getConfig().getBaseUrl();
        if (StringUtils.isBlank(baseUrl)) {
            return;
        }
        String language = AppConfig.getInstance().getLanguage();
        String purgedDir = baseUrl + "json/faqop/" + language + "/";
        // aliceFaqKey is the file name inside json/faqop/<language>/; sendFeedbackAsync passes the
        // download timestamp here.
        String filePath = purgedDir + aliceFaqKey;
        try {
            JSONObject faqOpJson = new JSONObject(FileUtils
                    .readFileAsString(filePath));
            // getJSONArray throws JSONException when faqlist is missing or is not an array, so
            // that case reaches the catch block and its background fetch.
            JSONArray unionArray = faqOpJson.getJSONArray("faqlist");
            if (null != unionArray) {
                ElvaCore.getInstance().faqOpLoaded = true;
                new ChatEventFacade().submit(unionArray);
                String publicKey = ElvaCore.getInstance()
                        .getSdkState().getLanguage();
                // Stored under sqliteFaqOPLanguage, separate from the FAQ chain's
                // sqliteFaqLanguage key.
                PrefsHelper
                        .putString(
                                "sqliteFaqOPLanguage",
                                publicKey);
            } else {
                fetchFaqInBackground();
            }
        } catch (JSONException e) {
            fetchFaqInBackground();
            e.printStackTrace();
        }
    }

    /**
     * Fallback for the FAQ-option chain: runs FaqRefreshTask on a new thread and returns at once,
     * without waiting for or reporting its result.
     */
    public static void fetchFaqInBackground() {
        String sdkUrl = ApiUrls.getFaqRefreshUrl();
        if (StringUtils.isBlank(sdkUrl)) {
            sdkUrl = "https://service.example/elva/api/faqs1";
        }
        if (!StringUtils.isBlank(sdkUrl)) {
            new Thread(new FaqRefreshTask()).start();
        }
    }

    /**
     * Fallback for the FAQ chain. It does nothing unless ChatViewRegistry holds an activity and
     * NetworkUtils reports a network; in that case nothing is queued for later.
     */
    public static void refreshFaqs() {
        String sdkUrl = ApiUrls.getFaqUrl();
        if (StringUtils.isBlank(sdkUrl)) {
            sdkUrl = "https://service.example/elva/api/faqs";
        }
        Activity act = ChatViewRegistry.getActivity();
        if (act != null && !StringUtils.isBlank(sdkUrl) && NetworkUtils.checkNetwork(act)) {
            Thread uploader = new Thread(new SendFaqTask());
            uploader.start();
        }
    }

    /**
     * Thin wrapper, so the blank checks and refreshFaqs fallbacks of loadFaqForKey apply.
     */
    static void refreshFaqForKey(String faqkeyData) {
        loadFaqForKey(faqkeyData);
    }

    public static void uploadAndNotify(String serverAddr, String timestamp, String faqkeyData, String oldKey) {
        // The empty onFailure means a failed download neither deletes the old AIML file nor
        // retries.
        DownloadUtil.updateAimlFiles(serverAddr, "", timestamp, oldKey, new Callback<Void>() {
            @Override
            public void onSuccess(Void value) {
                DownloadUtil.deleteOldAimlFile(faqkeyData, oldKey);
            }

            @Override
            public void onFailure(Throwable value) {
            }
        });
    }

    /**
     * A blank URL or timestamp skips the download silently; unlike uploadWithCheck, botReady is
     * left untouched.
     */
    public static void uploadIfReady(String url, String timestamp, String aimlKey, String oldKey) {
        if (!StringUtils.isBlank(url) && !StringUtils.isBlank(timestamp)) {
            uploadAndNotify(url, timestamp, aimlKey, oldKey);
        }
    }

    private static void uploadThenRecord(String aimlUrl, String aimlTimestamp, String aimlKey, String oldKey) {
        // On success the old AIML file is removed and ElvaBotHandler is reinitialised with the app
        // key and the SDK state's language. On failure only botReady is cleared.
        DownloadUtil.updateAimlFiles(aimlUrl, aimlTimestamp, "", aimlKey, new Callback<Void>() {
            @Override
            public void onSuccess(Void value) {
                DownloadUtil.deleteOldAimlFile(aimlKey, oldKey);
                ElvaBotHandler.init(ElvaCore.getInstance().getConfig().getAppKey(), ElvaCore.getInstance()
                        .getSdkState().getLanguage());
            }

            @Override
            public void onFailure(Throwable value) {
                ElvaBotHandler.botReady = false;
            }
        });
    }

    public static void submitFeedback(String faqUrl, String faqTimestamp) {
        // Any missing input, a blank base URL or a failed download falls back to refreshFaqs.
        if (StringUtils.isBlank(faqUrl) || StringUtils.isBlank(faqTimestamp)) {
            refreshFaqs();
            return;
        }
        String baseUrl = ElvaCore.getInstance().getConfig().getBaseUrl();
        if (StringUtils.isBlank(baseUrl)) {
            refreshFaqs();
            return;
        }
        DownloadUtil.updateFaqFiles(faqUrl, faqTimestamp, new Callback<Void>() {
            @Override
            public void onSuccess(Void value) {
                // The old file is deleted before loadFaqForKey reads the new file, which is named
                // by the same timestamp.
                DownloadUtil.deleteOldFaqFile(faqTimestamp);
                refreshFaqForKey(faqTimestamp);
            }

            @Override
            public void onFailure(Throwable value) {
                refreshFaqs();
            }
        });
    }

    /**
     * faqTimestamp is used as the file name inside json/faq/<language>/. Unlike loadFaq, this
     * leaves AppConfig.sInited untouched.
     */
    private static void loadFaqForKey(String faqTimestamp) {
        if (StringUtils.isBlank(faqTimestamp)) {
            return;
        }
        String baseUrl = ElvaCore.getInstance().getConfig().getBaseUrl();
        if (StringUtils.isBlank(baseUrl)) {
            return;
        }
        String language = AppConfig.getInstance().getLanguage();
        String purgedDir = baseUrl + "json/faq/" + language + "/";
        String filePath = purgedDir + faqTimestamp;
        try {
            JSONObject faqJson = new JSONObject(FileUtils
                    .readFileAsString(filePath));
            String faqDbKey = faqJson.optString("faqkey");
            JSONArray unionArray = faqJson.optJSONArray("faqlist");
            if (null != unionArray) {
                ElvaCore.getInstance().faqLoaded = true;
                new ChatRecordFacade().submit(unionArray);
                AppConfig.getInstance().setFaqDbKey(faqDbKey);
                String publicKey = ElvaCore.getInstance()
                        .getSdkState().getLanguage();
                PrefsHelper.putBoolean(
                        "isFirstinit",
                        true);
                PrefsHelper.putString(
                        "sqliteFaqLanguage",
                        publicKey);
            } else {
                // A missing faqlist or an unparsable file falls back to refreshFaqs, which loadFaq
                // does not do.
                refreshFaqs();
            }
        } catch (JSONException e) {
            refreshFaqs();
            e.printStackTrace();
        }
    }

    /**
     * FAQ-option counterpart of submitFeedback. The timestamp names the downloaded file that
     * loadFaqOptions then reads, and each failure path ends in fetchFaqInBackground.
     */
    public static void sendFeedbackAsync(String url, String timestamp) {
        if (StringUtils.isBlank(url) || StringUtils.isBlank(timestamp)) {
            fetchFaqInBackground();
            return;
        }
        String baseUrl = ElvaCore.getInstance().getConfig().getBaseUrl();
        if (StringUtils.isBlank(baseUrl)) {
            fetchFaqInBackground();
            return;
        }
        DownloadUtil.updateFaqOpFiles(url, timestamp, new Callback<Void>() {
            @Override
            public void onSuccess(Void value) {
                DownloadUtil.deleteOldFaqOpFile(timestamp);
                loadFaqOptions(timestamp);
            }

            @Override
            public void onFailure(Throwable value) {
                fetchFaqInBackground();
            }
        });
    }
}
