/*
 * Stand-in for the LitePal library (not served by any registry here): reads the models back from
 * one SQLite database, a table per model class with a column per field, made once on first use.
 */
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LitePal {
    private static SQLiteDatabase db;
    private static Context dbContext;
    private static final Set<Class<?>> tables = new HashSet<>();

    public static <T> List<T> findAll(Class<T> modelClass) {
        return query(modelClass, null, null);
    }

    public static <T> T find(Class<T> modelClass, long id) {
        List<T> list = query(modelClass, "id = ?", new String[]{String.valueOf(id)});
        return list.isEmpty() ? null : list.get(0);
    }

    public static String table(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase();
    }

    public static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Field field : modelClass.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    public static synchronized SQLiteDatabase database(Class<?> modelClass) {
        Context context = LitePalApplication.getContext();
        if (db == null || dbContext != context) {
            if (db != null) {
                db.close();
            }
            // The file name is fixed here, whereas LitePal takes its database name and version
            // from litepal.xml.
            db = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
            dbContext = context;
            tables.clear();
        }
        if (tables.contains(modelClass)) {
            return db;
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table(modelClass)
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(modelClass)) {
            sql.append(", ").append(field.getName().toLowerCase())
                    .append(field.getType() == String.class ? " TEXT" : " INTEGER");
        }
        db.execSQL(sql.append(")").toString());
        tables.add(modelClass);
        return db;
    }

    private static <T> List<T> query(Class<T> modelClass, String selection, String[] args) {
        List<T> list = new ArrayList<>();
        try (Cursor cursor = database(modelClass).query(table(modelClass), null, selection, args,
                null, null, "id")) {
            while (cursor.moveToNext()) {
                T model = modelClass.getDeclaredConstructor().newInstance();
                // Only String, int, long and boolean fields are read back; fields of other types
                // keep their defaults, unlike LitePal, which also reads float, double and Date.
                for (Field field : columns(modelClass)) {
                    int index = cursor.getColumnIndexOrThrow(field.getName().toLowerCase());
                    Class<?> type = field.getType();
                    if (type == String.class) {
                        field.set(model, cursor.getString(index));
                    } else if (type == int.class) {
                        field.setInt(model, cursor.getInt(index));
                    } else if (type == long.class) {
                        field.setLong(model, cursor.getLong(index));
                    } else if (type == boolean.class) {
                        field.setBoolean(model, cursor.getInt(index) != 0);
                    }
                }
                Field id = LitePalSupport.class.getDeclaredField("baseObjId");
                id.setAccessible(true);
                id.setLong(model, cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                list.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }
}
