/*
 * Stand-in for LitePal's model base class (LitePal is not served): save() inserts the model into
 * its table and sets its id, or updates the row when the model already has one.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Field;

public class LitePalSupport {
    public boolean save() {
        try {
            ContentValues values = new ContentValues();
            Field idField = null;
            for (Field field : LitePal.fields(getClass())) {
                if (field.getName().equals("id")) {
                    idField = field;
                } else if (field.getType() == String.class) {
                    values.put(field.getName(), (String) field.get(this));
                } else {
                    values.put(field.getName(), field.getLong(this));
                }
            }
            String table = getClass().getSimpleName();
            SQLiteDatabase db = LitePal.database(getClass());
            long id = idField.getLong(this);
            if (id > 0 && db.update(table, values, "id=?", new String[]{String.valueOf(id)}) > 0) {
                return true;
            }
            id = db.insert(table, null, values);
            idField.setLong(this, id);
            return id != -1;
        } catch (IllegalAccessException e) {
            // Throws here, while LitePal's save() catches failures and returns false, leaving
            // throwing to saveThrows().
            throw new IllegalStateException(e);
        }
    }
}
