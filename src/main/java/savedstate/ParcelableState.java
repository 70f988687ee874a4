package savedstate;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

/**
 * Saved state that keeps the state of its superclass.
 */
public abstract class ParcelableState extends AbsSavedState {
	protected ParcelableState(final Parcel source, final ClassLoader loader) {
		super(source, loader);
	}

	protected ParcelableState(final Parcelable superState) {
		super(superState);
	}
}
