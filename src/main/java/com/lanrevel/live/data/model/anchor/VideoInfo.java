/*
 * Describes one video entry, such as its owner, media urls, lock state and coin price, and can
 * travel as JSON through the annotated keys or through an Android Parcel between components. The
 * Parcel path is hand-written: writeToParcel and the protected constructor must handle the same
 * fields in the same order, because a Parcel has no field names and reads values back by position.
 */
package com.lanrevel.live.data.model.anchor;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class VideoInfo implements Serializable, Parcelable {

    public static final String ON_CAM = "oncam";

    public static final String VIDEO = "video";

    @JSONField(name = "ID")
    public String ID;

    @JSONField(name = "uid")
    public String uid;

    @JSONField(name = "type")
    public String type;

    @JSONField(name = "thumbnail")
    public String thumbnail;

    @JSONField(name = "url")
    public String url;

    @JSONField(name = "locked")
    public boolean locked;

    @JSONField(name = "coins")
    public int coins;

    @JSONField(name = "status")
    public int status;

    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel; removing or
     * renaming it breaks unparceling.
     */
    public static final Creator<VideoInfo> CREATOR = new Creator<VideoInfo>() {
        @Override
        public VideoInfo createFromParcel(Parcel source) {
            return new VideoInfo(source);
        }

        @Override
        public VideoInfo[] newArray(int size) {
            return new VideoInfo[size];
        }
    };


    public VideoInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ID);
        dest.writeString(this.uid);
        dest.writeString(this.type);
        dest.writeString(this.thumbnail);
        dest.writeString(this.url);
        // The boolean is written as a byte, 1 for true and 0 for false, and read back as true for
        // any non-zero byte.
        dest.writeByte(this.locked ? (byte) 1 : (byte) 0);
        dest.writeInt(this.coins);
        dest.writeInt(this.status);
    }

    protected VideoInfo(Parcel in) {
        this.ID = in.readString();
        this.uid = in.readString();
        this.type = in.readString();
        this.thumbnail = in.readString();
        this.url = in.readString();
        this.locked = in.readByte() != 0;
        this.coins = in.readInt();
        this.status = in.readInt();
    }
}
