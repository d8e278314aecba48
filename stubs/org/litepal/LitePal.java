/*
 * Stand-in for the LitePal ORM, which no registry serves: a small store on Android's SQLite with
 * one table per model class, built from its fields, and the model's "id" field as primary key.
 */
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LitePal {
    private static SQLiteDatabase db;
    private static final Set<Class<?>> created = new HashSet<>();

    public static void initialize(Context context) {
        // Opens a fixed database file at once, while LitePal's initialize only keeps the context
        // and takes the database name from litepal.xml.
        db = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        created.clear();
    }

    public static FluentQuery order(String orderBy) {
        return new FluentQuery(orderBy);
    }

    public static <T> T find(Class<T> cls, long id) {
        List<T> rows = query(cls, "id=?", new String[]{String.valueOf(id)}, null);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public static int deleteAll(Class<?> cls, String where, String... args) {
        return database(cls).delete(cls.getSimpleName(), where, args);
    }

    public static int delete(Class<?> cls, long id) {
        return deleteAll(cls, "id=?", String.valueOf(id));
    }

    static <T> List<T> query(Class<T> cls, String where, String[] args, String orderBy) {
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = database(cls).query(cls.getSimpleName(), null, where, args, null, null, orderBy)) {
            while (cursor.moveToNext()) {
                T row = cls.getDeclaredConstructor().newInstance();
                for (Field field : fields(cls)) {
                    int column = cursor.getColumnIndexOrThrow(field.getName());
                    field.set(row, field.getType() == String.class ? cursor.getString(column) : cursor.getLong(column));
                }
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return rows;
    }

    /** The stored fields of a model: String ones as TEXT, long ones as INTEGER. */
    public static List<Field> fields(Class<?> cls) {
        // Only String and long fields map here, while LitePal also stores int, boolean, double and
        // Date fields.
        List<Field> fields = new ArrayList<>();
        for (Field field : cls.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    /** The database, with the model's table created on first use. */
    public static SQLiteDatabase database(Class<?> cls) {
        if (created.add(cls)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(cls.getSimpleName())
                    .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : fields(cls)) {
                if (!field.getName().equals("id")) {
                    sql.append(", ").append(field.getName()).append(field.getType() == String.class ? " TEXT" : " INTEGER");
                }
            }
            db.execSQL(sql.append(')').toString());
        }
        return db;
    }
}
