// A plain stand-in for Realm's generated-proxy internals: the row indices of a list column.
package io.realm.internal;

public abstract class LinkView {

    public abstract void clear();

    public abstract void add(long rowIndex);
}
