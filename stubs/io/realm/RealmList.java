// A small in-memory replacement of Realm's API (no Realm build runs on the JVM): a model's list of
// linked objects, a plain list of the stored instances.
package io.realm;

import io.realm.internal.LinkView;

import java.util.ArrayList;

public class RealmList<E extends RealmModel> extends ArrayList<E> {

    public RealmList() {
    }

    /** Only the generated proxies call this; the store has no link views to wrap. */
    RealmList(Class<E> clazz, LinkView linkView, BaseRealm realm) {
        throw new UnsupportedOperationException("no link views: the in-memory Realm keeps plain lists");
    }
}
