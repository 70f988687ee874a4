/*
 * Parcelable record of one full-span item: its position, gap direction, an unwanted-gap flag and
 * per-span gap values. writeToParcel writes the three scalars, then the array length followed by
 * the array, or a lone 0 when there is no array.
 */
package recyclerview;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import parcel.IndexedCreator;

/**
 * Stores information about a full span item.
 */
public final class FullSpanItem implements Parcelable {

	public static final Parcelable.Creator<FullSpanItem> CREATOR = new IndexedCreator(29);
	public int position;
	public int gapDir;
	public boolean hasUnwantedGapAfter;
	public int[] gapPerSpan;

	@Override
	public int describeContents() {
		return 0;
	}

	public String toString() {
		return "FullSpanItem{" + "mPosition=" + position + ", mGapDir=" + gapDir + ", mHasUnwantedGapAfter" + "=" + hasUnwantedGapAfter + ", mGapPerSpan=" + Arrays.toString(
						gapPerSpan) + '}';
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(position);
		dest.writeInt(gapDir);
		// Booleans are written as 1 or 0, since this sequence uses plain ints only.
		dest.writeInt(hasUnwantedGapAfter ? 1 : 0);
		// Null and empty arrays both write length 0, so a reader cannot tell them apart.
		if (gapPerSpan != null && gapPerSpan.length > 0) {
			dest.writeInt(gapPerSpan.length);
			dest.writeIntArray(gapPerSpan);
		} else {
			dest.writeInt(0);
		}
	}
}
