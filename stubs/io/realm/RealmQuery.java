// A small in-memory replacement of Realm's API (no Realm build runs on the JVM): conditions on the
// stored objects of one class, run over the store when results are read.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RealmQuery<E extends RealmModel> {
    final Realm realm;
    private final Class<E> clazz;
    private final List<Field> fields = new ArrayList<Field>();
    private final List<Object> values = new ArrayList<Object>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return is(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return is(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return is(fieldName, value);
    }

    RealmQuery<E> is(String fieldName, Object value) {
        fields.add(Realm.field(clazz, fieldName));
        values.add(value);
        return this;
    }

    /** Live results: they run this query again whenever the store has changed. */
    public RealmResults<E> findAll() {
        return new RealmResults<E>(this, null);
    }

    /** Ascending; objects with equal values keep the order they were added in. */
    public RealmResults<E> findAllSorted(String fieldName) {
        return new RealmResults<E>(this, Realm.field(clazz, fieldName));
    }

    /** The first match in the order the objects were added, or null. */
    public E findFirst() {
        List<E> found = matches(null);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The largest value of a number field among the matches, or null when nothing matches. */
    public Number max(String fieldName) {
        Field field = Realm.field(clazz, fieldName);
        Number max = null;
        for (E object : matches(null)) {
            Number value = (Number) Realm.get(field, object);
            if (max == null || compare(value, max) > 0) {
                max = value;
            }
        }
        return max;
    }

    List<E> matches(final Field sortField) {
        List<E> found = new ArrayList<E>();
        for (RealmModel object : realm.objects(clazz)) {
            boolean match = true;
            for (int i = 0; i < fields.size() && match; i++) {
                match = same(Realm.get(fields.get(i), object), values.get(i));
            }
            if (match) {
                found.add(clazz.cast(object));
            }
        }
        if (sortField != null) {
            Collections.sort(found, new Comparator<E>() {
                @Override
                public int compare(E a, E b) {
                    return RealmQuery.compare(Realm.get(sortField, a), Realm.get(sortField, b));
                }
            });
        }
        return found;
    }

    /** The callers compare a field with a value of its own (boxed) type. */
    private static boolean same(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    @SuppressWarnings("unchecked")
    private static int compare(Object a, Object b) {
        return ((Comparable<Object>) a).compareTo(b);
    }
}
