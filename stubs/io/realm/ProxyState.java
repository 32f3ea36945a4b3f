// A plain stand-in for Realm's generated-proxy internals: holds a proxy's Realm and row. The
// in-memory store never makes proxies.
package io.realm;

import io.realm.internal.Row;

public final class ProxyState<E extends RealmModel> {
    private BaseRealm realm;
    private Row row;

    public ProxyState(Class<E> clazz, E model) {
    }

    public BaseRealm getRealm$realm() {
        return realm;
    }

    public void setRealm$realm(BaseRealm realm) {
        this.realm = realm;
    }

    public Row getRow$realm() {
        return row;
    }

    public void setRow$realm(Row row) {
        this.row = row;
    }
}
