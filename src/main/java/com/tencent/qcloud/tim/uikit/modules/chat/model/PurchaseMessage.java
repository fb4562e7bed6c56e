/*
 * Purchase message payload with product id, price, count and currency plus the sender user. It is
 * read from JSON and moved between components as a Parcel. Price and count are kept as the strings
 * optString returns, so a JSON number 9.99 arrives as "9.99" without numeric conversion.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanrevel.live.data.model.user.User;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseMessage extends BaseMessage implements Parcelable {

    public String productId;

    public String price;

    public String description;

    public String count;

    public String currency;

    /**
     * Fields are set only for keys that exist; absent keys leave fields null, and a JSON error is
     * logged.
     */
    public PurchaseMessage(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            if (jsonObject.has("productId")) {
                productId = jsonObject.optString("productId");
            }
            if (jsonObject.has("price")) {
                price = jsonObject.optString("price");
            }
            if (jsonObject.has("count")) {
                count = jsonObject.optString("count");
            }
            if (jsonObject.has("currency")) {
                currency = jsonObject.optString("currency");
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
        // Parcel order is user, productId, price, count, currency, mirrored by the reads in the
        // Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(this.productId);
        dest.writeString(this.price);
        dest.writeString(this.count);
        dest.writeString(this.currency);
    }

    protected PurchaseMessage(Parcel in) {
        super(in);
        this.productId = in.readString();
        this.price = in.readString();
        this.count = in.readString();
        this.currency = in.readString();

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PurchaseMessage> CREATOR = new Creator<PurchaseMessage>() {
        @Override
        public PurchaseMessage createFromParcel(Parcel source) {
            return new PurchaseMessage(source);
        }

        @Override
        public PurchaseMessage[] newArray(int size) {
            return new PurchaseMessage[size];
        }
    };
}
