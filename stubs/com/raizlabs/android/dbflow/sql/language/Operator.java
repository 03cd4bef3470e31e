// Stand-in for DBFlow 4: a "column = value" condition, the value written as an SQL literal.
package com.raizlabs.android.dbflow.sql.language;

import android.database.DatabaseUtils;

public class Operator<T> implements SQLOperator {

    private final String column;
    private final T value;

    public Operator(String column, T value) {
        this.column = column;
        this.value = value;
    }

    @Override
    public void appendConditionToQuery(StringBuilder query) {
        query.append(column);
        // Null writes IS NULL here; DBFlow's eq writes =NULL, which matches no row.
        if (value == null) {
            query.append(" IS NULL");
        } else if (value instanceof Number) {
            query.append('=').append(value);
        } else if (value instanceof Boolean) {
            query.append('=').append((Boolean) value ? 1 : 0);
        } else {
            query.append('=').append(DatabaseUtils.sqlEscapeString(String.valueOf(value)));
        }
    }
}
