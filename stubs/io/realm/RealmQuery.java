// Stand-in for Realm's RealmQuery: filters rows in memory, reading fields by reflection.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/** Query over a snapshot of one class's rows; conditions are ANDed. */
public class RealmQuery<E> {
    private final Class<E> cls;
    private final List<E> rows;

    public RealmQuery(Class<E> cls, List<E> rows) {
        this.cls = cls;
        this.rows = new ArrayList<>(rows);
    }

    /** Keeps rows whose field, as String.valueOf, equals value (a null field matches only null). */
    public RealmQuery<E> equalTo(String field, String value) {
        Field f = findField(cls, field);
        rows.removeIf(row -> {
            try {
                Object v = f.get(row);
                return !Objects.equals(v == null ? null : String.valueOf(v), value);
            } catch (IllegalAccessException ex) {
                throw new IllegalStateException(ex);
            }
        });
        return this;
    }

    /** The matching rows, in stored order. */
    public RealmResults<E> findAll() {
        return new RealmResults<>(rows);
    }

    private static Field findField(Class<?> cls, String name) {
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new IllegalArgumentException("Field '" + name + "' not found in " + cls.getName());
    }
}
