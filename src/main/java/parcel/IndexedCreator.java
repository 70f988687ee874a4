package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import recyclerview.FullSpanItem;

/**
 * Reads parcelled items back from a Parcel; index 29 is {@link FullSpanItem}.
 */
public final class IndexedCreator implements Parcelable.Creator<FullSpanItem> {
	public final int index;

	public IndexedCreator(final int index) {
		this.index = index;
	}

	/** Reads the fields in the order that {@link FullSpanItem#writeToParcel} writes them. */
	@Override
	public FullSpanItem createFromParcel(final Parcel source) {
		final FullSpanItem item = new FullSpanItem();
		item.position = source.readInt();
		item.gapDir = source.readInt();
		item.hasUnwantedGapAfter = source.readInt() == 1;
		final int length = source.readInt();
		if (length > 0) {
			item.gapPerSpan = new int[length];
			source.readIntArray(item.gapPerSpan);
		}
		return item;
	}

	@Override
	public FullSpanItem[] newArray(final int size) {
		return new FullSpanItem[size];
	}
}
