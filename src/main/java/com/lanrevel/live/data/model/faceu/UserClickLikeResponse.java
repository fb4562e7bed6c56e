/*
 * Holds the outcome of a like action as parsed from JSON, plus a match flag, and can be passed as
 * a Parcelable or serialized. The parcel layout is a byte for isMatch, an int for likes, an int
 * for state, then a byte for waitMode. The Parcel constructor reads them back in that same
 * sequence.
 */
package com.lanrevel.live.data.model.faceu;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class UserClickLikeResponse implements Parcelable, Serializable {

    @JSONField(name = "likes")
    public int likes;
    @JSONField(name = "state")
    public int state;
    /**
     * Unlike the other fields, this one carries no JSONField name, and it is the first value
     * written to the parcel.
     */
    public boolean isMatch;
    @JSONField(name = "waitMode")
    public boolean waitMode;

    public UserClickLikeResponse() {
    }

    public int getLikes() {
        return likes;
    }

    public int getState() {
        return state;
    }

    public boolean isMatch() {
        return isMatch;
    }

    public boolean isWaitMode() {
        return waitMode;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public void setMatch(boolean match) {
        isMatch = match;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setWaitMode(boolean waitMode) {
        this.waitMode = waitMode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean is stored as one byte, 1 for true and 0 for false, and this order must
        // match the Parcel constructor.
        dest.writeByte(this.isMatch ? (byte) 1 : (byte) 0);
        dest.writeInt(this.likes);
        dest.writeInt(this.state);
        dest.writeByte(this.waitMode ? (byte) 1 : (byte) 0);
    }

    protected UserClickLikeResponse(Parcel in) {
        // Any nonzero byte reads as true, so the 1/0 encoding round-trips. Reading out of order
        // would mix up likes and state.
        this.isMatch = in.readByte() != 0;
        this.likes = in.readInt();
        this.state = in.readInt();
        this.waitMode = in.readByte() != 0;
    }

    public static final Parcelable.Creator<UserClickLikeResponse> CREATOR = new Parcelable.Creator<UserClickLikeResponse>() {
        @Override
        public UserClickLikeResponse createFromParcel(Parcel source) {
            return new UserClickLikeResponse(source);
        }

        @Override
        public UserClickLikeResponse[] newArray(int size) {
            return new UserClickLikeResponse[size];
        }
    };
}
