/*
 * Builds the SQLite open helper for StatDatabase. On first creation it makes table_stat_event, its
 * unique session_id index and Room's master table holding IDENTITY_HASH. On each open it records
 * the database and starts invalidation tracking, and before use it checks that the live table
 * matches the Stat entity exactly. statDao lazily builds one StatEventDao, and clearAllTables
 * empties the table inside a transaction and then compacts the file. The schema version 1 and the
 * identity hash tie an existing file to this schema, so an entity change without updating both
 * makes Room refuse that file.
 */
package com.talratra.guang.statistics.cache.repository;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.talratra.guang.statistics.StatDao;
import com.talratra.guang.statistics.StatEventDao;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room's implementation of StatDatabase, as its annotation processor makes it (Room.databaseBuilder
 * looks it up by this name); the DAO is StatEventDao.
 */
public final class StatDatabase_Impl extends StatDatabase {

    /**
     * Written into the master table on creation and compared on later opens; it has to change
     * whenever the schema does.
     */
    private static final String IDENTITY_HASH = "6f1d9b2c4a7e8d3f5b0c1e2a9d8c7b6a";

    private volatile StatDao _statDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 1 here must equal the @Database version, or Room treats the file as needing
        // migration.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // The columns mirror Stat: the booleans and the long time are INTEGER NOT NULL,
                // and the strings may be null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `table_stat_event` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `session_id` TEXT, `stat_event_name` TEXT, `stat_content` TEXT, `stat_time` INTEGER NOT NULL, `is_upload` INTEGER NOT NULL, `uploaded` INTEGER NOT NULL)");
                // SQLite allows several NULL values under a unique index, so the uniqueness
                // applies only to rows whose session_id is set.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_table_stat_event_session_id` ON `table_stat_event` (`session_id`)");
                _db.execSQL(RoomMasterTable.CREATE_QUERY);
                // Records the identity hash so a later open can tell whether the file was made for
                // this schema.
                _db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Used when Room rebuilds the file destructively; registered callbacks hear of it
                // only after the table is gone.
                _db.execSQL("DROP TABLE IF EXISTS `table_stat_event`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                mDatabase = _db;
                // Tracking starts before the registered callbacks run, so they already see a fully
                // open database.
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Each Column gives its name, SQL type, not-null flag and position in the primary
                // key, which is 1 for id and 0 for the others, plus a default value (none here).
                final HashMap<String, TableInfo.Column> _columns = new HashMap<>(7);
                _columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("session_id", new TableInfo.Column("session_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("stat_event_name", new TableInfo.Column("stat_event_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("stat_content", new TableInfo.Column("stat_content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("stat_time", new TableInfo.Column("stat_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("is_upload", new TableInfo.Column("is_upload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("uploaded", new TableInfo.Column("uploaded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.Index> _indices = new HashSet<>(1);
                _indices.add(new TableInfo.Index("index_table_stat_event_session_id", true,
                        java.util.Arrays.asList("session_id"), java.util.Arrays.asList("ASC")));
                // The empty set means the table has no foreign keys.
                final TableInfo _info = new TableInfo("table_stat_event", _columns, new HashSet<>(0), _indices);
                final TableInfo _existing = TableInfo.read(_db, "table_stat_event");
                // Any difference in columns, types, nullability or indices fails validation, and
                // the message shows both the expected and the found table, so Room stops instead
                // of using a mismatched table.
                if (!_info.equals(_existing)) {
                    return new RoomOpenHelper.ValidationResult(false, "table_stat_event(com.talratra.guang.statistics.cache.repository.Stat).\n"
                            + " Expected:\n" + _info + "\n Found:\n" + _existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        // Opens the file named in the configuration given to the database builder.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // Only table_stat_event is observed; there are no shadow tables or views.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "table_stat_event");
    }

    @Override
    public void clearAllTables() {
        // Throws if called on the main thread, because the delete and VACUUM below block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Deleting inside a transaction means that either every row goes or, on failure, none
            // do.
            _db.execSQL("DELETE FROM `table_stat_event`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after the transaction ends: the checkpoint writes the WAL contents into the
            // main file, then VACUUM shrinks the file, but only when no outer transaction is still
            // open, since VACUUM cannot run inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public StatDao statDao() {
        // Lock-free fast path; _statDao is volatile, so a DAO published by another thread is seen
        // fully built.
        if (_statDao != null) {
            return _statDao;
        }
        synchronized (this) {
            if (_statDao == null) {
                _statDao = new StatEventDao(this);
            }
            return _statDao;
        }
    }
}
