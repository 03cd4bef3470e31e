/*
 * Maps HistoryVideo objects to and from the `HistoryVideo` SQLite table for DBFlow. It declares a
 * typed Property for each of the twelve columns, and it supplies the SQL text for create, insert,
 * update and delete. It binds model fields to statement parameters and fills models back from a
 * cursor. The column order in the insert and update queries must match the bind order in the bind
 * methods, and id is the only key column used for lookups.
 */
package ai.talbevan.haike.db;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * 数据库最近播放表
 */
public final class HistoryVideo_Table extends ModelAdapter<HistoryVideo> {
    /**
     * 视频编号
     */
    public static final Property<String> id = new Property(HistoryVideo.class, "id");
    /**
     * 视频标题
     */
    public static final Property<String> title = new Property(HistoryVideo.class, "title");
    /**
     * 视频封面路径
     */
    public static final Property<String> VideoPic = new Property(HistoryVideo.class, "VideoPic");
    /**
     * 播放时间
     */
    public static final Property<Long> time = new Property(HistoryVideo.class, "time");
    /**
     * 视频路径
     */
    public static final Property<String> view_url = new Property(HistoryVideo.class, "view_url");
    /**
     * 视频的宽
     */
    public static final Property<Integer> videoWidth = new Property(HistoryVideo.class, "videoWidth");
    /**
     * 视频的高
     */
    public static final Property<Integer> videoHeight = new Property(HistoryVideo.class, "videoHeight");
    /**
     * 播放次数
     */
    public static final Property<String> view_count = new Property(HistoryVideo.class, "view_count");

    /**
     * Column properties for the four private model fields, which the adapter reaches through
     * accessors.
     */
    public static final Property<String> stream_url = new Property(HistoryVideo.class, "stream_url");
    public static final Property<String> source_name = new Property(HistoryVideo.class, "source_name");

    public static final Property<String> summary = new Property(HistoryVideo.class, "summary");

    public static final Property<String> source_icon = new Property(HistoryVideo.class, "source_icon");

    /**
     * Lists the columns in the same order as the insert query's column list.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, title, VideoPic, time, view_url, videoWidth, videoHeight, view_count, stream_url, source_name, summary, source_icon};

    public HistoryVideo_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }
    @Override
    public final Class<HistoryVideo> getModelClass() {
        return HistoryVideo.class;
    }
    @Override
    public final HistoryVideo newInstance() {
        return new HistoryVideo();
    }

    @Override
    public final Property getProperty(String name) {
        // The name is first quoted if needed, so both "title" and "`title`" reach the case
        // "`title`".
        switch(QueryBuilder.quoteIfNeeded(name)) {
            case "`id`":
                return id;
            case "`title`":
                return title;
            case "`VideoPic`":
                return VideoPic;
            case "`time`":
                return time;
            case "`view_url`":
                return view_url;
            case "`videoWidth`":
                return videoWidth;
            case "`videoHeight`":
                return videoHeight;
            case "`view_count`":
                return view_count;
            case "`stream_url`":
                return stream_url;
            case "`source_name`":
                return source_name;
            case "`summary`":
                return summary;
            case "`source_icon`":
                return source_icon;
            default:
                // Any name that is not one of the twelve columns fails here rather than returning
                // null.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, HistoryVideo model) {
        // Keys are the backtick-quoted column names. The int and long fields go in as numbers, and
        // null strings go in as null.
        values.put("`id`", model.id);
        values.put("`title`", model.title);
        values.put("`VideoPic`", model.VideoPic);
        values.put("`time`", model.time);
        values.put("`view_url`", model.view_url);
        values.put("`videoWidth`", model.videoWidth);
        values.put("`videoHeight`", model.videoHeight);
        values.put("`view_count`", model.view_count);
        values.put("`stream_url`", model.getStream_url());
        values.put("`source_name`", model.getSource_name());
        values.put("`summary`", model.getSummary());
        values.put("`source_icon`", model.getSource_icon());
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, HistoryVideo model, int start) {
        // The parameter positions follow the insert query's column order, shifted by start. With
        // start 0, id binds to 1 and source_icon to 12. With start 3, they bind to 4 and 15.
        statement.bindStringOrNull(1 + start, model.id);
        statement.bindStringOrNull(2 + start, model.title);
        statement.bindStringOrNull(3 + start, model.VideoPic);
        // The primitive time, width and height fields are bound as longs, so the int values are
        // widened.
        statement.bindLong(4 + start, model.time);
        statement.bindStringOrNull(5 + start, model.view_url);
        statement.bindLong(6 + start, model.videoWidth);
        statement.bindLong(7 + start, model.videoHeight);
        statement.bindStringOrNull(8 + start, model.view_count);
        statement.bindStringOrNull(9 + start, model.getStream_url());
        statement.bindStringOrNull(10 + start, model.getSource_name());
        statement.bindStringOrNull(11 + start, model.getSummary());
        statement.bindStringOrNull(12 + start, model.getSource_icon());
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, HistoryVideo model) {
        // Parameters 1 to 12 fill the SET list in the same column order as the insert.
        statement.bindStringOrNull(1, model.id);
        statement.bindStringOrNull(2, model.title);
        statement.bindStringOrNull(3, model.VideoPic);
        statement.bindLong(4, model.time);
        statement.bindStringOrNull(5, model.view_url);
        statement.bindLong(6, model.videoWidth);
        statement.bindLong(7, model.videoHeight);
        statement.bindStringOrNull(8, model.view_count);
        statement.bindStringOrNull(9, model.getStream_url());
        statement.bindStringOrNull(10, model.getSource_name());
        statement.bindStringOrNull(11, model.getSummary());
        statement.bindStringOrNull(12, model.getSource_icon());
        // Parameter 13 is the WHERE id. It is the model's current id, so a row is updated only if
        // its stored id equals model.id.
        statement.bindStringOrNull(13, model.id);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, HistoryVideo model) {
        // This is the only parameter of the delete query, which matches on id.
        statement.bindStringOrNull(1, model.id);
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, HistoryVideo model) {
        // Each column is read by its name with an OrDefault accessor, so a missing or null column
        // gives the accessor's default instead of an error.
        model.id = cursor.getStringOrDefault("id");
        model.title = cursor.getStringOrDefault("title");
        model.VideoPic = cursor.getStringOrDefault("VideoPic");
        model.time = cursor.getLongOrDefault("time");
        model.view_url = cursor.getStringOrDefault("view_url");
        model.videoWidth = cursor.getIntOrDefault("videoWidth");
        model.videoHeight = cursor.getIntOrDefault("videoHeight");
        model.view_count = cursor.getStringOrDefault("view_count");
        model.setStream_url(cursor.getStringOrDefault("stream_url"));
        model.setSource_name(cursor.getStringOrDefault("source_name"));
        model.setSummary(cursor.getStringOrDefault("summary"));
        model.setSource_icon(cursor.getStringOrDefault("source_icon"));
    }

    @Override
    public final boolean exists(HistoryVideo model, DatabaseWrapper wrapper) {
        // Counts the rows that match the primary clause. A row exists when a row with this model's
        // id is already stored.
        return SQLite.selectCountOf().from(HistoryVideo.class).where(this.getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(HistoryVideo model) {
        // The clause holds only id = model.id, because id is the sole primary key column.
        OperatorGroup group = OperatorGroup.clause();
        group.and(id.eq(model.id));
        return group;
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Twelve placeholders, bound by bindToInsertStatement in this same column order.
        return "INSERT INTO `HistoryVideo`(`id`,`title`,`VideoPic`,`time`,`view_url`,`videoWidth`,`videoHeight`,`view_count`,`stream_url`,`source_name`,`summary`,`source_icon`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS lets this run again without failing once the table exists. id is TEXT and
        // is the primary key.
        return "CREATE TABLE IF NOT EXISTS `HistoryVideo`(`id` TEXT, `title` TEXT, `VideoPic` TEXT, `time` INTEGER, `view_url` TEXT, `videoWidth` INTEGER, `videoHeight` INTEGER, `view_count` TEXT, `stream_url` TEXT, `source_name` TEXT, `summary` TEXT, `source_icon` TEXT, PRIMARY KEY(`id`))";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `HistoryVideo` WHERE `id`=?";
    }

    @Override
    public final String getTableName() {
        // The table name is returned backtick-quoted, in the same form the queries use.
        return "`HistoryVideo`";
    }
    @Override
    public final String getUpdateStatementQuery() {
        // Thirteen placeholders: twelve SET values, then the id for the WHERE clause.
        return "UPDATE `HistoryVideo` SET `id`=?,`title`=?,`VideoPic`=?,`time`=?,`view_url`=?,`videoWidth`=?,`videoHeight`=?,`view_count`=?,`stream_url`=?,`source_name`=?,`summary`=?,`source_icon`=? WHERE `id`=?";
    }
}
