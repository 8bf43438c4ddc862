// Stand-in for ActiveAndroid: Select starts a query for a model's rows.
package com.activeandroid.query;

import com.activeandroid.Model;

public class Select {

    public From from(Class<? extends Model> type) {
        return new From(type, false);
    }
}
