/*
 * Gift prop item that fastjson fills from JSON and that Android can pass between components as a
 * Parcelable. writeToParcel and the protected Parcel constructor must use the same field order and
 * types, since a Parcel stores no field names. The static CREATOR field lets the platform reach
 * that constructor.
 */
package com.lanrevel.live.data.model.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class VPBProp implements Parcelable, Serializable {
    @JSONField(name = "anim_effect_url")
    public String animateUrl;

    /**
     * The JSON key coins is stored as gemsPrice.
     */
    @JSONField(name = "coins")
    public int gemsPrice;

    @JSONField(name = "icon")
    public String iconUrl;

    @JSONField(name = "ID")
    public String id;

    /**
     * The JSON key status is stored as the boolean isActive.
     */
    @JSONField(name = "status")
    public boolean isActive;

    @JSONField(name = "svga_url")
    public String svgaUrl;

    @JSONField(name = "name")
    public String title;

    @JSONField(name = "obtainMethod")
    public int obtainMethod;

    /**
     * The JSON key sort is stored as priority; nothing in this class orders items by it.
     */
    @JSONField(name = "sort")
    public int priority;

    /**
     * Needed by fastjson, which creates the object first and then sets its fields; the Parcel
     * constructor alone would not serve.
     */
    public VPBProp() {
    }

    public String getAnimateUrl() {
        return animateUrl;
    }

    public int getGemsPrice() {
        return gemsPrice;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getId() {
        return id;
    }

    public int getObtainMethod() {
        return obtainMethod;
    }

    public int getPriority() {
        return priority;
    }

    public String getSvgaUrl() {
        return svgaUrl;
    }

    public String getTitle() {
        return title;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public void setAnimateUrl(String animateUrl) {
        this.animateUrl = animateUrl;
    }

    public void setGemsPrice(int gemsPrice) {
        this.gemsPrice = gemsPrice;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setObtainMethod(int obtainMethod) {
        this.obtainMethod = obtainMethod;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setSvgaUrl(String svgaUrl) {
        this.svgaUrl = svgaUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The platform finds this static field by its name to rebuild a VPBProp from a Parcel;
     * newArray only allocates the array, leaving every slot null.
     */
    public static final Creator<VPBProp> CREATOR = new Creator<VPBProp>() {
        @Override
        public VPBProp createFromParcel(Parcel in) {
            return new VPBProp(in);
        }

        @Override
        public VPBProp[] newArray(int size) {
            return new VPBProp[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(animateUrl);
        dest.writeInt(gemsPrice);
        dest.writeString(iconUrl);
        dest.writeString(id);
        // The flag goes out as one byte, 1 or 0, and the reader treats any non-zero byte as true.
        dest.writeByte((byte) (isActive ? 1 : 0));
        dest.writeString(svgaUrl);
        dest.writeString(title);
        dest.writeInt(obtainMethod);
        dest.writeInt(priority);
    }

    /**
     * Reads in exactly the order writeToParcel writes: string, int, string, string, byte, string,
     * string, int, int. A new field must be added at the same position in both methods, or every
     * later value is read from the wrong slot.
     */
    protected VPBProp(Parcel in) {
        animateUrl = in.readString();
        gemsPrice = in.readInt();
        iconUrl = in.readString();
        id = in.readString();
        isActive = in.readByte() != 0;
        svgaUrl = in.readString();
        title = in.readString();
        obtainMethod = in.readInt();
        priority = in.readInt();
    }
}
