// Stand-in for DBFlow 4: a query on one model's table. queryList runs it on the app database and
// loads each row into a new model through the table's adapter.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

public class From<T> {

    final Select select;
    final Class<T> table;

    From(Select select, Class<T> table) {
        this.select = select;
        this.table = table;
    }

    public Where<T> where(SQLOperator... conditions) {
        return new Where<>(this, conditions);
    }

    public List<T> queryList() {
        return new Where<T>(this, new SQLOperator[0]).queryList();
    }

    String getQuery() {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
        return "SELECT " + select.columns + " FROM " + adapter.getTableName();
    }

    static <T> List<T> load(ModelAdapter<T> adapter, FlowCursor cursor) {
        List<T> list = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                list.add(model);
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
