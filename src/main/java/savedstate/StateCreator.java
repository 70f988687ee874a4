/*
 * Rebuilds SavedState objects from a Parcel for Android's parcel machinery. Both createFromParcel
 * forms build through the SavedState(Parcel, ClassLoader) constructor.
 */
package savedstate;

import android.os.Parcel;
import android.os.Parcelable;

import recyclerview.SavedState;

/**
 * Reads saved states back from a Parcel; index 1 is {@link SavedState}.
 */
public final class StateCreator implements Parcelable.ClassLoaderCreator<SavedState> {
	public final int index;

	public StateCreator(final int index) {
		this.index = index;
	}

	@Override
	public SavedState createFromParcel(final Parcel source, final ClassLoader loader) {
		return new SavedState(source, loader);
	}

	@Override
	public SavedState createFromParcel(final Parcel source) {
		// With no loader given, null goes to the constructor.
		return new SavedState(source, null);
	}

	@Override
	public SavedState[] newArray(final int size) {
		return new SavedState[size];
	}
}
