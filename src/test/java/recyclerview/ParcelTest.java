/*
 * Round-trips parcelable values through a Parcel as Android saves them. The tests check that
 * SavedState keeps its nested Bundle with or without a class loader, and that FullSpanItem keeps
 * its fields while an empty or null gap array reads back as null.
 */
package recyclerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelTest {
	/** Writes the value as Android saves it and reads it back with the given class loader. */
	private static <T extends Parcelable> T roundTrip(final Parcelable value, final ClassLoader loader) {
		final Parcel parcel = Parcel.obtain();
		parcel.writeParcelable(value, 0);
		// Reading must start from position 0; without the rewind, reads would begin after the
		// written data.
		parcel.setDataPosition(0);
		final T read = parcel.readParcelable(loader);
		parcel.recycle();
		return read;
	}

	@Test
	public void savedStateKeepsItsNestedStateWithAndWithoutClassLoader() {
		final SavedState state = new SavedState(AbsSavedState.EMPTY_STATE);
		final Bundle viewState = new Bundle();
		viewState.putInt("position", 7);
		state.viewState = viewState;
		// The null loader takes the one-argument createFromParcel path, which also passes null to
		// the SavedState constructor.
		for (final ClassLoader loader : new ClassLoader[] {SavedState.class.getClassLoader(), null}) {
			final SavedState read = roundTrip(state, loader);
			assertEquals(7, ((Bundle) read.viewState).getInt("position"));
		}
	}

	@Test
	public void fullSpanItemKeepsItsFieldsAndLosesEmptyGaps() {
		final FullSpanItem item = new FullSpanItem();
		item.position = 4;
		item.gapDir = -1;
		item.hasUnwantedGapAfter = true;
		item.gapPerSpan = new int[] {3, 5};
		final FullSpanItem read = roundTrip(item, FullSpanItem.class.getClassLoader());
		assertEquals(item.toString(), read.toString());
		item.gapPerSpan = new int[0];
		// IndexedCreator allocates gapPerSpan only when the length it reads is above zero, so an
		// empty array comes back as null.
		assertNull(((FullSpanItem) roundTrip(item, null)).gapPerSpan);
		item.gapPerSpan = null;
		assertNull(((FullSpanItem) roundTrip(item, null)).gapPerSpan);
	}
}
