package app.database.dao;

import android.database.Cursor;

import app.data.model.Answer;

import g.u.b;
import g.u.e_2;
import g.u.j_2;
import g.u.n_2;
import g.w.a.f_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import k.l_2;

public final class QuestionAnswerDao_Impl implements QuestionAnswerDao {
    public final j_2 __db;

    public final e_2<Answer> __insertionAdapterOfQuestionAnswer;

    public QuestionAnswerDao_Impl(j_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfQuestionAnswer = new e_2<Answer>(__db) {
            @Override
            public String c() {
                return "INSERT OR REPLACE INTO `QuestionAnswer` (`id`,`value`,`label`,`question_id`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void a(f_2 statement, Answer value) {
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
        new g.u.d<Answer>(__db) {
            @Override
            public String c() {
                return "DELETE FROM `QuestionAnswer` WHERE `id` = ?";
            }
        };
        new n_2(__db) {
            @Override
            public String c() {
                return "DELETE FROM questionanswer WHERE question_id = ?";
            }
        };
    }

    @Override
    public Object insert(final Answer questionAnswer, k.n.d<? super l_2> continuation) {
        return b.a(__db, true, new Callable<l_2>() {
           @Override
           public l_2 call() {
               __db.c();
               try {
                   __insertionAdapterOfQuestionAnswer.a(questionAnswer);
                   __db.g();
                   return l_2.a;
               } finally {
                   __db.d();
               }
           }
       }, continuation);
    }

    @Override
    public Object getAnswersByQuestionId(String questionId, k.n.d<? super List<Answer>> continuation) {
        final g.u.l_2 __sql = g.u.l_2.a("SELECT * FROM questionanswer WHERE question_id = ?", 1);
        int _argIndex = 1;
        if (questionId == null) {
            __sql.bindNull(_argIndex);
        } else {
            __sql.bindString(_argIndex, questionId);
        }
        return b.a(__db, false, new Callable<List<Answer>>() {
            @Override
            public List<Answer> call() {
                final Cursor _cursor = g.u.r.b.a(__db, __sql, false, null);
                try {
                    final int _cursorIndexOfId = f.a.a.a.a.a(_cursor, "id");
                    final int _cursorIndexOfValue = f.a.a.a.a.a(_cursor, "value");
                    final int _cursorIndexOfLabel = f.a.a.a.a.a(_cursor, "label");
                    final int _cursorIndexOfQuestionId = f.a.a.a.a.a(_cursor, "question_id");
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
                    __sql.h();
                }
            }
        }, continuation);
    }
}
