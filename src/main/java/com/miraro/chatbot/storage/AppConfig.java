/*
 * AppConfig is a lazily created singleton that keeps SDK settings in PrefsHelper string
 * preferences: app id, user language, a chat timestamp, FAQ database keys and a device uuid. init
 * loads PrefsHelper from the current activity and sets the external directory that holds a
 * serialized backup of the uuid. getUuid looks in preferences first, then in that backup file, and
 * otherwise generates a new uuid and stores it in both places. getLanguage takes the language from
 * SDK state, then from the stored user language, then from the device locale, and resets the FAQ
 * database keys when the locale-derived language changes.
 */
package com.miraro.chatbot.storage;

import android.app.Activity;
import android.text.TextUtils;

import com.miraro.chatbot.core.ElvaCore;
import com.miraro.chatbot.core.ElvaTaskManager;
import com.miraro.chatbot.message.ReadRequest;
import com.miraro.chatbot.utils.ChatAndroidUtils;
import com.miraro.chatbot.utils.StringUtils;
import com.miraro.chatbot.utils.PrefsHelper;
import com.miraro.chatbot.view.ChatViewRegistry;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

public class AppConfig {

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static AppConfig sInstance;

    /**
     * Set by init to the external files directory plus a fixed subpath; while it is null or blank,
     * the uuid file is neither read nor written.
     */
    private String mDataPath;

    /**
     * In-memory copy of the uuid file, where key ELVA_UUID holds the uuid; it is loaded on first
     * need and loaded again on later calls while it is still null.
     */
    private HashMap<String, String> mUuidMap;

    public static boolean sInited = false;
    private static final String GM_CHAT_TIME_STAMP = "gm_chat_time_stamp";
    private static final String KEY_APPID = "appId";
    private static final String KEY_USER_LANGUAGE = "userLanguage";
    private static final String KEY_SUUID = "suuid";

    /**
     * The three FAQ key entries below are reset to "0" together when getLanguage detects a new
     * locale-derived language.
     */
    private static final String KEY_FAQ_DB_KEY_FORM = "faqDbKeyForm";
    private static final String KEY_FAQ_DB_KEY = "faqDbKey";
    private static final String KEY_LOCAL_LANGUAGE = "localLanguage";
    private static final String KEY_FAQ_YY_DB_KEY = "faqYYDbKey";

    public static AppConfig getInstance() {
        if (sInstance == null) {
            sInstance = new AppConfig();
        }
        return sInstance;
    }

    /**
     * The value is stored and a ReadRequest is queued only when nothing is cached or the cached
     * value differs, so passing the same timestamp twice sends just one request.
     */
    public void setGmChatTimeStamp(String timeStamp) {
        String timeStampCached = PrefsHelper.getString(GM_CHAT_TIME_STAMP);
        if(TextUtils.isEmpty(timeStampCached) || !timeStampCached.equals(timeStamp)) {
            PrefsHelper.putString(GM_CHAT_TIME_STAMP, timeStamp);
            ElvaTaskManager.getInstance().runTask(new ReadRequest(timeStamp));
        }
    }

    private String getLocalLanguage() {
        return PrefsHelper.getString(KEY_LOCAL_LANGUAGE);
    }

    private void setLocalLanguage(String localLanguage) {
        PrefsHelper.putString(KEY_LOCAL_LANGUAGE, localLanguage);
    }

    /**
     * Returns 0 when nothing is cached; a cached value that is not numeric makes parseLong throw
     * NumberFormatException.
     */
    public long getLastTimeStamp() {
        String timeStampCached = PrefsHelper.getString(GM_CHAT_TIME_STAMP);
        return !TextUtils.isEmpty(timeStampCached) ? Long.parseLong(timeStampCached) : 0l;
    }

    public String getAppId() {
        return PrefsHelper.getString(KEY_APPID);
    }

    public String getUserLanguage() {
        return PrefsHelper.getString(KEY_USER_LANGUAGE);
    }

    public void setAppId(String appId) {
        PrefsHelper.putString(KEY_APPID, appId);
    }

    private boolean isNotEmpty(String value) {
        return !TextUtils.isEmpty(value);
    }

    /**
     * Returns the stored uuid, falling back to the copy in the data file,
     * and otherwise generates and stores a new one.
     */
    public String getUuid() {
        String suuid = PrefsHelper.getString(KEY_SUUID);
        if(isNotEmpty(suuid)) {
           return suuid;
        }

        // If loading fails, the map stays null and loading is tried again on the next call that
        // reaches this point.
        if(mUuidMap == null) {
            mUuidMap = loadUuidMap();
        }
        String uuid = null;
        // A uuid found only in the file is returned without being copied into preferences.
        if(mUuidMap != null) {
            uuid = mUuidMap.get("ELVA_UUID");
            if(isNotEmpty(uuid)) {
                return uuid;
            }

        }
        // Neither copy exists, so a new uuid is generated and written to preferences, the map and
        // the file.
        uuid = generateUuid();
        saveUuid(uuid);
        return uuid;
    }

    public void resetFaqDbKeyForm() {
        PrefsHelper.putString(KEY_FAQ_DB_KEY_FORM, "0");
    }

    public String getFaqDbKeyForm() {
        return PrefsHelper.getStringOrZero(KEY_FAQ_DB_KEY_FORM);
    }

    public void resetFaqDbKey() {
        PrefsHelper.putString(KEY_FAQ_DB_KEY, "0");
    }

    public void setFaqDbKey(String faqDbKey) {
        PrefsHelper.putString(KEY_FAQ_DB_KEY, faqDbKey);
    }

    public void setFaqDbKeyForm(String faqDbKeyForm) {
        PrefsHelper.putString(KEY_FAQ_DB_KEY_FORM, faqDbKeyForm);
    }

    /**
     * Example: with no SDK language and no user language, a device locale that resolves to an id
     * different from the stored localLanguage saves that id and resets all three FAQ keys to "0".
     */
    public String getLanguage() {
        String cachedLanguage = ElvaCore.getInstance().getSdkState().getLanguage();
        String language = null;
        if (TextUtils.isEmpty(cachedLanguage)) {
            cachedLanguage = getUserLanguage();
            if (TextUtils.isEmpty(cachedLanguage)) {
                language = ChatAndroidUtils.resolveLocaleAsId(Locale.getDefault().toString());
                ElvaCore.getInstance().getSdkState().setLanguage(language);
                // Only the device-locale path compares with and updates localLanguage; the
                // user-language path only caches the result in SDK state.
                if (!StringUtils.safeEquals(language, getLocalLanguage())) {
                    setLocalLanguage(language);
                    resetFaqDbKey();
                    resetFaqYYDbKey();
                    resetFaqDbKeyForm();
                }
            } else {
                language = ChatAndroidUtils.resolveLocaleAsId(cachedLanguage);
                ElvaCore.getInstance().getSdkState().setLanguage(language);
            }
        }else {
            // A language already held in SDK state is resolved again on every call but not written
            // back.
            language = ChatAndroidUtils.resolveLocaleAsId(cachedLanguage);
        }
        return language;
    }

    private String generateUuid() {
        // Produces 32 hex characters: the 36-character random UUID string with its four hyphens
        // removed.
        return UUID.randomUUID().toString().replaceAll("-", "");
    }

    /**
     * Preferences are written first, so the uuid survives even when the file write below does
     * nothing.
     */
    private void saveUuid(String uuid) {
        PrefsHelper.putString(KEY_SUUID, uuid);
        if(mUuidMap == null) {
            mUuidMap = new HashMap<>();
        }
        mUuidMap.put("ELVA_UUID", uuid);
        persistUuidMap();
    }

    /**
     * Returns null when the path is blank, the directory is unreadable, elva_data is missing, or
     * any read or cast error is printed and swallowed.
     */
    private HashMap<String, String> loadUuidMap() {
        HashMap<String, String> resultValue = null;
        if(!StringUtils.isBlank(mDataPath)) {
            ObjectInputStream objectInputStream = null;
            try {
                File dataFile = new File(mDataPath);
                if (!dataFile.canRead()) {
                    return resultValue;
                }
                File elvaDataFile = new File(dataFile, "elva_data");
                if(!elvaDataFile.exists()) {
                    return resultValue;
                }
                objectInputStream = new ObjectInputStream(new FileInputStream(elvaDataFile)) {
                    @Override
                    protected Class<?> resolveClass(ObjectStreamClass desc)
                            throws IOException, ClassNotFoundException {
                        // Only HashMap and String may be deserialized; any other class in the
                        // stream raises InvalidClassException, which the catch below prints,
                        // leaving the result null.
                        String name = desc.getName();
                        if (!HashMap.class.getName().equals(name)
                                && !String.class.getName().equals(name)) {
                            throw new InvalidClassException(name, "Unexpected serialized class");
                        }
                        return super.resolveClass(desc);
                    }
                };
                resultValue = (HashMap<String, String>) objectInputStream.readObject();
            } catch (Exception e) {
                e.printStackTrace();
            } finally{
                // The stream is closed on every path once it has been opened, including after a
                // rejected class.
                if(objectInputStream != null){
                    try{
                        objectInputStream.close();
                    }catch(IOException e){
                        e.printStackTrace();
                    }
                }
            }
        }
        return resultValue;

    }

    /**
     * When the directory already exists, nothing is written, so an existing elva_data file keeps
     * the map it had when it was first written.
     */
    private void persistUuidMap() {
        if(!StringUtils.isBlank(mDataPath)) {
            File dataFile = new File(mDataPath);
            // Only written when the data directory has just been created
            if (!dataFile.exists() && dataFile.mkdirs()) {
                if (!dataFile.canWrite()) {
                    return;
                }
                File elvaDataFile = new File(dataFile, "elva_data");
                ObjectOutputStream objectOutputStream = null;
                try{
                    objectOutputStream = new ObjectOutputStream(new FileOutputStream(elvaDataFile));
                    objectOutputStream.writeObject(mUuidMap);
                }catch(Throwable throwable){
                    throwable.printStackTrace();
                }finally{
                    if(objectOutputStream != null){
                        try {
                            objectOutputStream.close();
                        }catch(Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }
        }

    }

    public void setFaqYYDbKey(String faqYYDbKey) {
        PrefsHelper.putString(KEY_FAQ_YY_DB_KEY, faqYYDbKey);
    }

    public String getFaqYYDbKey() {
        return PrefsHelper.getStringOrZero(KEY_FAQ_YY_DB_KEY);
    }

    public void resetFaqYYDbKey() {
        PrefsHelper.putString(KEY_FAQ_YY_DB_KEY, "0");
    }

    /**
     * Private, so instances come only from getInstance.
     */
    private AppConfig() {
    }

    /**
     * With no current activity, PrefsHelper is not initialized here and mDataPath keeps its
     * previous value, which is null if it was never set.
     */
    public void init() {
        sInited = false;

        Activity activity = ChatViewRegistry.getCurrentActivity();
        if (activity != null) {
            PrefsHelper.init(activity);
            mDataPath = getExternalDataPath(activity);
        }
    }

    private String getExternalDataPath(Activity activity) {
        // getExternalFilesDir returns null when external storage is unavailable, and then
        // file-backed uuid storage stays off.
        File dataPath = activity.getExternalFilesDir(null);
        if(dataPath == null) {
            return null;
        }
        // The subpath is appended exactly as written, ending in a slash; the File objects built
        // from it treat it as the directory holding elva_data.
        return dataPath.toString() + "/AIHlepSDK/data/";
    }
}
