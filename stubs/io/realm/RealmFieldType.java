// A plain stand-in for Realm's generated-proxy internals: the column types the proxies name.
package io.realm;

public enum RealmFieldType {
    INTEGER, BOOLEAN, STRING, DOUBLE, LIST
}
