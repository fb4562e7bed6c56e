/*
 * Voice message payload: an audio URL, a name, an int duration and the optional sender user,
 * parsed from JSON and passed along as a Parcel. The Parcel holds the user first, then voiceUrl,
 * name and duration, in the order the Parcel constructor reads them.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanrevel.live.data.model.user.User;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 语音消息
 */
public class VoiceMessage extends BaseMessage implements Parcelable {

    public String voiceUrl;

    public String name;

    /**
     * Stored as an int here, whereas VideoMessage keeps its duration as a long.
     */
    public int duration;

    public VoiceMessage() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.voiceUrl);
        dest.writeString(this.name);
        dest.writeInt(this.duration);
    }

    /**
     * Absent keys leave voiceUrl and name null and duration 0, and a non-numeric duration also
     * becomes 0 through the explicit fallback. Malformed JSON text is logged and leaves every
     * field unset. A "user" value that is not an object throws after the other fields are read, so
     * those fields stay set.
     */
    public VoiceMessage(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            if (jsonObject.has("voiceUrl")) {
                voiceUrl = jsonObject.optString("voiceUrl");
            }
            if (jsonObject.has("duration")) {
                duration = jsonObject.optInt("duration",0);
            }
            if (jsonObject.has("name")) {
                name = jsonObject.optString("name");
            }
            if (jsonObject.has("user")) {
                User user = parseUser(jsonObject.getJSONObject("user"));
                setUser(user);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    protected VoiceMessage(Parcel in) {
        super(in);
        this.voiceUrl = in.readString();
        this.name = in.readString();
        this.duration = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VoiceMessage> CREATOR = new Creator<VoiceMessage>() {
        @Override
        public VoiceMessage createFromParcel(Parcel source) {
            return new VoiceMessage(source);
        }

        @Override
        public VoiceMessage[] newArray(int size) {
            return new VoiceMessage[size];
        }
    };
}
