/*
 * Clears the stored history records by loading every HistoryVideo row and deleting each one
 * through its own model.
 */
package ai.talbevan.haike.db;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

public class DataBaseManager {
    //删除所有数据
    public static void deleteAllData() {
        // Loads the whole table into memory first. An empty table gives an empty list, so nothing
        // is deleted.
        List<HistoryVideo> historyVideos = SQLite.select().from(HistoryVideo.class).queryList();
        for (HistoryVideo historyVideo : historyVideos) {
            // Each row is deleted as a separate statement, matched by its id.
            historyVideo.delete();
        }
    }
}
