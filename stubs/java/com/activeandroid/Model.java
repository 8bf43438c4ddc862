// Stand-in for ActiveAndroid: Model, a row of the table named by the subclass's @Table, with one column
// per @Column field.
package com.activeandroid;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public abstract class Model {

    // Inserts the model as a new row.
    public void save() {
        // Unlike ActiveAndroid, whose save() updates the row when the model already has an id and
        // returns that id, this keeps no id and returns nothing, so each call adds another row.
        Table table = getClass().getAnnotation(Table.class);
        List<Field> fields = columns(getClass());
        StringBuilder names = new StringBuilder(), marks = new StringBuilder();
        for (int i = 0; i < fields.size(); i++) {
            names.append(i > 0 ? ", " : "").append(fields.get(i).getAnnotation(Column.class).name());
            marks.append(i > 0 ? ", ?" : "?");
        }
        SQLiteStatement statement = database(getClass()).compileStatement(
                "INSERT INTO " + table.name() + " (" + names + ") VALUES (" + marks + ")");
        try {
            for (int i = 0; i < fields.size(); i++)
                DatabaseUtils.bindObjectToProgram(statement, i + 1, fields.get(i).get(this));
            statement.executeInsert();
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } finally {
            statement.close();
        }
    }

    // For query.From: the database, with the model's table created if it was missing.
    public static SQLiteDatabase database(Class<? extends Model> type) {
        SQLiteDatabase db = ActiveAndroid.getDatabase();
        synchronized (ActiveAndroid.createdTables) {
            if (!ActiveAndroid.createdTables.contains(type)) {
                Table table = type.getAnnotation(Table.class);
                StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table.name()
                        + " (" + table.id() + " INTEGER PRIMARY KEY AUTOINCREMENT");
                for (Field field : columns(type)) {
                    // Only String becomes TEXT and double becomes REAL, with all else INTEGER, and
                    // load() fills only String, int and double fields; ActiveAndroid handles more
                    // field types.
                    Class<?> t = field.getType();
                    sql.append(", ").append(field.getAnnotation(Column.class).name())
                            .append(t == String.class ? " TEXT" : t == double.class ? " REAL" : " INTEGER");
                }
                db.execSQL(sql.append(")").toString());
                ActiveAndroid.createdTables.add(type);
            }
        }
        return db;
    }

    // For query.From: fills the fields from the cursor's current row.
    public void load(Cursor cursor) {
        try {
            for (Field field : columns(getClass())) {
                int i = cursor.getColumnIndexOrThrow(field.getAnnotation(Column.class).name());
                Class<?> t = field.getType();
                if (t == String.class)
                    field.set(this, cursor.getString(i));
                else if (t == int.class)
                    field.setInt(this, cursor.getInt(i));
                else if (t == double.class)
                    field.setDouble(this, cursor.getDouble(i));
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != Model.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(Column.class)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }
}
