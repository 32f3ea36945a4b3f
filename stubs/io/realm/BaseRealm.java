// A small in-memory replacement of Realm's API (no Realm build runs on the JVM): what a Realm
// instance and the generated proxies share.
package io.realm;

abstract class BaseRealm {
    final RealmConfiguration configuration;
    /** The thread that opened this instance; the generated proxies compare it. */
    final long threadId = Thread.currentThread().getId();
    private boolean closed;

    BaseRealm(RealmConfiguration configuration) {
        this.configuration = configuration;
    }

    public String getPath() {
        return configuration.getPath();
    }

    /** After this, the instance can't be used again; the store and its objects stay. */
    public void close() {
        closed = true;
    }

    void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed.");
        }
    }
}
