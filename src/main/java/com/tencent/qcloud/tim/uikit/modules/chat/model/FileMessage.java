/*
 * File message payload built from JSON, reading only fileName and an optional nested user. There
 * is no JSON writer here. The message moves between components as a Parcel that holds the base
 * user first and then the file name, in the order the Parcel constructor reads them back.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanrevel.live.data.model.user.User;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件消息
 */
public class FileMessage extends BaseMessage implements Parcelable {
    public String fileName;

    /**
     * Absent keys leave the fields null. Malformed JSON text is logged and leaves every field
     * unset.
     */
    public FileMessage(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            if (jsonObject.has("fileName")) {
                fileName = jsonObject.optString("fileName");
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
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.fileName);
    }

    protected FileMessage(Parcel in) {
        super(in);
        this.fileName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FileMessage> CREATOR = new Creator<FileMessage>() {
        @Override
        public FileMessage createFromParcel(Parcel source) {
            return new FileMessage(source);
        }

        @Override
        public FileMessage[] newArray(int size) {
            return new FileMessage[size];
        }
    };
}
