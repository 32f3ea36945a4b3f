// A plain stand-in for Realm's generated-proxy internals: a table row, as the proxies read and
// write it.
package io.realm.internal;

public interface Row {

    Table getTable();

    long getIndex();

    boolean isNull(long columnIndex);

    long getLong(long columnIndex);

    boolean getBoolean(long columnIndex);

    double getDouble(long columnIndex);

    String getString(long columnIndex);

    LinkView getLinkList(long columnIndex);

    void setNull(long columnIndex);

    void setLong(long columnIndex, long value);

    void setBoolean(long columnIndex, boolean value);

    void setDouble(long columnIndex, double value);

    void setString(long columnIndex, String value);
}
