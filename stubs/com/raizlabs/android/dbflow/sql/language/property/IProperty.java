// Stand-in for DBFlow 4: a column of a table as used in queries.
package com.raizlabs.android.dbflow.sql.language.property;

public interface IProperty {

    /**
     * The quoted column name, e.g. "`id`".
     */
    String getQuery();
}
