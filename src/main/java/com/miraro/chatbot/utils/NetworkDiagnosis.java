/*
 * Decides whether to run a traceroute or a ping against the host from ElvaCore, offers the probe
 * output to the user in a dialog, and classifies a chat message list into a string state code.
 * Host lists arrive through parseResultJson, which stores the comma-split "traceroute" and "ping"
 * values on MqttClient. startDiagnosis and startDiagnosisForList then compare those lists,
 * ignoring case, against MqttClient's pending ids or the messages' tags, and prefer traceroute
 * over ping. A result goes first to the registered NetworkCallback, and the dialog appears only
 * when that callback returns true or none is set. Confirming the dialog sends the output as a chat
 * message. The public static fields are shared mutable state, read by getNetworkState and by
 * PingDialogRunnable.
 */
package com.miraro.chatbot.utils;

import android.app.Activity;
import android.widget.Toast;

import com.miraro.chatbot.ChatMainActivity;
import com.miraro.chatbot.callback.network.NetworkCallback;
import com.miraro.chatbot.core.ElvaCore;
import com.miraro.chatbot.logging.ConsoleLogger;
import com.miraro.chatbot.diagnosis.Ping;
import com.miraro.chatbot.diagnosis.TraceRoute;
import com.miraro.chatbot.model.ChatMessage2;
import com.miraro.chatbot.faq.mqtt.MqttClient;
import com.miraro.chatbot.op.ChatMainFragment;
import com.miraro.chatbot.message2.SendChatMsgTask;
import com.miraro.chatbot.view.ChatViewRegistry;

import java.util.ArrayList;

import org.json.JSONObject;

public class NetworkDiagnosis {


    /**
     * getNetworkState returns this unchanged when it equals "3". It is also the answer for a null
     * list or one with fewer than two messages. Nothing in this file assigns it.
     */
    public static String lastResult = "0";
    /**
     * When this equals "8", both resolvers return "8" ahead of the message checks. The exception
     * is resolveStateB, which tests network type 3 first.
     */
    public static String forcedState = "0";
    /**
     * When this equals "7", both resolvers return "7" if no earlier rule in them has matched.
     */
    public static String fallbackState = "0";
    /**
     * PingDialogRunnable clears this on dismiss, on a failed show, or when the activity that owns
     * the dialog is gone.
     */
    public static boolean pingDialogShowing = false; // keeps a second ping dialog from opening while one is shown

    /**
     * Used when no message has network type 1, 2 or 3. The first matching check wins: forced "8",
     * fallback "7", any transfer type 1 gives "4", any rule type 1 gives "6", otherwise "0".
     * Example: forcedState "0", fallbackState "7" and a message with transfer type 1 yield "7",
     * not "4".
     */
    private static String resolveState(ArrayList<com.miraro.chatbot.model.ChatMessage2> chatMessageList) {

        if (forcedState.equals("8")) {
            return "8";
        }
        if (fallbackState.equals("7")) {
            return "7";
        }

        if (hasAbstractFlag(chatMessageList)) {
            return "4";
        }

        if (hasTypeOne(chatMessageList)) {
            return "6";
        }

        return "0";

    }

    /**
     * Used when some message has network type 1, 2 or 3. Network type 3 anywhere outranks the
     * forced and fallback states and yields "2". Then come "8", "7", and "1" for network type 2.
     * Otherwise the result is "5", which covers a list whose only primary type is 1.
     */
    private static String resolveStateB(ArrayList<com.miraro.chatbot.model.ChatMessage2> chatMessageList) {

        if (hasTypeThree(chatMessageList)) {
            return "2";
        }
        if (forcedState.equals("8")) {
            return "8";
        }
        if (fallbackState.equals("7")) {
            return "7";
        }
        if (hasTypeTwo(chatMessageList)) {
            return "1";
        }

        return "5";


    }

    /**
     * Tests getRuleType, not getNetworkType. Like the other scanners below, it calls a getter on
     * every element without a check, so elements must be non-null.
     */
    private static boolean hasTypeOne(ArrayList<com.miraro.chatbot.model.ChatMessage2> chatMessageList) {
        final int chatMessageListSize = chatMessageList.size();
        for (int i = 0; i < chatMessageListSize; ++i) {
            final ChatMessage2 chatMessage = chatMessageList.get(i);
            if (1 == chatMessage.getRuleType()) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasTypeTwo(ArrayList<com.miraro.chatbot.model.ChatMessage2> chatMessageList) {
        final int chatMessageListSize = chatMessageList.size();
        for (int i = 0; i < chatMessageListSize; ++i) {
            final ChatMessage2 chatMessage = chatMessageList.get(i);
            if (2 == chatMessage.getNetworkType()) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasTypeThree(ArrayList<com.miraro.chatbot.model.ChatMessage2> chatMessageList) {
        final int chatMessageListSize = chatMessageList.size();
        for (int i = 0; i < chatMessageListSize; ++i) {
            final ChatMessage2 chatMessage = chatMessageList.get(i);
            if (3 == chatMessage.getNetworkType()) {
                return true;
            }
        }
        return false;
    }

    /**
     * True as soon as any message has network type 1, 2 or 3. This answer decides which resolver
     * getNetworkState uses.
     */
    private static boolean hasPrimaryTypes(ArrayList<com.miraro.chatbot.model.ChatMessage2> chatMessageList) {
        final int chatMessageListSize = chatMessageList.size();
        for (int i = 0; i < chatMessageListSize; ++i) {
            final ChatMessage2 chatMessage = chatMessageList.get(i);
            if (1 == chatMessage.getNetworkType() ||
                    2 == chatMessage.getNetworkType() ||
                    3 == chatMessage.getNetworkType()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Transfer type 1 is what resolveState maps to "4".
     */
    private static boolean hasAbstractFlag(ArrayList<com.miraro.chatbot.model.ChatMessage2> chatMessageList) {
        final int chatMessageListSize = chatMessageList.size();
        for (int i = 0; i < chatMessageListSize; ++i) {
            final ChatMessage2 chatMessage = chatMessageList.get(i);
            if (1 == chatMessage.getTransferType()) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when any non-blank pending id equals, ignoring case, a non-blank entry of the
     * traceroute list stored by parseResultJson. Both lists must be non-null and non-empty.
     * Example: pending ids ["Net"] and a traceroute list ["x", "net"] return true.
     */
    private static boolean hasMarkedTraceHost() {
        if (MqttClient.getSubscribedTopics() != null &&
                MqttClient.getSubscribedTopics().size()>0&&
                MqttClient.getPendingIds() != null &&
                MqttClient.getPendingIds().size()>0){
            final int nativeLibPathSize = MqttClient.getPendingIds().size();
            for (int i=0;i<nativeLibPathSize;++i){
                String abstractParam = MqttClient.getPendingIds().get(i);
                if (!StringUtils.isBlank(abstractParam)){
                    final int traceRouteSize = MqttClient.getSubscribedTopics().size();
                    for (int j =0;j<traceRouteSize;++j){
                        String subscribedTopic = MqttClient.getSubscribedTopics().get(j);
                        if (!StringUtils.isBlank(subscribedTopic)&&
                                subscribedTopic.equalsIgnoreCase(abstractParam)){
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Same matching as hasMarkedTraceHost, but against the ping list returned by getTopicList.
     */
    private static boolean hasMarkedPingHost() {
        if (MqttClient.getTopicList() != null &&
                MqttClient.getTopicList().size()>0&&
                MqttClient.getPendingIds() != null &&
                MqttClient.getPendingIds().size()>0){
            final int nativeLibPathSize = MqttClient.getPendingIds().size();
            for (int i=0;i<nativeLibPathSize;++i){
                String abstractParam = MqttClient.getPendingIds().get(i);
                if (!StringUtils.isBlank(abstractParam)){
                    final int traceRouteSize = MqttClient.getTopicList().size();
                    for (int j =0;j<traceRouteSize;++j){
                        String subscribedTopic = MqttClient.getTopicList().get(j);
                        if (!StringUtils.isBlank(subscribedTopic)&&
                                subscribedTopic.equalsIgnoreCase(abstractParam)){
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Matches message tags, not pending ids, against the ping list. Null messages and blank tags
     * are skipped, and a null or empty message list returns false.
     */
    private static boolean hasPingHostMatch(ArrayList<com.miraro.chatbot.model.ChatMessage2> chatMessageList) {
        if (MqttClient.getTopicList() != null && MqttClient.getTopicList().size()>0
                && chatMessageList != null && chatMessageList.size()>0){
            final int chatMessageListSize = chatMessageList.size();
            for (int i=0;i<chatMessageListSize;++i){
                final ChatMessage2 chatMessage = chatMessageList.get(i);
                if (chatMessage!=null&&!StringUtils.isBlank(chatMessage.getTag())){
                    String abstractParam = chatMessage.getTag();
                    final int topicListSize = MqttClient.getTopicList().size();
                    for (int j = 0;j<topicListSize;++j){
                        String ss = MqttClient.getTopicList().get(j);
                        if (!StringUtils.isBlank(ss) && ss.equalsIgnoreCase(abstractParam)){
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Tag-based counterpart of hasPingHostMatch, checked against the traceroute list.
     */
    private static boolean hasTraceHostMatch(ArrayList<com.miraro.chatbot.model.ChatMessage2> chatMessageList) {
        if (MqttClient.getSubscribedTopics() != null && MqttClient.getSubscribedTopics().size()>0
                && chatMessageList != null && chatMessageList.size()>0){
            final int chatMessageListSize = chatMessageList.size();
            for (int i=0;i<chatMessageListSize;++i){
                final ChatMessage2 chatMessage = chatMessageList.get(i);
                if (chatMessage!=null&&!StringUtils.isBlank(chatMessage.getTag())){
                    String abstractParam = chatMessage.getTag();
                    final int subscribedTopicSize = MqttClient.getSubscribedTopics().size();
                    for (int j = 0;j<subscribedTopicSize;++j){
                        String ss = MqttClient.getSubscribedTopics().get(j);
                        if (!StringUtils.isBlank(ss) && ss.equalsIgnoreCase(abstractParam)){
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * A blank host skips the probe. The listener runs when the result arrives. It marks the ping
     * kind on MqttClient.lastMessage and lastPayload, then passes the result on with dialog type
     * 2. Exceptions thrown while starting are printed and swallowed.
     */
    private static void startPing(final Activity activity) {
        // The probe target is ElvaCore's object name with any http or https prefix removed.
        String host = stripScheme(ElvaCore.getInstance().getUnityObjectName());
        if (!StringUtils.isBlank(host)) {
            try {
                Ping.start(host, 5, new ConsoleLogger(), new Ping.Listener() {
                    @Override
                    public void onResult(Ping.Result result) {
                        System.out.println("network++ ping类型");
                        MqttClient.lastMessage = "network,ping";
                        MqttClient.lastPayload = "ping";
                        handlePingResult(result, activity, 2);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Traceroute counterpart of startPing. It records the traceroute kind on MqttClient and uses
     * dialog type 1.
     */
    private static void startTraceRoute(final Activity activity) {
        String host = stripScheme(ElvaCore.getInstance().getUnityObjectName());
        if (!StringUtils.isBlank(host)) {
            try {
                TraceRoute.start(host, new ConsoleLogger(), new TraceRoute.Listener() {
                    @Override
                    public void onResult(TraceRoute.Result result) {
                        System.out.println("network++ TraceRoute类型");
                        MqttClient.lastMessage = "network,traceroute";
                        MqttClient.lastPayload = "traceroute";
                        handleTraceResult(result, activity, 1);

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static String stripScheme(String ss) {
        if (!StringUtils.isBlank(ss)) {
            if (ss.contains("https://")) {
                ss = ss.replace("https://", "");
            }
            if (ss.contains("http://")) {
                ss = ss.replace("http://", "");
            }
        }
        return ss;
    }

    /**
     * Starts at most one probe, based on the pending ids. Traceroute is chosen when it matches and
     * MqttClient.testMode is false. Ping runs only when traceroute was not chosen and
     * MqttClient.sending is false. Example: a traceroute match with testMode true falls through to
     * the ping check.
     */
    public static void startDiagnosis(final Activity activity) {

        if (hasMarkedTraceHost()&&!MqttClient.testMode){
            System.out.println("network++ 存在网络标签和从未发送过客诉是 请求init_traceroute");
            NetworkDiagnosis.startTraceRoute(activity);
        }else if (hasMarkedPingHost()&&!MqttClient.sending){
            System.out.println("network++ 存在网络标签和从未发送过客诉是 请求init_Ping");
            NetworkDiagnosis.startPing(activity);
        }

    }

    /**
     * Same selection as startDiagnosis, but matched against the tags of the given messages.
     */
    public static void startDiagnosisForList(final Activity activity,ArrayList<com.miraro.chatbot.model.ChatMessage2> chatMessageList) {

        if (hasTraceHostMatch(chatMessageList)&&!MqttClient.testMode){
            System.out.println("network++ 存在网络标签和从未发送过客诉是 请求traceroute");
            NetworkDiagnosis.startTraceRoute(activity);
        }else if (hasPingHostMatch(chatMessageList)&&!MqttClient.sending){
            System.out.println("network++ 存在网络标签和从未发送过客诉是 请求Ping");
            NetworkDiagnosis.startPing(activity);
        }

    }

    /**
     * Dialogs must be built on the UI thread, so the work is posted there. PingDialogRunnable
     * decides whether a dialog is already open.
     */
    private static void showPingDialog(final Activity activity, final String host, final int type) {


        try {
            activity.runOnUiThread(new PingDialogRunnable(activity,host,type));
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Package-private so that PingDialogOkListener can call it. The probe text goes out through
     * each registered chat screen. If both the activity and the fragment are registered, it is
     * sent through both, and two SendChatMsgTask threads start. Each call also gets "0" and the
     * current time in milliseconds.
     */
    static void sendNetworkMessage(String ss, int msgType) {
        ChatMainActivity chatMainActivity = ChatViewRegistry.getChatMainActivity();
        ChatMainFragment chatMainFragment = ChatViewRegistry.getChatMainFragment();
        if (chatMainActivity != null || chatMainFragment != null) {
            if (chatMainActivity != null) {

                chatMainActivity.doSendNetworkPingMsg("0",ss, String.valueOf(System.currentTimeMillis()),msgType);
                new Thread(new SendChatMsgTask()).start();
            }
            if (chatMainFragment != null) {
                chatMainFragment.doSendConversationNetworkPingMsg("0",ss, String.valueOf(System.currentTimeMillis()),msgType);
                new Thread(new SendChatMsgTask()).start();
            }
        }

    }

    /**
     * A null result is ignored. A fast ping ends in a toast. Otherwise the output goes to the
     * NetworkCallback, and the dialog appears only if that callback returns true or none is
     * registered.
     */
    private static void handlePingResult(Ping.Result result, Activity activity, int type) {

        if (result != null) {
            final float avg = ((Ping.Result) result).avg;
            if (!handlePingAverage(activity, avg)){
                NetworkCallback callback = ElvaCore.getInstance().getCallback();
                if (callback!=null){
                    boolean callbackValue = callback.onNetworkResult(result.output);
                    if (callbackValue){
                        showPingDialog(activity, result.output, type);
                    }
                }else {
                    showPingDialog(activity, result.output, type);
                }
            }

        }
    }

    /**
     * Returns true when the average is under 300, after posting a short toast on the UI thread,
     * and the caller then skips the dialog. Example: avg 120 gives a toast and true, while avg 300
     * or more returns false. A NaN average also returns false, because every comparison with NaN
     * is false.
     */
    private static boolean handlePingAverage(final Activity activity,float avg){
        System.out.println("network++ avg:" + avg);

        if (300 > avg) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, activity.getString(ResourceHelper.getResourceId(activity, "string", "aihelp_network_ping_ok")), Toast.LENGTH_SHORT).show();

                }
            });
            return true;
        }

        return false;
    }

    /**
     * There is no latency shortcut here. Every non-null traceroute result goes to the callback or,
     * when none is registered, straight to the dialog.
     */
    private static void handleTraceResult(TraceRoute.Result result, Activity activity, int type) {

        if (result != null) {

            String ping = result.getOutput();
            NetworkCallback callback = ElvaCore.getInstance().getCallback();
            if (callback!=null){
                boolean callbackValue = callback.onNetworkResult(ping);
                if (callbackValue){
                    showPingDialog(activity, ping, type);
                }
            }else {
                showPingDialog(activity, ping, type);
            }
        }
    }

    /**
     * Reads optional "traceroute" and "ping" string fields and splits each on commas into the
     * stored host lists. A blank or missing field leaves its stored list as it was. Malformed JSON
     * is printed and ignored. Example: {"ping":"a,b"} replaces only the ping list.
     */
    public static void parseResultJson(String resultString) {

        if (!StringUtils.isBlank(resultString)) {
            try {
                JSONObject jsonObject = new JSONObject(resultString);
                String traceroute = jsonObject.optString("traceroute");
                String ping = jsonObject.optString("ping");
                if (!StringUtils.isBlank(traceroute)) {
                    MqttClient.setSubscribedTopics(StringUtils.splitCommaList(traceroute));
                }
                if (!StringUtils.isBlank(ping)) {
                    MqttClient.setTopicList(StringUtils.splitCommaList(ping));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the stored value when it is "3". Otherwise hasPrimaryTypes picks resolveStateB or
     * resolveState. Example: two messages, one with network type 2, and the default field values
     * give "1".
     */
    public static String getNetworkState(ArrayList<com.miraro.chatbot.model.ChatMessage2> chatMessageList) {
        String state = lastResult;
        if (state.equals("3")) {
            return state;
        }
        // A single message is never classified, because a list needs at least two entries to reach
        // the resolvers.
        if (chatMessageList != null && chatMessageList.size() > 1) {
            if (hasPrimaryTypes(chatMessageList)) {
                state = resolveStateB(chatMessageList);
            } else {
                state = resolveState(chatMessageList);
            }
        }
        return state;
    }

}
