/*
 * Carries three integer counters read from JSON and can pass between Android components as a
 * Parcelable as well as through Java serialization. writeToParcel and the Parcel constructor must
 * handle the fields in the same order: free messages, free on-camera, then last on-camera time. A
 * Parcel is read back by position, not by name.
 */
package com.lanrevel.live.data.model.faceu;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class Balance implements Parcelable, Serializable {
    @JSONField(name = "free_msgs_balance")
    int freeMsgsBalance;
    @JSONField(name = "free_oncam_balance")
    int freeOncamBalance;
    @JSONField(name = "last_oncam_time")
    int lastOncamTime;

    public int getFreeMsgsBalance() {
        return freeMsgsBalance;
    }

    public int getFreeOncamBalance() {
        return freeOncamBalance;
    }

    public int getLastOncamTime() {
        return lastOncamTime;
    }

    public void setFreeMsgsBalance(int freeMsgsBalance) {
        this.freeMsgsBalance = freeMsgsBalance;
    }

    public void setFreeOncamBalance(int freeOncamBalance) {
        this.freeOncamBalance = freeOncamBalance;
    }

    public void setLastOncamTime(int lastOncamTime) {
        this.lastOncamTime = lastOncamTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes exactly three ints. A new field must be added here and in the Parcel constructor at
     * the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.freeMsgsBalance);
        dest.writeInt(this.freeOncamBalance);
        dest.writeInt(this.lastOncamTime);
    }

    public Balance() {
    }

    /**
     * Reads in the order writeToParcel wrote. Since all three values are ints, swapping two lines
     * would exchange values without any error.
     */
    protected Balance(Parcel in) {
        this.freeMsgsBalance = in.readInt();
        this.freeOncamBalance = in.readInt();
        this.lastOncamTime = in.readInt();
    }

    /**
     * CREATOR is the static field Android looks up by name to rebuild a Balance from a Parcel.
     */
    public static final Parcelable.Creator<Balance> CREATOR = new Parcelable.Creator<Balance>() {
        @Override
        public Balance createFromParcel(Parcel source) {
            return new Balance(source);
        }

        @Override
        public Balance[] newArray(int size) {
            return new Balance[size];
        }
    };
}
