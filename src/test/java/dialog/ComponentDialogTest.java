/*
 * Checks that an anonymous ComponentDialog subclass, built on a fully set-up Activity and
 * returning null from getLifecycle, can still be shown.
 */
package dialog;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ComponentDialogTest {
	@Test
	public void subclassMadeWithAnActivityShows() {
		final ComponentDialog dialog = new ComponentDialog(Robolectric.buildActivity(Activity.class).setup().get()) {
			@Override
			public Lifecycle getLifecycle() {
				return null;
			}
		};
		dialog.show();
		assertTrue(dialog.isShowing());
	}
}
