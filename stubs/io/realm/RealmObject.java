// A small in-memory replacement of Realm's API (no Realm build runs on the JVM): the models'
// superclass. A stored object is the model instance itself; this only records which store holds it.
package io.realm;

public abstract class RealmObject implements RealmModel {
    /** The store holding this object; null while it is unmanaged, and again once it is deleted. */
    transient Realm.Store realmStore;

    /** True for an object that a store holds (created or copied in, not deleted since). */
    public static boolean isValid(RealmModel object) {
        return object instanceof RealmObject && ((RealmObject) object).realmStore != null;
    }
}
