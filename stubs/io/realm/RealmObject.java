// Stand-in for Realm's API (Realm's native library cannot load on the JVM): the base of the model
// classes. An object becomes a stored row (managed) when copyToRealm copies it into a store; queries
// hand back those rows, so setting their fields inside a transaction changes the store.
package io.realm;

import java.util.Collections;

/**
 * Fields of a stored row can be set outside a transaction here, while Realm throws
 * IllegalStateException for that.
 */
public abstract class RealmObject implements RealmModel {

    // transient: neither Gson nor Parceler nor the store sees these
    transient RealmStore mRealmStore;
    transient boolean mRealmDeleted;

    /** True for an unmanaged object and for a stored row until it is deleted. */
    public final boolean isValid() {
        return !mRealmDeleted;
    }

    public final void deleteFromRealm() {
        if (mRealmStore == null) {
            throw new IllegalStateException("Only objects stored in a Realm can be deleted from it");
        }
        mRealmStore.checkWrite();
        mRealmStore.delete(Collections.singletonList(this));
    }
}
