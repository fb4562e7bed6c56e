/*
 * Gift request payload built from JSON and passed around as a Parcel. The JSON keys use an
 * upper-case ID suffix (giftID, requesterID), while the fields are named giftId and requesterId.
 * There is no JSON writer here, and gift is carried only in the Parcel, after the five strings.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanrevel.live.data.model.chat.VPBProp;
import com.lanrevel.live.data.model.user.User;

import org.json.JSONException;
import org.json.JSONObject;

public class GiftRequestMessage extends BaseMessage implements Parcelable {

    public String giftId;
    public String requesterId;
    public String requestTime;
    public String giftName;
    public String iconUrl;
    public VPBProp gift;

    /**
     * has() is case-sensitive. For example, {"giftID":"g1","requesterID":"u2"} sets giftId to "g1"
     * and requesterId to "u2", but {"giftId":"g1"} leaves giftId null.
     */
    public GiftRequestMessage(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            if (jsonObject.has("giftID")) {
                giftId = jsonObject.optString("giftID");
            }
            if (jsonObject.has("requesterID")) {
                requesterId = jsonObject.optString("requesterID");
            }
            if (jsonObject.has("requestTime")) {
                requestTime = jsonObject.optString("requestTime");
            }
            if (jsonObject.has("giftName")) {
                giftName = jsonObject.optString("giftName");
            }
            if (jsonObject.has("iconUrl")) {
                iconUrl = jsonObject.optString("iconUrl");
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
        // Written after the base user in the order giftId, requesterId, requestTime, giftName,
        // iconUrl, gift, which matches the reads in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(this.giftId);
        dest.writeString(this.requesterId);
        dest.writeString(this.requestTime);
        dest.writeString(this.giftName);
        dest.writeString(this.iconUrl);
        dest.writeParcelable(this.gift,flags);
    }

    protected GiftRequestMessage(Parcel in) {
        super(in);
        this.giftId = in.readString();
        this.requesterId = in.readString();
        this.requestTime = in.readString();
        this.giftName = in.readString();
        this.iconUrl = in.readString();
        gift=in.readParcelable(VPBProp.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GiftRequestMessage> CREATOR = new Creator<GiftRequestMessage>() {
        @Override
        public GiftRequestMessage createFromParcel(Parcel source) {
            return new GiftRequestMessage(source);
        }

        @Override
        public GiftRequestMessage[] newArray(int size) {
            return new GiftRequestMessage[size];
        }
    };
}
