// Stand-in for Realm's API (Realm's native library cannot load on the JVM): the marker of a model class.
package io.realm;

public interface RealmModel {
}
