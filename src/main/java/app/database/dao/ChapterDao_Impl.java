package app.database.dao;

import android.database.Cursor;

import app.data.model.Chapter;

import g.u.b;
import g.u.e_2;
import g.u.j_2;
import g.w.a.f_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import k.l_2;

public final class ChapterDao_Impl implements ChapterDao {
    public final j_2 __db;

    public final e_2<Chapter> __insertionAdapterOfChapter;

    public ChapterDao_Impl(j_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfChapter = new e_2<Chapter>(__db) {
            @Override
            public String c() {
                return "INSERT OR REPLACE INTO `Chapter` (`id`,`title`,`iconUrl`,`subject_id`) VALUES (?,?,?,?)";
            }

            @Override
            public void a(f_2 statement, Chapter value) {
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
        new g.u.d<Chapter>(__db) {
            @Override
            public String c() {
                return "DELETE FROM `Chapter` WHERE `id` = ?";
            }
        };
    }

    @Override
    public Object insert(final Chapter chapter, k.n.d<? super l_2> continuation) {
       return b.a(__db, true, new Callable<l_2>() {
            @Override
            public l_2 call() {
                __db.c();
                try {
                    __insertionAdapterOfChapter.a(chapter);
                    __db.g();
                    return l_2.a;
                } finally {
                    __db.d();
                }
            }
        }, continuation);
    }

    @Override
    public Object getChaptersBySubjectId(String subjectId, k.n.d<? super List<Chapter>> continuation) {
        final g.u.l_2 __sql = g.u.l_2.a("SELECT * FROM chapter WHERE subject_id = ?", 1);
        int _argIndex = 1;
        if (subjectId == null) {
            __sql.bindNull(_argIndex);
        } else {
            __sql.bindString(_argIndex, subjectId);
        }
        return b.a(__db, false, new Callable<List<Chapter>>() {
            @Override
            public List<Chapter> call() {
                final Cursor _cursor = g.u.r.b.a(__db, __sql, false, null);
                try {
                    final int _cursorIndexOfId = f.a.a.a.a.a(_cursor, "id");
                    final int _cursorIndexOfTitle = f.a.a.a.a.a(_cursor, "title");
                    final int _cursorIndexOfIconUrl = f.a.a.a.a.a(_cursor, "iconUrl");
                    final int _cursorIndexOfSubjectId = f.a.a.a.a.a(_cursor, "subject_id");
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
                    __sql.h();
                }
            }
        }, continuation);
    }
}
