// Stand-in for ActiveAndroid: From, the table part of a Select or Delete, with its where clause.
package com.activeandroid.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.Model;
import com.activeandroid.annotation.Table;

import java.util.ArrayList;
import java.util.List;

public class From {

    private final Class<? extends Model> type;
    private final boolean delete;
    private String where;
    private String[] whereArgs;

    From(Class<? extends Model> type, boolean delete) {
        this.type = type;
        this.delete = delete;
    }

    // The clause takes its values as "?" placeholders bound to args.
    public From where(String clause, Object... args) {
        where = clause;
        whereArgs = new String[args.length];
        for (int i = 0; i < args.length; i++)
            whereArgs[i] = String.valueOf(args[i]);
        return this;
    }

    // The matching rows as new models; a Delete removes them and returns an empty list.
    @SuppressWarnings("unchecked")
    public <T extends Model> List<T> execute() {
        SQLiteDatabase db = Model.database(type);
        String table = type.getAnnotation(Table.class).name();
        List<T> result = new ArrayList<>();
        if (delete) {
            db.delete(table, where, whereArgs);
            return result;
        }
        Cursor cursor = db.query(table, null, where, whereArgs, null, null, null);
        try {
            while (cursor.moveToNext()) {
                T model = (T) type.newInstance();
                model.load(cursor);
                result.add(model);
            }
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException(e);
        } finally {
            cursor.close();
        }
        return result;
    }
}
