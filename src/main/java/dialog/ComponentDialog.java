/*
 * Abstract Dialog base declaring lifecycle, dispatcher and registry ownership; the constructor
 * only forwards the context.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import registry.RegistryOwner;

/**
 * Base class for dialogs.
 */
public abstract class ComponentDialog extends Dialog implements LifecycleOwner, DispatcherOwner, RegistryOwner {
	protected ComponentDialog(final Context context) {
		super(context);
	}
}
