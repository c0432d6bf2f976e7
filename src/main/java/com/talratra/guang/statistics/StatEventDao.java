/*
 * Implements StatDao by hand on Room's runtime classes, storing events in table_stat_event. Two
 * integer flags track upload state: is_upload marks rows picked for sending, and uploaded marks
 * rows confirmed as sent. A caller selects up to 200 unpicked rows, marks their session ids as
 * uploading, then marks them uploaded and deletes them. Alternatively it resets picked but
 * unconfirmed rows to pending so they are selected again. Every write runs in its own transaction
 * on the RoomDatabase given to the constructor.
 */
package com.talratra.guang.statistics;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talratra.guang.statistics.cache.repository.Stat;

import java.util.ArrayList;
import java.util.List;

public final class StatEventDao implements StatDao {

    public final RoomDatabase __db;
    public final EntityInsertionAdapter<Stat> __insertionAdapterOfStat;
    /**
     * Shared statements cache their compiled SQL and must be released after each acquire.
     * deleteUploaded and resetUploading do this in their finally blocks.
     */
    public final SharedSQLiteStatement __preparedStmtOfClearUploadedStatement;
    public final SharedSQLiteStatement __preparedStmtOfMarkNotUploadedStatement;

    public StatEventDao(RoomDatabase __db) {
        super();
        this.__db = __db;
        this.__insertionAdapterOfStat = new EntityInsertionAdapter<Stat>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) binds NULL instead of 0 for the id, so a fresh Stat whose id is 0
                // does not insert the literal key 0.
                return "INSERT OR REPLACE INTO `table_stat_event` (`id`,`session_id`,`stat_event_name`,`stat_content`,`stat_time`,`is_upload`,`uploaded`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Stat  value) {
                // Parameter indexes are 1-based and follow the column list: 1 id, 2 session_id, 3
                // stat_event_name, 4 stat_content, 5 stat_time, 6 is_upload, 7 uploaded.
                stmt.bindLong(1, value.id);
                // Android's bindString rejects null, so each nullable string goes through bindNull
                // when it is null.
                if (value.sessionId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.sessionId);
                }
                if (value.eventName == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.eventName);
                }
                if (value.content == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.content);
                }
                stmt.bindLong(5,value.statCacheTime);
                final int _tmp;
                // Booleans are stored as 1 or 0. uploadEnable fills is_upload and uploadSuccess
                // fills uploaded.
                _tmp = value.uploadEnable ? 1 : 0;
                stmt.bindLong(6, _tmp);
                final int _tmp_1;
                _tmp_1 = value.uploadSuccess ? 1 : 0;
                stmt.bindLong(7, _tmp_1);
            }
        };
        this.__preparedStmtOfClearUploadedStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes only confirmed rows. Rows that are merely marked uploading stay.
                final String _query = "DELETE FROM table_stat_event WHERE uploaded = 1";
                return _query;
            }
        };
        this.__preparedStmtOfMarkNotUploadedStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Returns rows that were picked but never confirmed to pending, for example after
                // a failed send. is_upload=1, uploaded=0 becomes is_upload=0, so selectUnuploaded
                // and countUnuploaded see them again.
                final String _query = "UPDATE table_stat_event SET is_upload = 0 WHERE is_upload = 1 AND uploaded = 0";
                return _query;
            }
        };
    }

    @Override
    public void insert(final Stat stat) {
        // This is Room's guard against running this blocking call inside a coroutine transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfStat.insert(stat);
            // Success is flagged only after the insert returns. If the insert throws,
            // endTransaction in finally rolls it back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void markUploading(final List<String> sessionIds) {
        __db.assertNotSuspendingTransaction();
        // The IN list gets one placeholder per session id; three ids give IN(?,?,?). Because the
        // SQL shape depends on list size, the statement is compiled fresh on each call.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE table_stat_event SET is_upload = 1 WHERE session_id IN (");
        final int _inputSize = sessionIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Arguments bind in list order from index 1, matching the placeholders. A duplicate id
        // only repeats a value and matches the same rows.
        for (String _item : sessionIds) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        __db.beginTransaction();
        try {
            // Sets is_upload = 1 on every row with a listed session id, whatever its flags were.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int countUnuploaded() {
        // Rows marked uploading are not counted until resetUploading clears their flag.
        final String _sql = "SELECT count(*) From  table_stat_event WHERE is_upload = 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // With maybeCopy false the live cursor is returned, which is why it is closed in finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // count(*) without GROUP BY yields one row, so the 0 branch only guards an empty
            // cursor.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            // Release returns the query object to Room's shared pool. It must not be used
            // afterwards.
            _statement.release();
        }
    }

    @Override
    public void markUploaded(final List<String> sessionIds) {
        __db.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The IN list is built as in markUploading, but this sets uploaded = 1 and leaves
        // is_upload as it was.
        _stringBuilder.append("UPDATE table_stat_event SET uploaded = 1 WHERE session_id IN (");
        final int _inputSize = sessionIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : sessionIds) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteUploaded() {
        __db.assertNotSuspendingTransaction();
        // release in finally returns the shared statement even if execution throws, so the next
        // acquire can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearUploadedStatement.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClearUploadedStatement.release(_stmt);
        }
    }

    @Override
    public void resetUploading() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkNotUploadedStatement.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfMarkNotUploadedStatement.release(_stmt);
        }
    }

    @Override
    public List<Stat> selectUnuploaded() {
        // LIMIT 200 caps one batch. For example, 450 pending rows come out as 200, 200 and 50 over
        // three rounds. This works only if each batch is marked uploading in between, because
        // unmarked rows are selected again.
        final String _sql = "SELECT * FROM table_stat_event WHERE is_upload = 0 LIMIT 200";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are found by name, so the column order of SELECT * does not matter. A
            // missing column throws.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
            final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "stat_event_name");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "stat_content");
            final int _cursorIndexOfStatCacheTime = CursorUtil.getColumnIndexOrThrow(_cursor, "stat_time");
            final int _cursorIndexOfUploadEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_upload");
            final int _cursorIndexOfUploadSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
            // getCount sizes the list up front. Given the LIMIT, it is at most 200.
            final List<Stat> _result = new ArrayList<Stat>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Stat _item;
                _item = new Stat();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.id = _tmpId;
                final String _tmpSessionId;
                // isNull keeps SQL NULL as Java null rather than reading an empty string.
                if (_cursor.isNull(_cursorIndexOfSessionId)) {
                    _tmpSessionId = null;
                } else {
                    _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
                }
                _item.sessionId = _tmpSessionId;
                final String _tmpEventName;
                if (_cursor.isNull(_cursorIndexOfEventName)) {
                    _tmpEventName = null;
                } else {
                    _tmpEventName = _cursor.getString(_cursorIndexOfEventName);
                }
                _item.eventName = _tmpEventName;
                final String _tmpContent;
                if (_cursor.isNull(_cursorIndexOfContent)) {
                    _tmpContent = null;
                } else {
                    _tmpContent = _cursor.getString(_cursorIndexOfContent);
                }
                _item.content = _tmpContent;
                final long _tmpStatCacheTime;
                _tmpStatCacheTime = _cursor.getLong(_cursorIndexOfStatCacheTime);
                _item.statCacheTime = _tmpStatCacheTime;
                final boolean _tmpUploadEnable;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfUploadEnable);
                // Any nonzero stored flag reads as true, the reverse of the 1/0 binding on insert.
                _tmpUploadEnable = _tmp != 0;
                _item.uploadEnable = _tmpUploadEnable;
                final boolean _tmpUploadSuccess;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfUploadSuccess);
                _tmpUploadSuccess = _tmp_1 != 0;
                _item.uploadSuccess = _tmpUploadSuccess;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
