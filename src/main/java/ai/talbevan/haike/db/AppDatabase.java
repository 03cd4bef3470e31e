/*
 * Holds the database name and schema version as constants.
 */
package ai.talbevan.haike.db;

public class AppDatabase {
    public static final String NAME = "historyVideo";
    public static final int VERSION = 1;
}
