// Stand-in for DBFlow 4: a condition that can be written into a WHERE clause.
package com.raizlabs.android.dbflow.sql.language;

public interface SQLOperator {

    void appendConditionToQuery(StringBuilder query);
}
