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

    /** Ascending, nulls first; objects with equal values keep the order they were added in. */
    public RealmResults<E> findAllSorted(String fieldName) {
        return new RealmResults<E>(this, Realm.field(clazz, fieldName));
    }

    /** The first match in the order the objects were added, or null. */
    public E findFirst() {
        List<E> found = matches(null);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The largest value of a numeric field among the matches (a Long, or a Double for a floating
     * field), or null when nothing matches. */
    public Number max(String fieldName) {
        Field field = Realm.field(clazz, fieldName);
        Number max = null;
        for (E object : matches(null)) {
            Number value = (Number) Realm.get(field, object);
            if (value != null && (max == null || compare(value, max) > 0)) {
                max = value;
            }
        }
        if (max == null) {
            return null;
        }
        return isFloating(max) ? (Number) max.doubleValue() : (Number) max.longValue();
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

    private static boolean isFloating(Object value) {
        return value instanceof Double || value instanceof Float;
    }

    /** Numbers are equal by value whatever their boxed type, so an int field equals a Long 5. */
    private static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return compare(a, b) == 0;
        }
        return a == null ? b == null : a.equals(b);
    }

    @SuppressWarnings("unchecked")
    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            if (isFloating(a) || isFloating(b)) {
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            }
            return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        }
        return ((Comparable<Object>) a).compareTo(b);
    }
}
