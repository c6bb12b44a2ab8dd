/*
 * Stores Subject rows and reads them all back, implementing SubjectDao. insert writes one subject
 * inside its own transaction, and getAllSubjects reads the whole table into a list. Both wrap
 * their work in a Callable that is handed to b.a with __db and the continuation, passing true for
 * the write and false for the read.
 */
package app.database.dao;

import android.database.Cursor;

import app.data.model.Subject;

import g.u.b;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class SubjectDaoImpl implements SubjectDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<Subject> __insertionAdapterOfSubject;

    public SubjectDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // INSERT OR REPLACE means a subject that clashes on a unique column replaces the stored
        // row instead of making the insert fail.
        this.__insertionAdapterOfSubject = new EntityInsertionAdapter<Subject>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `Subject` (`id`,`name`,`iconUrl`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Subject value) {
                // All three fields are nullable Strings and are bound as NULL when absent, because
                // bindString does not take null; placeholders 1 to 3 follow the column list id,
                // name, iconUrl.
                if (value.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.id);
                }
                if (value.name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.name);
                }
                if (value.iconUrl == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.iconUrl);
                }
            }
        };
    }

    @Override
    public Object insert(final Subject subject, Continuation<? super Unit> continuation) {
        return b.a(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Insert and commit share one transaction; if the insert throws,
                // setTransactionSuccessful is skipped and endTransaction rolls it back.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfSubject.insert(subject);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getAllSubjects(Continuation<? super List<Subject>> continuation) {
        // There are no arguments to bind, so the query is acquired with 0. With no ORDER BY, this
        // query does not fix the list order, and an empty table gives an empty list.
        final RoomSQLiteQuery __sql = RoomSQLiteQuery.acquire("SELECT * FROM subject", 0);
        return b.a(__db, false, new Callable<List<Subject>>() {
            @Override
            public List<Subject> call() {
                final Cursor _cursor = DBUtil.query(__db, __sql, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
                    // getCount presizes the list to the number of rows.
                    final List<Subject> _result = new ArrayList<Subject>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Subject _item;
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpIconUrl;
                        _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                        _item = new Subject(_tmpId,_tmpName,_tmpIconUrl);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Releasing after the cursor is closed returns the query to Room's pool, so
                    // this __sql serves a single call.
                    __sql.release();
                }
            }
        }, continuation);
    }
}
