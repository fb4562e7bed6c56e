/*
 * Holds the fields of a popup notice built from a string-keyed remote data map, with defaults for
 * absent keys: empty strings for text and links, a fixed URI, false for flags and -1 for sizes.
 * Sizes are parsed as integers and flags as booleans at construction time. It is Parcelable, so it
 * can travel in an Intent or Bundle. writeToParcel and the Parcel constructor must handle the
 * fields in the same order, and that order differs from the declaration order.
 */
package com.lanrevel.live.data.preferences;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

public class PopupNotice implements Parcelable {
    /**
     * Text fields are never null after map construction, and a value that is present but empty
     * stays empty.
     */
    public String id;
    public String title;
    public String subTitle;
    public String maxTitle;
    public String maxSubTitle;
    public String maxSubTitleMinor;
    public String dpLink;
    public String expandedDpLink;
    public String uri;
    public boolean showWhenActive;
    public boolean showForcefully;
    public boolean expandable;
    public boolean showStandardNotification;
    /**
     * -1 marks a size that is absent from the remote data.
     */
    public int titleSize;
    public int maxTitleSize;
    public int subTitleSize;
    public int maxSubTitleSize;
    public int maxSubTitleMinorSize;

    /**
     * remoteData must be non-null. Each key is looked up twice, once to check and once to read,
     * and a key present with a null value counts as absent.
     */
    public PopupNotice(Map<String, String> remoteData) {
        if (null != remoteData.get("id")) {
            this.id = remoteData.get("id");
        } else {
            this.id = "";
        }

        if (null != remoteData.get("title")) {
            this.title = remoteData.get("title");
        } else {
            this.title = "";
        }

        if (null != remoteData.get("sub_title")) {
            this.subTitle = remoteData.get("sub_title");
        } else {
            this.subTitle = "";
        }

        if (null != remoteData.get("dp_link")) {
            this.dpLink = remoteData.get("dp_link");
        } else {
            this.dpLink = "";
        }

        if (null != remoteData.get("expanded_dp_link")) {
            this.expandedDpLink = remoteData.get("expanded_dp_link");
        } else {
            this.expandedDpLink = "";
        }

        if (null != remoteData.get("uri")) {
            this.uri = remoteData.get("uri");
        } else {
            // Unlike the other strings, a missing uri falls back to a fixed URI instead of an
            // empty string.
            this.uri = "haku://open";
        }


        if (null != remoteData.get("max_title")) {
            this.maxTitle = remoteData.get("max_title");
        } else {
            this.maxTitle = "";
        }

        if (null != remoteData.get("max_sub_title")) {
            this.maxSubTitle = remoteData.get("max_sub_title");
        } else {
            this.maxSubTitle = "";
        }

        if (null != remoteData.get("max_sub_title_minor")) {
            this.maxSubTitleMinor = remoteData.get("max_sub_title_minor");
        } else {
            this.maxSubTitleMinor = "";
        }

        if (null != remoteData.get("show_when_user_is_active")) {
            // parseBoolean gives true only for the word true in any letter case, so True becomes
            // true while yes or 1 read as false.
            this.showWhenActive = Boolean.parseBoolean(remoteData.get("show_when_user_is_active"));
        } else {
            this.showWhenActive = false;
        }

        if (null != remoteData.get("show_forcefully")) {
            this.showForcefully = Boolean.parseBoolean(remoteData.get("show_forcefully"));
        } else {
            this.showForcefully =false;
        }

        if (null != remoteData.get("is_expandable")) {
            this.expandable = Boolean.parseBoolean(remoteData.get("is_expandable"));
        } else {
            this.expandable= false;
        }

        if (null != remoteData.get("show_standard_notification")) {
            this.showStandardNotification = Boolean.parseBoolean(remoteData.get("show_standard_notification"));
        } else {
            this.showStandardNotification= false;
        }

        if (null != remoteData.get("title_size")) {
            // parseInt throws NumberFormatException on non-numeric text, including an empty
            // string, so a malformed size aborts construction; 18 parses to 18, and an absent key
            // gives -1.
            this.titleSize = Integer.parseInt(remoteData.get("title_size"));
        } else {
            this.titleSize= -1;
        }

        if (null != remoteData.get("max_title_size")) {
            this.maxTitleSize = Integer.parseInt(remoteData.get("max_title_size"));
        } else {
            this.maxTitleSize= -1;
        }

        if (null != remoteData.get("sub_title_size")) {
            this.subTitleSize = Integer.parseInt(remoteData.get("sub_title_size"));
        } else {
            this.subTitleSize= -1;
        }

        if (null != remoteData.get("max_sub_title_size")) {
            this.maxSubTitleSize = Integer.parseInt(remoteData.get("max_sub_title_size"));
        } else {
            this.maxSubTitleSize= -1;
        }

        if (null != remoteData.get("max_sub_title_minor_size")) {
            this.maxSubTitleMinorSize = Integer.parseInt(remoteData.get("max_sub_title_minor_size"));
        } else {
            this.maxSubTitleMinorSize= -1;
        }
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is id, the two titles and their sizes, the three subtitles and their
        // sizes, the two links, uri, then four flag bytes, and the Parcel constructor must read in
        // exactly this order.
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.maxTitle);
        dest.writeInt(this.titleSize);
        dest.writeInt(this.maxTitleSize);
        dest.writeString(this.subTitle);
        dest.writeString(this.maxSubTitle);
        dest.writeString(this.maxSubTitleMinor);
        dest.writeInt(this.subTitleSize);
        dest.writeInt(this.maxSubTitleSize);
        dest.writeInt(this.maxSubTitleMinorSize);
        dest.writeString(this.dpLink);
        dest.writeString(this.expandedDpLink);
        dest.writeString(this.uri);
        // Booleans go out as single bytes, 1 for true and 0 for false.
        dest.writeByte((byte) (this.showWhenActive ? 1 : 0));
        dest.writeByte((byte) (this.showForcefully ? 1 : 0));
        dest.writeByte((byte) (this.expandable ? 1 : 0));
        dest.writeByte((byte) (this.showStandardNotification ? 1 : 0));
    }

    /**
     * Reads the fields in the order writeToParcel wrote them, so reordering either side shifts
     * every later field.
     */
    protected PopupNotice(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.maxTitle = in.readString();
        this.titleSize = in.readInt();
        this.maxTitleSize = in.readInt();
        this.subTitle = in.readString();
        this.maxSubTitle = in.readString();
        this.maxSubTitleMinor = in.readString();
        this.subTitleSize = in.readInt();
        this.maxSubTitleSize = in.readInt();
        this.maxSubTitleMinorSize = in.readInt();
        this.dpLink = in.readString();
        this.expandedDpLink = in.readString();
        this.uri = in.readString();
        // Any nonzero byte reads as true.
        this.showWhenActive = in.readByte() != 0;
        this.showForcefully = in.readByte() != 0;
        this.expandable = in.readByte() != 0;
        this.showStandardNotification = in.readByte() != 0;
    }

    /**
     * Required by Parcelable; it creates instances through the Parcel constructor and sizes the
     * arrays used for bulk unparceling.
     */
    public static final Parcelable.Creator<PopupNotice> CREATOR = new Parcelable.Creator<PopupNotice>() {
        @Override
        public PopupNotice createFromParcel(Parcel source) {
            return new PopupNotice(source);
        }

        @Override
        public PopupNotice[] newArray(int size) {
            return new PopupNotice[size];
        }
    };
}
