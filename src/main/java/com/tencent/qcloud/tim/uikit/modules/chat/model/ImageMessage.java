/*
 * Image message payload with a URL, pixel width and height, a name and the optional sender user.
 * It is read from JSON and carried between components as a Parcel. The no-argument constructor
 * leaves the strings null and the dimensions 0.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanrevel.live.data.model.user.User;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图片消息
 */
public class ImageMessage extends BaseMessage implements Parcelable {

    public String imageUrl;

    public int width;

    public int height;

    public String name;

    public ImageMessage() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.imageUrl);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeString(this.name);
    }

    /**
     * Absent keys keep the defaults: null for strings, 0 for width and height.
     */
    public ImageMessage(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            if (jsonObject.has("imageUrl")) {
                imageUrl = jsonObject.optString("imageUrl");
            }
            // optInt converts numeric strings, so "width":"640" gives 640, while a non-numeric
            // value gives 0.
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

    protected ImageMessage(Parcel in) {
        super(in);
        this.imageUrl = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
        this.name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImageMessage> CREATOR = new Creator<ImageMessage>() {
        @Override
        public ImageMessage createFromParcel(Parcel source) {
            return new ImageMessage(source);
        }

        @Override
        public ImageMessage[] newArray(int size) {
            return new ImageMessage[size];
        }
    };
}
