// A small in-memory replacement of Realm's API (no Realm build runs on the JVM): the type of
// every object the store keeps.
package io.realm;

public interface RealmModel {
}
