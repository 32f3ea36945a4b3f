// A small in-memory replacement of Realm's API (no Realm build runs on the JVM). Every Realm opened
// on one configuration path shares one store for the life of the process. The store keeps the model
// instances themselves: createObject and the queries hand out those same objects, so a setter on one
// is seen by every later query. Fields are matched by name through reflection; the models extend
// RealmObject directly.
package io.realm;

import io.realm.annotations.PrimaryKey;
import io.realm.internal.Table;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Realm extends BaseRealm {
    private static final Map<String, Store> STORES = new HashMap<String, Store>();

    /** The objects of one Realm path, by model class, in the order they were added. */
    static final class Store {
        final Map<Class<?>, List<RealmModel>> objects = new HashMap<Class<?>, List<RealmModel>>();
        /** Bumped on every change, so that RealmResults know when to run their query again. */
        volatile int version;
    }

    final Store store;
    final RealmSchema schema = new RealmSchema();
    private boolean inTransaction;

    private Realm(RealmConfiguration configuration, Store store) {
        super(configuration);
        this.store = store;
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        synchronized (STORES) {
            Store store = STORES.get(configuration.getPath());
            if (store == null) {
                store = new Store();
                STORES.put(configuration.getPath(), store);
            }
            return new Realm(configuration, store);
        }
    }

    public void beginTransaction() {
        checkIfValid();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        inTransaction = true;
    }

    /** Writes reach the store as they are made; the commit tells open results to query again. */
    public void commitTransaction() {
        checkInTransaction();
        inTransaction = false;
        store.version++;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<E>(this, clazz);
    }

    /** A new instance made by the model's no-argument constructor, stored at once. */
    public <E extends RealmModel> E createObject(Class<E> clazz) {
        checkInTransaction();
        E object;
        try {
            Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            object = constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Could not create an object of " + clazz.getName(), e);
        }
        synchronized (store) {
            List<RealmModel> objects = store.objects.get(clazz);
            if (objects == null) {
                objects = new ArrayList<RealmModel>();
                store.objects.put(clazz, objects);
            }
            objects.add(object);
            ((RealmObject) object).realmStore = store;
            store.version++;
        }
        return object;
    }

    /** Called by the generated proxies only: a new object with its primary key set. */
    <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        Field key = primaryKey(clazz);
        if (key == null) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " has no @PrimaryKey field.");
        }
        E object = createObject(clazz);
        set(key, object, primaryKeyValue);
        return object;
    }

    /**
     * The callers pass objects this store already holds, changed in place: those are returned as
     * they are (the commit makes open results query again).
     */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        if (((RealmObject) object).realmStore != store) {
            throw new UnsupportedOperationException("the in-memory Realm only updates objects it holds");
        }
        return object;
    }

    /** Called by the generated proxies only. */
    Table getTable(Class<? extends RealmModel> clazz) {
        throw new UnsupportedOperationException("no tables: the in-memory Realm keeps " + clazz.getSimpleName() + " objects as they are");
    }

    /** A snapshot of the stored objects of one class. */
    List<RealmModel> objects(Class<?> clazz) {
        checkIfValid();
        synchronized (store) {
            List<RealmModel> objects = store.objects.get(clazz);
            return objects == null ? Collections.<RealmModel>emptyList() : new ArrayList<RealmModel>(objects);
        }
    }

    void delete(Collection<? extends RealmModel> gone) {
        checkInTransaction();
        Set<RealmModel> doomed = Collections.newSetFromMap(new IdentityHashMap<RealmModel, Boolean>());
        doomed.addAll(gone);
        synchronized (store) {
            for (List<RealmModel> objects : store.objects.values()) {
                for (int i = objects.size() - 1; i >= 0; i--) {
                    if (doomed.contains(objects.get(i))) {
                        ((RealmObject) objects.remove(i)).realmStore = null;
                    }
                }
            }
            store.version++;
        }
    }

    private void checkInTransaction() {
        checkIfValid();
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    /** The field of this name, declared by the model class. */
    static Field field(Class<?> clazz, String name) {
        try {
            Field field = clazz.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            throw new IllegalArgumentException("Field '" + name + "' does not exist in " + clazz.getSimpleName() + ".");
        }
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : clazz.getDeclaredFields()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                field.setAccessible(true);
                return field;
            }
        }
        return null;
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
