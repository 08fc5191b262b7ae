/*
 * Stand-in for the LitePal library (not served by any registry here): base class of the stored
 * models. save() inserts a new row, or updates the row that this object was read from or saved to.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Field;

public class LitePalSupport {
    long baseObjId;

    public long getBaseObjId() {
        return baseObjId;
    }

    public boolean save() {
        SQLiteDatabase db = LitePal.database(getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field field : LitePal.columns(getClass())) {
                Object value = field.get(this);
                if (value instanceof Boolean) {
                    value = (Boolean) value ? 1 : 0;
                }
                values.put(field.getName().toLowerCase(), value == null ? null : value.toString());
            }
        } catch (IllegalAccessException e) {
            // A reflection failure throws here, unlike LitePal, whose save() catches errors and
            // returns false.
            throw new IllegalStateException(e);
        }
        String table = LitePal.table(getClass());
        if (baseObjId > 0) {
            return db.update(table, values, "id = ?", new String[]{String.valueOf(baseObjId)}) == 1;
        }
        baseObjId = db.insert(table, null, values);
        return baseObjId > 0;
    }
}
