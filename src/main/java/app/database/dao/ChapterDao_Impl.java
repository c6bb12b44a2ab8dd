package app.database.dao;

import android.database.Cursor;

import app.data.model.Chapter;

import g.u.b;
import androidx.room.EntityDeletionOrUpdateAdapter;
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

public final class ChapterDao_Impl implements ChapterDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<Chapter> __insertionAdapterOfChapter;

    public ChapterDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfChapter = new EntityInsertionAdapter<Chapter>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `Chapter` (`id`,`title`,`iconUrl`,`subject_id`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Chapter value) {
                if (value.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.id);
                }
                if (value.title == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.title);
                }
                if (value.iconUrl == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.iconUrl);
                }
                if (value.subjectId == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.subjectId);
                }
            }
        };
        // Deletion adapter is built but not kept
        new EntityDeletionOrUpdateAdapter<Chapter>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `Chapter` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Chapter value) {
                if (value.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.id);
                }
            }
        };
    }

    @Override
    public Object insert(final Chapter chapter, Continuation<? super Unit> continuation) {
       return b.a(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfChapter.insert(chapter);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getChaptersBySubjectId(String subjectId, Continuation<? super List<Chapter>> continuation) {
        final RoomSQLiteQuery __sql = RoomSQLiteQuery.acquire("SELECT * FROM chapter WHERE subject_id = ?", 1);
        int _argIndex = 1;
        if (subjectId == null) {
            __sql.bindNull(_argIndex);
        } else {
            __sql.bindString(_argIndex, subjectId);
        }
        return b.a(__db, false, new Callable<List<Chapter>>() {
            @Override
            public List<Chapter> call() {
                final Cursor _cursor = DBUtil.query(__db, __sql, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
                    final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subject_id");
                    final List<Chapter> _result = new ArrayList<Chapter>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Chapter _item;
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        final String _tmpIconUrl;
                        _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                        final String _tmpSubjectId;
                        _tmpSubjectId = _cursor.getString(_cursorIndexOfSubjectId);
                        _item = new Chapter(_tmpId,_tmpTitle,_tmpIconUrl,_tmpSubjectId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    __sql.release();
                }
            }
        }, continuation);
    }
}
