// A small in-memory replacement of Realm's API (no Realm build runs on the JVM): a model's key field,
// which Realm.createObject(clazz, primaryKeyValue) (called by the generated proxies) sets.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
