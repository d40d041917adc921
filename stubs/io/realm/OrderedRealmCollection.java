// Stand-in for Realm's API (Realm's native library cannot load on the JVM): an ordered collection of
// stored objects (RealmResults, RealmList).
package io.realm;

import java.util.List;

public interface OrderedRealmCollection<E> extends List<E> {
}
