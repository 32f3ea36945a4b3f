// A small in-memory replacement of Realm's API (no Realm build runs on the JVM): names the store
// a Realm opens. Configurations with the same path share one store.
package io.realm;

import android.content.Context;

import java.io.File;

public class RealmConfiguration {
    private final String path;

    private RealmConfiguration(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public static class Builder {
        private final String path;

        /** The default Realm: "default.realm" in the app's files directory. */
        public Builder(Context context) {
            path = new File(context.getFilesDir(), "default.realm").getAbsolutePath();
        }

        /** Nothing is kept on disk, so there is never an old schema to migrate or delete. */
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(path);
        }
    }
}
