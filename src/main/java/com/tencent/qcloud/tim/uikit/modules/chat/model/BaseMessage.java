/*
 * Base class for chat message payloads that carry an optional sender User. It gives subclasses a
 * shared way to write that user into JSON (getUserJson) and read it back (parseUser). Each
 * subclass here calls super.writeToParcel before writing its own fields and super(in) before
 * reading them, so the user always comes first in the parcel.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lanrevel.live.data.model.user.User;

import org.json.JSONObject;

public class BaseMessage implements Parcelable {


    private User user;

    public BaseMessage() {
    }

    /**
     * Builds the JSON of the attached user, or null when there is no user id.
     *
     * @return
     */
    public JSONObject getUserJson() {
        // With no user or an empty user id nothing is returned, so callers leave the "user" key
        // out entirely.
        if (user == null || TextUtils.isEmpty(user.getUserId()))
            return null;
        JSONObject jsonObject = new JSONObject();
        try {

            // userName and avatar are added only when non-empty; parseUser later reads the absent
            // keys as "" through optString.
            jsonObject.put("userId", user.getUserId());
            if (!TextUtils.isEmpty(user.getUserName()))
                jsonObject.put("userName", user.getUserName());
            if (!TextUtils.isEmpty(user.getAvatar()))
                jsonObject.put("avatar", user.getAvatar());

        } catch (Exception ex) {

        }
        return jsonObject;
    }

    /**
     * Builds a fresh User from the JSON object; missing keys become empty strings rather than
     * null.
     */
    public User parseUser(JSONObject jsonObject) {
        User user = new User();
        user.setUserId(jsonObject.optString("userId"));
        user.setUserName(jsonObject.optString("userName"));
        user.setAvatar(jsonObject.optString("avatar"));
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // writeSerializable needs User to be Serializable; the Parcel constructor restores it with
        // readSerializable, including a null user.
        dest.writeSerializable(this.user);
    }

    protected BaseMessage(Parcel in) {
        this.user = (User) in.readSerializable();
    }

    /**
     * Creator for plain base instances; each subclass declares its own CREATOR so that
     * unparcelling yields the subclass type.
     */
    public static final Creator<BaseMessage> CREATOR = new Creator<BaseMessage>() {
        @Override
        public BaseMessage createFromParcel(Parcel source) {
            return new BaseMessage(source);
        }

        @Override
        public BaseMessage[] newArray(int size) {
            return new BaseMessage[size];
        }
    };
}
