/*
 * Analytics setup backed by a SQLite event database and wired with the default uploader and
 * dispatcher.
 */
package com.galtator.analysis.utils;

import android.content.Context;

import dispatch.DefaultDispatcher;
import storage.EventDatabase;
import transport.DefaultUploader;

public class SqliteAnalytics extends com.galtator.analysis.Analytics {

    public final EventDatabase database;

    /**
     * Places the database file under the app's standard database directory with a fixed name.
     */
    public SqliteAnalytics(Context context) {
        this(context,
                context.getDatabasePath("vmos_analysis_event.db").getAbsolutePath());
    }

    /**
     * Writes straight into the database's config and returns this for chaining.
     */
    public SqliteAnalytics setCacheLimit(int cacheLimit) {
        database.config.cacheLimit = cacheLimit;
        return this;
    }

    /**
     * The database receives the application context rather than the caller's Context, and it also
     * serves as the event store.
     */
    public SqliteAnalytics(Context context, String path) {
        super(context);
        Context applicationContext = context.getApplicationContext();
        database = new EventDatabase(applicationContext, path);
        setEventStore(database);
        setUploader(new DefaultUploader());
        setDispatcher(new DefaultDispatcher());
    }
}
