/*
 * Gift message payload that makes a round trip through JSON and through Parcels. toJsonString
 * writes the five string fields and the sender user, and the String constructor reads the same
 * keys back. The gift field travels only in the Parcel, after the five strings, so a message
 * rebuilt from JSON has a null gift.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanrevel.live.data.model.chat.VPBProp;
import com.lanrevel.live.data.model.user.User;

import org.json.JSONException;
import org.json.JSONObject;

public class GiftMessage extends BaseMessage implements Parcelable {

    public String giftId;
    public String receiverId;
    public String sendTime;
    public String giftName;
    public String imageUrl;
    public VPBProp gift;

    /**
     * org.json removes a key when it is put with a null value, so unset string fields do not
     * appear in the output.
     */
    public String toJsonString() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("receiverId", receiverId);
            jsonObject.put("giftId", giftId);
            jsonObject.put("sendTime", sendTime);
            jsonObject.put("giftName", giftName);
            jsonObject.put("imageUrl", imageUrl);

            // The user is nested as an object only when a user with a non-empty id is set.
            JSONObject userObject = getUserJson();
            if (userObject != null) {
                jsonObject.put("user", userObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    public GiftMessage() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel order is user, giftId, receiverId, sendTime, giftName, imageUrl, gift. The Parcel
        // constructor reads in the same order, so a new field has to go at the same position in
        // both.
        super.writeToParcel(dest, flags);
        dest.writeString(this.giftId);
        dest.writeString(receiverId);
        dest.writeString(sendTime);
        dest.writeString(giftName);
        dest.writeString(imageUrl);
        dest.writeParcelable(gift, flags);
    }

    /**
     * Each field is set only when its key is present; absent keys keep the null default. A parse
     * error is logged and leaves the object partly filled.
     */
    public GiftMessage(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);

            if (jsonObject.has("giftId")) {
                giftId = jsonObject.optString("giftId");
            }
            if (jsonObject.has("receiverId")) {
                receiverId = jsonObject.optString("receiverId");
            }
            if (jsonObject.has("sendTime")) {
                sendTime = jsonObject.optString("sendTime");
            }
            if (jsonObject.has("giftName")) {
                giftName = jsonObject.optString("giftName");
            }
            if (jsonObject.has("imageUrl")) {
                imageUrl = jsonObject.optString("imageUrl");
            }
            if (jsonObject.has("user")) {
                User user = parseUser(jsonObject.getJSONObject("user"));
                setUser(user);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    protected GiftMessage(Parcel in) {
        super(in);
        this.giftId = in.readString();
        this.receiverId = in.readString();
        this.sendTime = in.readString();
        this.giftName = in.readString();
        this.imageUrl = in.readString();
        // VPBProp's class loader is passed so the Parcelable class can be resolved while
        // unparcelling.
        this.gift = in.readParcelable(VPBProp.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GiftMessage> CREATOR = new Creator<GiftMessage>() {
        @Override
        public GiftMessage createFromParcel(Parcel source) {
            return new GiftMessage(source);
        }

        @Override
        public GiftMessage[] newArray(int size) {
            return new GiftMessage[size];
        }
    };
}
