// A small in-memory replacement of Realm's API (no Realm build runs on the JVM): the objects a
// query found. They are live: read after the store changes, they run the query again.
package io.realm;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.List;

public class RealmResults<E extends RealmModel> extends AbstractList<E> {
    private final RealmQuery<E> query;
    private final Field sortField;
    private List<E> rows;
    private int version;

    RealmResults(RealmQuery<E> query, Field sortField) {
        this.query = query;
        this.sortField = sortField;
    }

    private List<E> rows() {
        int now = query.realm.store.version;
        if (rows == null || version != now) {
            rows = query.matches(sortField);
            version = now;
        }
        return rows;
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    /** Deletes every object these results hold now. */
    public void deleteAllFromRealm() {
        query.realm.delete(rows());
    }
}
