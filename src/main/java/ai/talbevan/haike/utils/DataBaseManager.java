/*
 * Saves a watch-history record by calling the record's own save.
 */
package ai.talbevan.haike.utils;

import ai.talbevan.haike.db.HistoryVideo;

public class DataBaseManager {
	// 插入历史
	public void insertHistory ( HistoryVideo history ) {
		history.save ();
	}
}
