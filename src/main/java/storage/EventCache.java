/*
 * Stores event records in a SQLite table, one row per event, behind the Cache interface. The outer
 * class forwards to the nested EventDatabase and gates peek, getEvents and remove on the shared
 * State. setState must supply that State before those calls. put encodes each record's parameters
 * with the configured encoder and tags the row with the encoder version, and getEvents uses that
 * version to pick the matching decoder. After each put, the table is trimmed to the newest maxSize
 * rows by date_time.
 */
package storage;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.google.protobuf.ByteString;

import cache.Cache;
import codec.Encoder;
import common.Logger;
import core.Config;
import core.State;
import event.EventRecord;
import transport.EventProto;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 基于 SQLite 实现的缓存实现类，将一条消息作为一条记录存储于数据库内
 *
 * @see #EventCache(Config, Context, String)
 */
public final class EventCache implements Cache {

    public final Config        config;
    public final EventDatabase database;
    /**
     * Null until setState is called; peek, getEvents and remove dereference it without a null
     * check.
     */
    public       State         state;

    /**
     * 构造器
     *
     * @param config     全局配置
     * @param context    上下文
     * @param dbName     目标数据库名称，{@link File#separator 路径符号}开头则作完整路径拼接，
     *                   目录不存在时将自动创建；不以路径符号开头则仅作为数据库名称使用
     */
    public EventCache(Config config, Context context, String dbName) {
        this.config = config;

        // An absolute path gets its parent directory created first; a bare name goes to
        // SQLiteOpenHelper unchanged, which places it in the app's default database directory.
        if (dbName.startsWith(File.separator)) {
            File file = new File(dbName);
            File folder = file.getParentFile();
            if (!folder.exists()) {
                folder.mkdirs();
            }
        }
        // Supplying this handler replaces the platform default, which deletes the database file on
        // corruption.
        this.database = new EventDatabase(config, context, dbName, new NoopCorruptionHandler());
    }

    /**
     * {@link EventDatabase 数据库}实现类，需要{@link Cache 缓存功能}，同时继承
     * {@link SQLiteOpenHelper 以管理数据库}
     *
     * @see #EventDatabase(Config, Context, String, DatabaseErrorHandler)
     * @see Cache
     */
    public static final class EventDatabase extends SQLiteOpenHelper implements Cache {

        /**
         * Schema version given to SQLiteOpenHelper; an older file goes through onUpgrade and a new
         * one through onCreate.
         */
        private static final int VERSION_3 = 3;
        /**
         * Row cap passed to trimTo after every put; it is public and mutable, so a change applies
         * from the next put.
         */
        public               int maxSize   = 200000;
        public               Config config;

        public EventDatabase(Config config, Context context,
                      String dbName,
                      DatabaseErrorHandler corruption) {
            super(context, dbName, null, VERSION_3, corruption);
            this.config = config;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Builds the full current schema, including byte_data and event_uid, so a new file
            // never runs onUpgrade; id is an INTEGER PRIMARY KEY that SQLite assigns when put
            // omits it.
            db.execSQL("CREATE TABLE IF NOT EXISTS event(id INTEGER PRIMARY KEY"
                    + ", data TEXT NOT NULL"
                    + ", byte_data BLOB"
                    + ", event_id TEXT NOT NULL"
                    + ", event_uid TEXT"
                    + ", date_version INTEGER NOT NULL"
                    + ", app_version_code INTEGER NOT NULL"
                    + ", app_version_name TEXT NOT NULL"
                    + ", app_channel TEXT"
                    + ", date_time INTEGER NOT NULL)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // The steps are cumulative: a file at version 1 gets both columns added, and one at
            // version 2 gets only event_uid.
            if (oldVersion <= 1) {
                db.execSQL("ALTER TABLE event ADD COLUMN byte_data BLOB");
            }
            if (oldVersion <= 2) {
                db.execSQL("ALTER TABLE event ADD COLUMN event_uid Text");
            }
            db.setVersion(newVersion);
        }

        @Override
        public EventRecord peek() {
            // Asks for at most one row, the newest by date_time; an empty table yields null, and
            // an unexpected larger result is logged and also yields null.
            List<EventRecord> entries = getEvents(1);
            if (entries.size() == 1) {
                return entries.get(0);
            }
            else if (entries.size() > 1) {
                Logger.warn(config, "getCache error: " + entries.size());
            }
            return null;
        }

        /**
         * Does nothing; readiness is checked only in the outer EventCache.
         */
        @Override
        public void setState(State state) {

        }

        @Override
        public long size() {

            // Counts rows with COUNT(*) aliased as size; any failure is logged and reported as 0,
            // so an error looks the same as an empty table.
            try {

                SQLiteDatabase db     = getReadableDatabase();
                Cursor         query  = db.rawQuery("SELECT COUNT(*) AS size FROM event", null);
                query.moveToFirst();
                long           size   = query.getLong(query.getColumnIndex("size"));
                query.close();

                return size;

            }
            catch (Exception ex) {
                Logger.error(config, ex);
            }
            return 0;
        }

        @Override
        public boolean isEmpty() {
            try {
                // size() already catches its own errors and returns 0, so a failed count also
                // makes this return true.
                return size() <= 0;
            }
            catch (Exception ex) {
                Logger.error(config, ex);
            }
            return true;
        }

        @Override
        public List<EventRecord> getEvents(int numLimit) {
            // Stays null if the query throws before the list is built; it is replaced at the end,
            // so callers always get a non-null list.
            List<EventRecord> entries = null;

            try {

                if (config == null) {
                    return new ArrayList<>();
                }

                SQLiteDatabase db = getReadableDatabase();

                // An empty column array makes the query select every column; rows come newest
                // first by date_time, and numLimit becomes the LIMIT clause.
                Cursor cursor =
                        db.query("event", new String[0], null, null, null, null, "date_time DESC",
                                String.valueOf(numLimit));

                entries = new ArrayList<>(cursor.getCount());

                while (cursor.moveToNext()) {

                    // Each row is read inside its own try, so a row that fails to decode is still
                    // added, with the fields set before the failure but without params.
                    EventRecord entry = new EventRecord();
                    try {

                        int columnIndex;
                        // Stays -1 when the column is missing, which routes the row to the text
                        // data path below.
                        int dateVersion = -1;
                        columnIndex = cursor.getColumnIndex("date_version");
                        if (columnIndex >= 0) {
                            dateVersion = cursor.getInt(columnIndex);
                        }
                        columnIndex = cursor.getColumnIndex("id");
                        if (columnIndex >= 0) {
                            int id = cursor.getInt(columnIndex);
                            // remove takes these string ids and splices them unquoted into its IN
                            // list, so they must stay plain integers.
                            entry.id = String.valueOf(id);
                        }
                        columnIndex = cursor.getColumnIndex("app_version_code");
                        if (columnIndex >= 0) {
                            entry.versionCode = cursor.getInt(columnIndex);
                        }
                        columnIndex = cursor.getColumnIndex("app_channel");
                        if (columnIndex >= 0) {
                            entry.channel = cursor.getString(columnIndex);
                        }
                        columnIndex = cursor.getColumnIndex("app_version_name");
                        if (columnIndex >= 0) {
                            entry.versionName = cursor.getString(columnIndex);
                        }
                        columnIndex = cursor.getColumnIndex("date_time");
                        if (columnIndex >= 0) {
                            entry.timestamp = cursor.getLong(columnIndex);
                        }
                        columnIndex = cursor.getColumnIndex("event_id");
                        if (columnIndex >= 0) {
                            entry.eventId = cursor.getString(columnIndex);
                        }
                        columnIndex = cursor.getColumnIndex("event_uid");
                        if (columnIndex >= 0) {
                            entry.eventUid = cursor.getString(columnIndex);
                        }
                        // put stores the encoder version in date_version; for version 2 or higher,
                        // the blob is decoded by the decoder registered for that exact version and
                        // then parsed as an EventProto.Event. For example, a row tagged 3 uses
                        // config.getDecoders().get(3).
                        if (dateVersion >= 2) {
                            columnIndex = cursor.getColumnIndex("byte_data");
                            if (columnIndex >= 0) {
                                byte[] byteData = cursor.getBlob(columnIndex);

                                if(byteData.length > 0) {
                                    byte[] bytes = config.getDecoders()
                                            .get(dateVersion).decode(byteData);
                                    EventProto.Event event = EventProto.Event.parseFrom(bytes);
                                    entry.setParams(event.getParamsMap());
                                }
                                else {
                                    Logger.warn(this.config, "find new empty content");
                                }
                            }
                        }
                        else {
                            // Rows below version 2 keep their payload as text in data, and its
                            // UTF-8 bytes are parsed as the protobuf message with no decoder.
                            columnIndex = cursor.getColumnIndex("data");
                            if (columnIndex >= 0) {
                                String       data  = cursor.getString(columnIndex);
                                if (!TextUtils.isEmpty(data)) {
                                    EventProto.Event event = EventProto.Event.parseFrom(ByteString.copyFromUtf8(data));
                                    entry.setParams(event.getParamsMap());
                                }
                                else {
                                    Logger.warn(config, "find empty content");
                                }
                            }
                        }

                    } catch (Exception ex) {
                        Logger.error(this.config, ex);
                    }

                    entries.add(entry);
                }
                cursor.close();

            }
            catch (Exception ex) {
                Logger.error(this.config, ex);
            }
            if (entries == null) {
                entries = new ArrayList<>();
            }

            return entries;
        }

        @Override
        public void remove(List<String> ids) {

            // Null or empty input returns before any database access.
            if (ids == null || ids.isEmpty()) {
                return;
            }

            SQLiteDatabase db = getWritableDatabase();

            db.beginTransaction();

            try {
                // Joins the ids into a literal list, e.g. ["4", "7"] becomes (4,7), so each id
                // must be an integer string like those getEvents produces.
                StringBuilder buffer = new StringBuilder("(");

                for (int i = 0; i < ids.size(); i++) {
                    buffer.append(ids.get(i));
                    if (i < ids.size() - 1) {
                        buffer.append(",");
                    }
                }
                buffer.append(")");

                db.execSQL("DELETE FROM event WHERE id IN " + buffer);

                Logger.info(this.config, "delete cache success");
            }
            catch (Exception ex) {
                Logger.error(this.config, ex);
            }
            finally {
                db.setTransactionSuccessful();
                db.endTransaction();
            }
        }

        @Override
        public boolean put(List<EventRecord> entries) {

            // A null list or null config returns false without opening the database; an empty list
            // still opens a transaction and runs trimTo.
            if (entries == null) {
                return false;
            }

            if (config == null) {
                Logger.warn(config, "put cache error config is null");
                return false;
            }

            // The same encoder supplies the stored bytes and the date_version, and getEvents reads
            // byte_data back only when that version is 2 or higher.
            Encoder encoder = config.getEncoder();
            Logger.info(this.config, "put cache: " + entries.size());
            SQLiteDatabase db = getWritableDatabase();
            db.beginTransaction();
            try {

                // A record with an empty event id is skipped without a log, and the rest of the
                // batch is still inserted.
                for (EventRecord entry : entries) {
                    if (TextUtils.isEmpty(entry.getEventId())) {
                        continue;
                    }

                    EventProto.Event.Builder eventBuilder =
                            EventProto.Event.newBuilder();
                    // Parameters are flattened to strings, and pairs with a null key or value are
                    // dropped, e.g. {count=5, note=null} is stored as {count="5"}; getParams()
                    // must not return null.
                    Map<String, String> paramMap = new HashMap<>();
                    for (Map.Entry<String, Object> param : entry.getParams().entrySet()) {
                        String key   = param.getKey();
                        Object value = param.getValue();
                        if (key != null && value != null) {
                            paramMap.put(key, value.toString());
                        }
                    }
                    eventBuilder.putAllParams(paramMap);
                    byte[] bytes = encoder.encode(eventBuilder.build().toByteArray());
                    // data gets an empty string to satisfy its NOT NULL constraint, so the payload
                    // lives only in byte_data; id is left out so SQLite assigns it.
                    db.execSQL("INSERT INTO event (data, byte_data, date_time, event_id, event_uid, app_channel, "
                                    + "" + "app_version_code, app_version_name, date_version) VALUES (?, ?, ?, ?, ?, ?, ?, ?," +
                                    " ?)",
                            new Object[]{"", bytes,
                                    entry.getTimestamp(), entry.getEventId(), entry.getEventUid(), entry.getChannel(),
                                    entry.getVersionCode(), entry.getVersionName(), encoder.getVersion()});
                }
                // Reached only when every insert succeeded; otherwise endTransaction rolls back
                // the whole batch and put returns false.
                db.setTransactionSuccessful();
            } catch (Exception ex) {
                Logger.error(config, "save to cache failed ", ex);
                return false;
            } finally {
                db.endTransaction();
                // Trimming runs after the transaction ends, whether or not the inserts committed,
                // and any exception it throws propagates out of put.
                trimTo(maxSize);
            }
            return true;
        }

        /**
         * 只保留按时间倒序的前 max 条记录
         */
        public void trimTo(int max) {
            // SQLite reads LIMIT a, b as offset a and count b, so the subquery skips the newest
            // max rows and selects every older one. For example, with max 200000 and 200005 rows,
            // the 5 oldest by date_time are deleted.
            String sql = "DELETE FROM event WHERE id IN (    SELECT id    FROM event    ORDER" +
                    " BY date_time DESC    LIMIT " + max + ", " + Integer.MAX_VALUE + ")";
            SQLiteStatement stmt = getWritableDatabase().compileStatement(sql);
            try {
                stmt.execute();
            } finally {
                stmt.close();
            }
        }

    }

    /**
     * 数据库损坏时不做任何处理
     */
    public static final class NoopCorruptionHandler implements DatabaseErrorHandler {
        @Override
        public void onCorruption(SQLiteDatabase dbObj) {

        }
    }

    @Override
    public EventRecord peek() {
        // Until the State reports ready, this logs an IllegalStateException and returns null
        // without touching the database.
        if (state.isReady()) {
            return database.peek();
        }
        else {
            Logger.error(config, new IllegalStateException());
            return null;
        }
    }

    @Override
    public void setState(State state) {
        // Keeps the state for the readiness checks here and forwards it to EventDatabase, whose
        // setState does nothing.
        this.state = state;
        database.setState(state);
    }

    @Override
    public long size() {
        return 0;
    }

    @Override
    public boolean isEmpty() {
        // Not gated on state; delegates to the row count in EventDatabase.
        return database.isEmpty();
    }

    @Override
    public List<EventRecord> getEvents(int numLimit) {
        // When not ready, this returns an empty list rather than null, the same shape
        // EventDatabase returns on failure.
        if (state.isReady()) {
            return database.getEvents(numLimit);
        }
        else {
            Logger.error(config, new IllegalStateException());
            return new ArrayList<>();
        }
    }

    @Override
    public void remove(List<String> ids) {
        // When not ready, the rows are kept and only an error is logged, so the caller gets no
        // sign that the delete was skipped.
        if (state.isReady()) {
            database.remove(ids);
        }
        else {
            Logger.error(config, new IllegalStateException());
        }
    }

    @Override
    public boolean put(List<EventRecord> entries) {
        // Unlike the read paths, put is not gated on state, so records can be written before the
        // cache is ready.
        return database.put(entries);
    }
}
