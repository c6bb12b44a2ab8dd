/*
 * Stores and reads QuestionOption rows for QuestionOptionDao2. insert writes one option inside its
 * own transaction, and getOptionsByQuestion returns every option of one question_id. Both wrap
 * their work in a Callable that is passed to b.a together with __db and the continuation, with
 * true for the write and false for the read. The read query is released once its cursor has been
 * read.
 */
package app.database.dao;

import android.database.Cursor;

import app.data.model.QuestionOption;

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

public final class QuestionOptionDaoImpl implements QuestionOptionDao2 {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<QuestionOption> __insertionAdapterOfQuestionOption;

    public QuestionOptionDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // The insert SQL passes the id through nullif, so an option built with id 0 is written
        // with a NULL id and the table's own rules decide the stored id. Any other id is written
        // as given and replaces a row it conflicts with.
        this.__insertionAdapterOfQuestionOption = new EntityInsertionAdapter<QuestionOption>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `QuestionOption` (`id`,`value`,`label`,`question_id`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, QuestionOption value) {
                // id and value are primitive ints, so they are bound without a null check; label
                // and questionId may be null and bind NULL then.
                statement.bindLong(1, value.id);
                statement.bindLong(2, value.value);
                if (value.label == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.label);
                }
                if (value.questionId == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.questionId);
                }
            }
        };
    }

    @Override
    public Object insert(final QuestionOption questionOption, Continuation<? super Unit> continuation) {
        return b.a(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // One transaction per insert; an exception skips setTransactionSuccessful, so
                // endTransaction rolls the insert back.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfQuestionOption.insert(questionOption);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getOptionsByQuestion(String questionId, Continuation<? super List<QuestionOption>> continuation) {
        final RoomSQLiteQuery __sql = RoomSQLiteQuery.acquire("SELECT * FROM questionoption WHERE question_id = ?", 1);
        int _argIndex = 1;
        // A null questionId binds NULL, and since question_id = NULL is never true in SQL, the
        // call then returns an empty list.
        if (questionId == null) {
            __sql.bindNull(_argIndex);
        } else {
            __sql.bindString(_argIndex, questionId);
        }
        return b.a(__db, false, new Callable<List<QuestionOption>>() {
            @Override
            public List<QuestionOption> call() {
                final Cursor _cursor = DBUtil.query(__db, __sql, false, null);
                try {
                    // Column positions are looked up by name once, before the loop, and reused for
                    // each row; a missing column makes the lookup throw.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
                    final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
                    final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "question_id");
                    final List<QuestionOption> _result = new ArrayList<QuestionOption>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final QuestionOption _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final int _tmpValue;
                        _tmpValue = _cursor.getInt(_cursorIndexOfValue);
                        final String _tmpLabel;
                        _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                        final String _tmpQuestionId;
                        _tmpQuestionId = _cursor.getString(_cursorIndexOfQuestionId);
                        // Each row becomes a new QuestionOption in constructor order id, value,
                        // label, questionId.
                        _item = new QuestionOption(_tmpId,_tmpValue,_tmpLabel,_tmpQuestionId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Release comes after closing the cursor, so this query serves only this one
                    // call.
                    __sql.release();
                }
            }
        }, continuation);
    }
}
