// A plain stand-in for Realm's generated-proxy internals: the row type Table.getUncheckedRow gives.
package io.realm.internal;

public abstract class UncheckedRow implements Row {
}
