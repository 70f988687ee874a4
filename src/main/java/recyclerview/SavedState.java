/*
 * State object carrying one nested Parcelable after the fields its parent writes. The parcel
 * constructor reads the parent fields, then the nested value. writeToParcel writes them in that
 * same order, which the reader depends on.
 */
package recyclerview;

import android.os.Parcel;
import android.os.Parcelable;

import savedstate.ParcelableState;
import savedstate.StateCreator;

/**
 * Saved state that carries a nested {@link Parcelable}.
 */
public final class SavedState extends ParcelableState {

	public static final Parcelable.Creator<SavedState> CREATOR = new StateCreator(1);
	public Parcelable viewState;

	public SavedState(Parcel src, ClassLoader classLoader) {
		super(src, classLoader);
		// A null loader falls back to LayoutController's class loader so the nested value can
		// still be rebuilt.
		this.viewState = src.readParcelable(classLoader != null ? classLoader : LayoutController.class.getClassLoader());
	}

	public SavedState(Parcelable p) {
		super(p);
	}

	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeParcelable(this.viewState, 0);
	}
}
