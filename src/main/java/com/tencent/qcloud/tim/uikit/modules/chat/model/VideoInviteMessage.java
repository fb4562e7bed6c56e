/*
 * Video invite payload: an invite id, the inviting user id, a video URL, a send time, a mute flag
 * and the optional sender user. It is read from JSON and moved between components as a Parcel.
 * Only the mute flag and the video URL are exposed through getters.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanrevel.live.data.model.user.User;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoInviteMessage extends BaseMessage implements Parcelable {

    private String id;

    private String userId;

    private String videoUrl;

    private boolean mute;

    private long sendTime;


    public VideoInviteMessage() {
    }

    public boolean isMute() {
        return mute;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is user, id, userId, videoUrl, sendTime, mute; the Parcel constructor reads the same
        // sequence.
        super.writeToParcel(dest, flags);
        dest.writeString(this.id);
        dest.writeString(this.userId);
        dest.writeString(this.videoUrl);
        dest.writeLong(this.sendTime);
        // The boolean is written as one byte, 1 or 0; the Parcel constructor treats any nonzero
        // byte as true.
        dest.writeByte(this.mute ? (byte) 1 : (byte) 0);
    }

    public VideoInviteMessage(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            if (jsonObject.has("id")) {
                id = jsonObject.optString("id");
            }
            // The JSON key is "uid"; the nested user object is read separately by parseUser.
            if (jsonObject.has("uid")) {
                userId = jsonObject.optString("uid");
            }
            if (jsonObject.has("videoUrl")) {
                videoUrl = jsonObject.optString("videoUrl");
            }
            if (jsonObject.has("sendTime")) {
                // optLong yields 0 when the value cannot be read as a number.
                sendTime = jsonObject.optLong("sendTime");
            }
            if (jsonObject.has("mute")) {
                // Only an integer value of 1 means muted, so "mute":0 gives false. A present but
                // non-numeric value, booleans included, falls back to 1 and counts as muted. When
                // the key is absent, mute stays false.
                mute = jsonObject.optInt("mute", 1) == 1;
            }

            if (jsonObject.has("user")) {
                User user = parseUser(jsonObject.getJSONObject("user"));
                setUser(user);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    protected VideoInviteMessage(Parcel in) {
        super(in);
        this.id = in.readString();
        this.userId = in.readString();
        this.videoUrl = in.readString();
        this.sendTime = in.readLong();
        this.mute = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VideoInviteMessage> CREATOR = new Creator<VideoInviteMessage>() {
        @Override
        public VideoInviteMessage createFromParcel(Parcel source) {
            return new VideoInviteMessage(source);
        }

        @Override
        public VideoInviteMessage[] newArray(int size) {
            return new VideoInviteMessage[size];
        }
    };
}
