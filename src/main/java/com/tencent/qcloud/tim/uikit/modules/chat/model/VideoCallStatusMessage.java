/*
 * Records how a video call ended: an int status code, a duration string and the sender user.
 * toJsonString writes these to JSON, the String constructor reads them back, and they also travel
 * as a Parcel. NewStatus maps status codes 1 to 8 to two localized texts resolved through
 * ResourceUtils. Nothing in this class converts callStatus to a NewStatus, so callers compare
 * against the status field themselves.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanrevel.live.R;
import com.lanrevel.live.data.model.user.User;
import com.lanrevel.live.util.ResourceUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoCallStatusMessage extends BaseMessage implements Parcelable {

    /**
     * Stays 0 when it is never set or absent from the JSON; 0 matches no NewStatus constant.
     */
    private int callStatus;

    private String duration;

    public VideoCallStatusMessage() {
    }

    public int getCallStatus() {
        return callStatus;
    }

    public String getDuration() {
        return duration;
    }

    public void setCallStatus(int callStatus) {
        this.callStatus = callStatus;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * With callStatus 5 and a null duration the result is {"callStatus":5}, because putting null
     * removes the key. A "user" object is added only when a user id is set.
     */
    public String toJsonString() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("callStatus", callStatus);
            jsonObject.put("duration", duration);
            JSONObject userObject = getUserJson();
            if (userObject != null) {
                jsonObject.put("user", userObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    public VideoCallStatusMessage(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            // optInt falls back to 0 when the value cannot be read as a number.
            if (jsonObject.has("callStatus")) {
                callStatus = jsonObject.optInt("callStatus");
            }
            if (jsonObject.has("duration")) {
                duration = jsonObject.optString("duration");
            }
            if (jsonObject.has("user")) {
                User user = parseUser(jsonObject.getJSONObject("user"));
                setUser(user);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is user, callStatus, duration, mirrored by the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.callStatus);
        dest.writeString(this.duration);
    }

    protected VideoCallStatusMessage(Parcel in) {
        super(in);
        this.callStatus = in.readInt();
        this.duration = in.readString();
    }

    public static final Creator<VideoCallStatusMessage> CREATOR = new Creator<VideoCallStatusMessage>() {
        @Override
        public VideoCallStatusMessage createFromParcel(Parcel source) {
            return new VideoCallStatusMessage(source);
        }

        @Override
        public VideoCallStatusMessage[] newArray(int size) {
            return new VideoCallStatusMessage[size];
        }
    };

    /**
     * Each constant pairs a status code with two display texts, ADescription and BDescription, and
     * every constant except CallWithOffline uses the same string for both. The strings are looked
     * up once, when the enum class is initialized, and stored as plain Strings, so they do not
     * change afterwards.
     */
    public enum NewStatus {
        CallWithCancel(1, ResourceUtils.getStringRes(R.string.m_call_tips_6), ResourceUtils.getStringRes(R.string.m_call_tips_6)),
        CallWithError(2, ResourceUtils.getStringRes(R.string.m_call_tips_1), ResourceUtils.getStringRes(R.string.m_call_tips_1)),
        CallWithNoAnswer(3, ResourceUtils.getStringRes(R.string.m_call_tips_10), ResourceUtils.getStringRes(R.string.m_call_tips_10)),
        CallWithOffline(4, ResourceUtils.getStringRes(R.string.m_call_tips_11), ResourceUtils.getStringRes(R.string.session_recipient)),
        CallWithBusy(5, ResourceUtils.getStringRes(R.string.m_call_tips_9), ResourceUtils.getStringRes(R.string.m_call_tips_9)),
        CallWithRejected(6, ResourceUtils.getStringRes(R.string.m_call_tips_7), ResourceUtils.getStringRes(R.string.m_call_tips_7)),
        CallWithOtherAccept(7, ResourceUtils.getStringRes(R.string.m_call_tips_5), ResourceUtils.getStringRes(R.string.m_call_tips_5)),
        CallWithInsufficientCoins(8, ResourceUtils.getStringRes(R.string.m_call_tips_8), ResourceUtils.getStringRes(R.string.m_call_tips_8));

        public int status;
        public String ADescription;
        public String BDescription;

        NewStatus(int status, String ADescription, String BDescription) {
            this.status = status;
            this.ADescription = ADescription;
            this.BDescription = BDescription;
        }

    }
}
