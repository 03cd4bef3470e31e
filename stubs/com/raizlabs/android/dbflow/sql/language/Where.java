// Stand-in for DBFlow 4: a query with its WHERE conditions joined with AND.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.List;

/**
 * Only AND-joined conditions are held here; DBFlow's Where also takes orderBy, groupBy, having,
 * limit and offset.
 */
public class Where<T> {

    private final From<T> from;
    private final OperatorGroup group = OperatorGroup.clause();

    Where(From<T> from, SQLOperator[] conditions) {
        this.from = from;
        for (SQLOperator condition : conditions) {
            group.and(condition);
        }
    }

    public boolean hasData(DatabaseWrapper wrapper) {
        FlowCursor cursor = wrapper.rawQuery(getQuery(), null);
        try {
            if (!cursor.moveToFirst()) {
                return false;
            }
            return !"COUNT(*)".equals(from.select.columns) || cursor.getLong(0) > 0;
        } finally {
            cursor.close();
        }
    }

    List<T> queryList() {
        DatabaseWrapper wrapper = FlowManager.getWritableDatabaseForTable(from.table);
        return From.load(FlowManager.getModelAdapter(from.table), wrapper.rawQuery(getQuery(), null));
    }

    private String getQuery() {
        StringBuilder query = new StringBuilder(from.getQuery());
        if (!group.isEmpty()) {
            query.append(" WHERE ");
            group.appendConditionToQuery(query);
        }
        return query.toString();
    }
}
