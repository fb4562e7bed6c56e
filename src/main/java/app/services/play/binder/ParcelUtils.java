/*
 * Reads and writes a Parcelable behind an int presence marker, where 0 means null and any other
 * value means an object follows.
 */
package app.services.play.binder;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelUtils {
	static {
		ParcelUtils.class.getClassLoader();
	}

	public static <T extends Parcelable> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
		return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
	}

	public static void writeParcelable(Parcel parcel, Parcelable parcelable) {
		// Always writes marker 1 and flags 0, so this pairs with readParcelable only for an object
		// that is present.
		parcel.writeInt(1);
		parcelable.writeToParcel(parcel, 0);
	}

	private ParcelUtils() {
	}
}
