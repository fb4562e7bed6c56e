/*
 * Fetches preview content for an entry described by a caller-supplied map and returns the results
 * through the same map. The constructor pulls the content URL and two other values from the map.
 * run posts a signed form, and on a JSON reply with a non-empty title and description it writes
 * them into the map under "msg". The finally block passes the map to the registered SSI callback
 * and message list view whether or not the fetch succeeded.
 */
package com.miraro.chatbot.init;

import android.text.TextUtils;

import com.miraro.chatbot.core.ElvaCore;
import com.miraro.chatbot.utils.HttpRequest;
import com.miraro.chatbot.utils.LogBuffer;
import com.miraro.chatbot.utils.StringUtils;
import com.miraro.chatbot.view.ChatViewRegistry;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SsiInfoTask implements Runnable {
    private String extraParam;
    private String contentUrl;
    private String type;
    private Map<String, String> initParams;

    public SsiInfoTask(Map<String, String> params) {
        // The caller's map is kept by reference and mutated in run, so the caller sees the added
        // "msg" entry.
        this.initParams = params;
        this.extraParam = params.get("");
        this.type = params.get("");
        this.contentUrl = params.get("url2Content");
    }

    private Map<String, String> initParams() {
        Map<String, String> params = new HashMap<>();

        ElvaCore core = ElvaCore.getInstance();
        String uid = core.getSdkState().getUid();
        String userClientId = core.getSdkState().getServerId();
        String appId = core.getConfig().getAppId();
        long nowTime = System.currentTimeMillis();
        String timeStamp = String.valueOf(nowTime);
        params.put("uid", uid);
        params.put("", extraParam);
        // The hash input begins with the same timeStamp string sent as "timestamp", so the
        // signature and timestamp field stay consistent within one request.
        params.put("", StringUtils.md5Hex(timeStamp + uid + "" + userClientId + appId));
        params.put("serverId", userClientId);
        params.put("appId", appId);
        params.put("timestamp", Long.toString(nowTime));
        params.put("preview", "1");
        params.put("type",type);

        return params;
    }

    @Override
    public void run() {
        try {
            HttpRequest httpRequest = new HttpRequest(contentUrl);
            Map<String, String> params = initParams();
            httpRequest.postForm(params);
            String response = httpRequest.fetch();
            if (!TextUtils.isEmpty(response)) {
                LogBuffer.getInstance().print("Elva GetSSIInfoTask result:" + response);
                // getString throws if "title" or "description" is absent. That exception goes to
                // the catch, and the callbacks still fire without "msg".
                JSONObject json = new JSONObject(response);
                String title =json.getString("title");
                String body =json.getString("description");
                if(title!=null&&!title.equals("")&&body!=null&&!body.equals("")){
                    initParams.put("msg", title + "\n"+ body);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Both receivers are looked up from ChatViewRegistry each time. Either may be absent,
            // and each is skipped when null.
            if (ChatViewRegistry.getSsiCallback() != null) {
                ChatViewRegistry.getSsiCallback().onSsiInfo(initParams, null);
            }

            if(ChatViewRegistry.getMsgListView() != null) {
                ChatViewRegistry.getMsgListView().refreshMsgListFromServr(initParams, null);
            }
        }
    }
}
