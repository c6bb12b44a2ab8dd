package app.database.dao;

import android.database.Cursor;

import app.data.model.Answer;

import g.u.b;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class QuestionAnswerDao_Impl implements QuestionAnswerDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<Answer> __insertionAdapterOfQuestionAnswer;

    public QuestionAnswerDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfQuestionAnswer = new EntityInsertionAdapter<Answer>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `QuestionAnswer` (`id`,`value`,`label`,`question_id`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Answer value) {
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
        // Deletion adapter and delete statement are built but not kept
        new EntityDeletionOrUpdateAdapter<Answer>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `QuestionAnswer` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Answer value) {
                statement.bindLong(1, value.id);
            }
        };
        new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM questionanswer WHERE question_id = ?";
            }
        };
    }

    @Override
    public Object insert(final Answer questionAnswer, Continuation<? super Unit> continuation) {
        return b.a(__db, true, new Callable<Unit>() {
           @Override
           public Unit call() {
               __db.beginTransaction();
               try {
                   __insertionAdapterOfQuestionAnswer.insert(questionAnswer);
                   __db.setTransactionSuccessful();
                   return Unit.INSTANCE;
               } finally {
                   __db.endTransaction();
               }
           }
       }, continuation);
    }

    @Override
    public Object getAnswersByQuestionId(String questionId, Continuation<? super List<Answer>> continuation) {
        final RoomSQLiteQuery __sql = RoomSQLiteQuery.acquire("SELECT * FROM questionanswer WHERE question_id = ?", 1);
        int _argIndex = 1;
        if (questionId == null) {
            __sql.bindNull(_argIndex);
        } else {
            __sql.bindString(_argIndex, questionId);
        }
        return b.a(__db, false, new Callable<List<Answer>>() {
            @Override
            public List<Answer> call() {
                final Cursor _cursor = DBUtil.query(__db, __sql, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
                    final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
                    final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "question_id");
                    final List<Answer> _result = new ArrayList<Answer>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Answer _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final int _tmpValue;
                        _tmpValue = _cursor.getInt(_cursorIndexOfValue);
                        final String _tmpLabel;
                        _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                        final String _tmpQuestionId;
                        _tmpQuestionId = _cursor.getString(_cursorIndexOfQuestionId);
                        _item = new Answer(_tmpId,_tmpValue,_tmpLabel,_tmpQuestionId);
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
