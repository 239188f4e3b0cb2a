/*
 * Persists EventData in a SQLite table named event and reads it back, storing each event's params
 * as protobuf EventMessage bytes passed through the configured Encoder. SqliteEventCache forwards
 * to its SqliteHelper: get, delete and query reach it only while Analytics reports the cache as
 * enabled, while put and isEmpty reach it regardless. Every put runs in one transaction and then
 * trims the table to the newest maxSize rows by date_time. Reads return rows newest first and pick
 * a Decoder by each row's stored date_version, so both put and query need the Config from the
 * Analytics singleton.
 */
package storage;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;
import android.util.Log;

import com.google.protobuf.ByteString;
import com.galtator.analysis.Analytics;
import com.galtator.analysis.Config;
import com.galtator.analysis.cache.EventCache;
import com.galtator.analysis.code.Decoder;
import com.galtator.analysis.code.Encoder;
import com.galtator.analysis.model.EventData;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logging.Logger;
import net.EventProto;

public final class SqliteEventCache implements EventCache {

    public final SqliteHelper helper;

    public SqliteEventCache(Context context, String dbFile) {
        // Only absolute paths get their parent folder created here; SQLiteOpenHelper resolves a
        // relative name inside the app's database directory.
        if (dbFile.startsWith(File.separator)) {
            File file = new File(dbFile).getParentFile();
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        // SQLiteOpenHelper opens the database lazily on the first read or write, not here.
        helper = new SqliteHelper(context, dbFile, new CorruptionHandler());
    }

    @Override
    public boolean put(List<EventData> data) {
        return helper.put(data);
    }


    @Override
    public boolean isEmpty() {
        return helper.isEmpty();
    }

    /**
     * Returns null both when the cache is disabled and when the table is empty.
     */
    @Override
    public EventData get() {
        if (Analytics.getInstance().isCacheEnabled()) {
            return helper.get();
        } else {
            Logger.error(new IllegalStateException());
        }
        return null;
    }

    /**
     * When the cache is disabled, nothing is deleted and the call is only logged.
     */
    @Override
    public void delete(List<String> ids) {
        if (Analytics.getInstance().isCacheEnabled()) {
            helper.delete(ids);
        } else {
            Logger.error(new IllegalStateException());
        }
    }

    /**
     * When the cache is disabled, callers get an empty list, the same result as for an empty
     * table.
     */
    @Override
    public List<EventData> query(int limit) {
        if (Analytics.getInstance().isCacheEnabled()) {
            return helper.query(limit);
        } else {
            Logger.error(new IllegalStateException());
        }
        return new ArrayList<>();
    }

    /**
     * Returns 0 regardless of stored rows; isEmpty goes through helper.count instead.
     */
    @Override
    public long count() {
        return 0L;
    }

    /**
     * Also implements EventCache, so the outer class can forward each call to it directly.
     */
    public static final class SqliteHelper extends SQLiteOpenHelper implements EventCache {
        /**
         * Upper bound on kept rows; put trims the table to this after each batch.
         */
        public int maxSize = 200000;

        public SqliteHelper(Context context, String name, DatabaseErrorHandler errorHandler) {
            // Schema version 3 with no cursor factory; opening a file with an older version
            // triggers onUpgrade.
            super(context, name, null, 3, errorHandler);
        }

        /**
         * A fresh database gets the version-3 schema directly, so onUpgrade only runs for files
         * created at an older version.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(
                    "CREATE TABLE event(id INTEGER PRIMARY KEY, data TEXT NOT NULL, byte_data BLOB, event_id TEXT NOT NULL, event_uid TEXT, date_version INTEGER NOT NULL, app_version_code INTEGER NOT NULL, app_version_name TEXT NOT NULL, app_channel TEXT, date_time INTEGER NOT NULL)"
            );
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // The steps are cumulative: a version-1 file gets byte_data and then event_uid, and a
            // version-2 file gets only event_uid.
            if (oldVersion <= 1) {
                db.execSQL("ALTER TABLE event ADD COLUMN byte_data BLOB");
            }
            if (oldVersion <= 2) {
                db.execSQL("ALTER TABLE event ADD COLUMN event_uid Text");
            }
            db.setVersion(newVersion);
        }


        @Override
        public boolean isEmpty() {
            // count catches its own errors and returns 0, so a failing database reads as empty.
            try {
                return count() <= 0;
            } catch (Exception e) {
                Logger.error(e);
            }
            return true;
        }

        @Override
        public boolean put(List<EventData> data) {
            // A null list returns false; with a Config present, an empty list opens a transaction,
            // commits nothing and still trims.
            if (data == null) {
                return false;
            }
            Config config = Analytics.getInstance().getConfig();
            if (config == null) {
                Logger.warn("put cache error config is null");
                return false;
            }
            // The encoder's version is stored with each row so query can find the matching
            // decoder.
            Encoder encoder = config.getEncoder();
            Logger.info("put cache: " + data.size());
            SQLiteDatabase db = this.getWritableDatabase();
            db.beginTransaction();
            try {
                for (EventData eventData : data) {
                    // Events without an eventId are skipped silently, because event_id is NOT
                    // NULL.
                    if (TextUtils.isEmpty(eventData.getEventId())) {
                        continue;
                    }
                    HashMap<String, String> eventParams = new HashMap<>();
                    for (Map.Entry<String, String> entry : eventData.getParams().entrySet()) {
                        String key = entry.getKey();
                        Object value = entry.getValue();
                        // Null keys or values are dropped before they reach the protobuf map
                        // builder, which rejects nulls.
                        if (key == null || value == null) {
                            continue;
                        }
                        eventParams.put(key, value.toString());
                    }
                    EventProto.EventMessage.Builder eventBuilder = EventProto.EventMessage.newBuilder();
                    eventBuilder.putAllParams(eventParams);
                    // Only the params are serialized into the EventMessage and encoded; the other
                    // fields go to their own columns.
                    final byte[] val = encoder.encode(eventBuilder.build().toByteArray());
                    // data receives an empty string to satisfy its NOT NULL constraint, and the
                    // payload lives in byte_data.
                    db.execSQL(
                            "INSERT INTO event (data, byte_data, date_time, event_id, event_uid, app_channel, app_version_code, app_version_name, date_version) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
                            new Object[]{
                                    "",
                                    val,
                                    eventData.getTimestamp(),
                                    eventData.getEventId(),
                                    eventData.getEventUid(),
                                    eventData.getChannel(),
                                    eventData.getVersionCode(),
                                    eventData.getVersionName(),
                                    encoder.getVersion()}
                    );
                }
                // Reached only when every insert succeeds; an exception skips it, so
                // endTransaction rolls back the whole batch.
                db.setTransactionSuccessful();
            } catch (Exception e) {
                Logger.log(Log.ERROR, "save to cache failed ", e);
                return false;
            } finally {
                db.endTransaction();
                // Runs after the commit or the rollback, even when put returns false.
                trim(maxSize);
            }
            return true;
        }

        @Override
        public void delete(List<String> ids) {
            // Null or empty id lists return without touching the database.
            if (ids == null || ids.isEmpty()) {
                return;
            }
            SQLiteDatabase db = getWritableDatabase();

            db.beginTransaction();
            try {
                StringBuilder sb = new StringBuilder();
                sb.append("(");
                for (int i = 0; i < ids.size(); i++) {
                    // ids are numeric row ids; parsing keeps arbitrary text out of the SQL
                    sb.append(Long.parseLong(ids.get(i)));
                    if (i < ids.size() - 1) {
                        sb.append(",");
                    }
                }
                sb.append(")");
                // Example: ids "4" and "17" give DELETE FROM event WHERE id IN (4,17).
                String sql = "DELETE FROM event WHERE id IN " + sb;
                db.execSQL(sql);
                Logger.debug("delete cache success");
            } catch (Exception e) {
                Logger.error(e);
            } finally {
                // The transaction is marked successful on both paths; on the parse-failure path no
                // statement ran, so the commit changes nothing.
                db.setTransactionSuccessful();
                db.endTransaction();
            }
        }

        @Override
        public EventData get() {
            // Returns the newest row by date_time, or null when the table is empty; query(1)
            // yields at most one row.
            List<EventData> list = query(1);
            if (list.size() == 1) {
                return list.get(0);
            } else if (list.size() > 1) {
                Logger.warn("getCache error: " + list.size());
            }
            return null;
        }

        @Override
        public List<EventData> query(int limit) {
            // Stays null only if an exception occurs before the cursor is read, and the return
            // maps that to an empty list.
            ArrayList<EventData> result = null;
            try {
                Config config = Analytics.getInstance().getConfig();
                if (config == null) {
                    return new ArrayList<>();
                }
                // An empty column array selects every column; the newest rows come first, and the
                // limit is passed as text.
                Cursor cursor = getReadableDatabase().query(
                        "event",
                        new String[0],
                        null,
                        null,
                        null, null,
                        "date_time DESC",
                        String.valueOf(limit)
                );
                result = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    // Errors while filling one row are logged and the partly filled event is still
                    // added, so one bad row does not drop the batch.
                    EventData event = new EventData();
                    try {
                        // Stays -1 when the column is missing, which sends the row down the text
                        // path.
                        int version = -1;
                        int index = cursor.getColumnIndex("date_version");
                        if (index >= 0) {
                            version = cursor.getInt(index);
                        }
                        index = cursor.getColumnIndex("id");
                        if (index >= 0) {
                            // The row id becomes the string that delete later parses back with
                            // Long.parseLong.
                            event.setId(String.valueOf(cursor.getInt(index)));
                        }
                        index = cursor.getColumnIndex("app_version_code");
                        if (index >= 0) {
                            event.setVersionCode(cursor.getInt(index));
                        }
                        index = cursor.getColumnIndex("app_channel");
                        if (index >= 0) {
                            event.setChannel(cursor.getString(index));
                        }
                        index = cursor.getColumnIndex("app_version_name");
                        if (index >= 0) {
                            event.setVersionName(cursor.getString(index));
                        }
                        index = cursor.getColumnIndex("date_time");
                        if (index >= 0) {
                            event.setTimestamp(cursor.getLong(index));
                        }
                        index = cursor.getColumnIndex("event_id");
                        if (index >= 0) {
                            event.setEventId(cursor.getString(index));
                        }
                        index = cursor.getColumnIndex("event_uid");
                        if (index >= 0) {
                            event.setEventUid(cursor.getString(index));
                        }
                        // rows from version 2 on keep encoded bytes, older rows keep text
                        if (version >= 2) {
                            // The decoder is looked up by the stored version; for example, a row
                            // with date_version 3 is decoded by getDecoders().get(3) before
                            // protobuf parsing.
                            index = cursor.getColumnIndex("byte_data");
                            if (index >= 0) {
                                byte[] bytes = cursor.getBlob(index);
                                // A SQL NULL blob makes getBlob return null, and the resulting
                                // exception lands in the per-row catch, leaving params empty.
                                if (bytes.length > 0) {
                                    EventProto.EventMessage message = EventProto.EventMessage.parseFrom(((Decoder) config.getDecoders().get(version)).decode(bytes));
                                    event.setParams(message.getParamsMap());
                                } else {
                                    Logger.warn("find new empty content");
                                }
                            }
                        } else {
                            // Text rows hold the serialized EventMessage as a UTF-8 string, which
                            // is turned back into bytes before parsing.
                            index = cursor.getColumnIndex("data");
                            if (index >= 0) {
                                String data = cursor.getString(index);
                                if (!TextUtils.isEmpty(data)) {
                                    EventProto.EventMessage message = EventProto.EventMessage.parseFrom(
                                            ByteString.copyFromUtf8(data)
                                    );
                                    event.setParams(message.getParamsMap());
                                } else {
                                    Logger.warn("find empty content");
                                }
                            }
                        }
                    } catch (Exception e) {
                        Logger.error(e);
                    }
                    result.add(event);
                }
                // Reached only when iteration finishes without an outer exception.
                cursor.close();
            } catch (Exception e) {
                Logger.error(e);
            }
            return result == null ? new ArrayList<>() : result;
        }

        @Override
        public long count() {
            // Stays 0 if opening or querying the database fails.
            long size = 0;
            try {
                Cursor cursor = getReadableDatabase().rawQuery("SELECT COUNT(*) AS size FROM event", null);
            cursor.moveToFirst();
            // The count is read through the size alias given in the SELECT.
            size = cursor.getLong(cursor.getColumnIndex("size"));
                cursor.close();
            } catch (Exception e) {
                Logger.error(e);
            }
            return size;
        }

        /**
         * Keeps the newest threshold rows by date_time and deletes the rest; LIMIT offset, count
         * skips those rows, and 2147483647 (Integer.MAX_VALUE) takes every remaining one. Example:
         * with threshold 200000 and 200005 rows, the 5 oldest ids are deleted.
         */
        public void trim(int threshold) {
            SQLiteDatabase db = getWritableDatabase();
            SQLiteStatement stmt = db.compileStatement(
                    "DELETE FROM event WHERE id IN ("
                            + "    SELECT id"
                            + "    FROM event"
                            + "    ORDER BY date_time DESC"
                            + "    LIMIT " + threshold + ", 2147483647)"
            );
            try {
                stmt.execute();
            } finally {
                // Closed in finally so the compiled statement is released even if execute throws.
                stmt.close();
            }
        }

    }

    /**
     * Replaces the platform's default handler, which would delete the database files; this one
     * does nothing, so a corrupt file is left as it is.
     */
    public static final class CorruptionHandler implements DatabaseErrorHandler {

        @Override
        public void onCorruption(SQLiteDatabase dbObj) {
        }
    }
}
