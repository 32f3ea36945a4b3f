// A plain stand-in for Realm's generated-proxy internals: the in-memory store keeps objects, not
// tables, so there is no column info to give.
package io.realm;

import io.realm.internal.ColumnInfo;

public class RealmSchema {

    ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz) {
        throw new UnsupportedOperationException("no tables: the in-memory Realm keeps " + clazz.getSimpleName() + " objects as they are");
    }
}
