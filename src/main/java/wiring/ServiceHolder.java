package wiring;

import storage.Store;

import android.content.Context;

import support.Helper;

/** Holds a context together with a store and a helper.
 *
 */
public final class ServiceHolder {
    public final Context context;
    public final Store store;
    public final Helper helper;

    /**
     * All fields are final and set only here, so a holder never changes what it references.
     */
    public ServiceHolder(final Context context, final Store store, Helper helper) {
        this.context = context;
        this.store = store;
        this.helper = helper;
    }
}
