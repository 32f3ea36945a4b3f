// A plain stand-in for Realm's generated-proxy internals: the tables of a Realm file, as the
// proxies' initTable and validateTable ask for them.
package io.realm.internal;

public abstract class ImplicitTransaction {

    public abstract boolean hasTable(String name);

    public abstract Table getTable(String name);

    public abstract String getPath();
}
