/*
 * Video message payload: URL, frame width and height, name, duration, thumbnail and the optional
 * sender user. It is parsed from JSON and moved between components as a Parcel. The JSON parse
 * order differs from the Parcel order; only the write method and the Parcel constructor need to
 * agree with each other.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanrevel.live.data.model.user.User;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频消息
 */
public class VideoMessage extends BaseMessage implements Parcelable {

    public String videoUrl;

    public int width;

    public int height;

    public String name;

    public long duration;

    public String thumb;


    public VideoMessage() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is user, videoUrl, width, height, name, duration, thumb; the Parcel constructor must read
        // the same sequence.
        super.writeToParcel(dest, flags);
        dest.writeString(this.videoUrl);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeString(this.name);
        dest.writeLong(this.duration);
        dest.writeString(this.thumb);
    }

    /**
     * Each key is optional; absent keys leave strings null and numbers 0. Non-numeric values also
     * become 0, so "duration":"abc" gives 0 while "duration":"15" gives 15.
     */
    public VideoMessage(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            if (jsonObject.has("videoUrl")) {
                videoUrl = jsonObject.optString("videoUrl");
            }
            if (jsonObject.has("duration")) {
                duration = jsonObject.optLong("duration");
            }
            if (jsonObject.has("thumb")) {
                thumb = jsonObject.optString("thumb");
            }
            if (jsonObject.has("width")) {
                width = jsonObject.optInt("width");
            }
            if (jsonObject.has("height")) {
                height = jsonObject.optInt("height");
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

    /**
     * Reads must follow the write order exactly. Parcel values carry no type tags, so swapping two
     * reads of the same type would silently swap the values instead of failing.
     */
    protected VideoMessage(Parcel in) {
        super(in);
        this.videoUrl = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
        this.name = in.readString();
        this.duration = in.readLong();
        this.thumb = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VideoMessage> CREATOR = new Creator<VideoMessage>() {
        @Override
        public VideoMessage createFromParcel(Parcel source) {
            return new VideoMessage(source);
        }

        @Override
        public VideoMessage[] newArray(int size) {
            return new VideoMessage[size];
        }
    };

}
