// A plain stand-in for Realm's generated-proxy internals: the exception the proxies' validateTable
// throws. The in-memory store never needs a migration.
package io.realm.exceptions;

public class RealmMigrationNeededException extends RuntimeException {

    public RealmMigrationNeededException(String path, String message) {
        super(message + " (" + path + ")");
    }
}
