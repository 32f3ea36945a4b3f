// A plain stand-in for Realm's generated-proxy internals: the table type the proxies compile
// against. The in-memory store keeps objects, not tables, so nothing makes one.
package io.realm.internal;

import io.realm.RealmFieldType;

public abstract class Table {

    public abstract String getName();

    public abstract long addColumn(RealmFieldType type, String name, boolean isNullable);

    public abstract long addColumnLink(RealmFieldType type, String name, Table target);

    public abstract void addSearchIndex(long columnIndex);

    public abstract boolean hasSearchIndex(long columnIndex);

    public abstract void setPrimaryKey(String columnName);

    public abstract long getPrimaryKey();

    public abstract long getColumnCount();

    public abstract long getColumnIndex(String columnName);

    public abstract String getColumnName(long columnIndex);

    public abstract RealmFieldType getColumnType(long columnIndex);

    public abstract boolean isColumnNullable(long columnIndex);

    public abstract Table getLinkTarget(long columnIndex);

    public abstract boolean hasSameSchema(Table table);

    public abstract long findFirstNull(long columnIndex);

    public abstract long findFirstLong(long columnIndex, long value);

    public abstract long findFirstString(long columnIndex, String value);

    public abstract UncheckedRow getUncheckedRow(long rowIndex);
}
