/*
 * Describes one video clip keyed by user id: its url, local downloaded path, mute and received
 * flags, pick count, receive time and priority. Equality and hashing use only userId. Two
 * instances for the same user therefore count as one in a HashSet or as a HashMap key, even if
 * their other fields differ.
 */
package com.lanrevel.live.data.model.other;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class FakeVideoCall implements Serializable {

    @JSONField(name = "uid")
    public String userId;
    @JSONField(name = "url")
    public String videoUrl;
    @JSONField(name = "downloadedPath")
    public String downloadedPath;
    @JSONField(name = "mute")
    public boolean mute;
    @JSONField(name = "received")
    public boolean received;
    @JSONField(name = "pickCount")
    public int pickCount;
    @JSONField(name = "receiveTime")
    public long receiveTime;
    @JSONField(name = "priority")
    public long priority;

    public FakeVideoCall() {
    }

    @Override
    public boolean equals(Object obj) {
        // userId must be non-null here and in hashCode, or both throw NullPointerException. For
        // other types, this falls back to identity equality.
        if (obj instanceof FakeVideoCall) {
            return userId.equals(((FakeVideoCall) obj).userId);
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return userId.hashCode();
    }

    @Override
    public String toString() {
        return "FakeVideoCall{" +
                "userId='" + userId + '\'' +
                ", pickCount=" + pickCount +
                ", priority=" + priority +
                '}';
    }

    /**
     * After this constructor, pickCount, receiveTime and priority stay at 0 and downloadedPath
     * stays null.
     */
    public FakeVideoCall(String userId, String videoUrl, boolean mute, boolean received) {
        this.userId = userId;
        this.videoUrl = videoUrl;
        this.mute = mute;
        this.received = received;
    }
}
