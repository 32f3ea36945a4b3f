// A plain stand-in for Realm's generated-proxy internals: the base of the proxies' column-index
// holders.
package io.realm.internal;

import io.realm.exceptions.RealmMigrationNeededException;

import java.util.Map;

public abstract class ColumnInfo {

    protected final long getValidColumnIndex(String realmPath, Table table, String className, String columnName) {
        long index = table.getColumnIndex(columnName);
        if (index == -1) {
            throw new RealmMigrationNeededException(realmPath, "Field '" + columnName + "' not found for type " + className);
        }
        return index;
    }

    /** Nothing here reads the map back, so it is not kept. */
    protected final void setIndicesMap(Map<String, Long> indicesMap) {
    }
}
