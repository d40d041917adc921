// Stand-in for Realm's API (Realm's native library cannot load on the JVM): a list field of a model. A
// stored row's list holds the stored rows of its elements.
package io.realm;

import java.util.ArrayList;

/**
 * A stored row's list can change outside a transaction here, while Realm throws
 * IllegalStateException for such a change to a managed list.
 */
public class RealmList<E> extends ArrayList<E> implements OrderedRealmCollection<E> {

    // the stored row that holds this list; null while unmanaged
    transient RealmObject mOwner;

    public RealmList() {
    }

    public boolean isValid() {
        return mOwner == null || mOwner.isValid();
    }
}
