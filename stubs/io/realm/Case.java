// Stand-in for Realm's API (Realm's native library cannot load on the JVM): whether a string condition
// tells upper and lower case apart.
package io.realm;

public enum Case {
    SENSITIVE, INSENSITIVE
}
