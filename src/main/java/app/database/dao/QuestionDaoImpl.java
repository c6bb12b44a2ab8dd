/*
 * Stores and reads Question rows for QuestionOptionDao. Each method gets the Kotlin continuation
 * as its last parameter. It returns whatever b.a returns when given __db, a boolean (true for the
 * two writes, false for the reads), a Callable holding the work, and that continuation. Writes
 * open and close their own transaction inside the Callable. Reads acquire and bind a
 * RoomSQLiteQuery before handing it over and release it once the cursor is read, so each acquired
 * query serves one call. The full-row reads share their row-to-Question mapping through
 * __readQuestions.
 */
package app.database.dao;

import android.database.Cursor;

import app.data.model.Question;

import g.u.b;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class QuestionDaoImpl implements QuestionOptionDao {
    /**
     * Database that every statement, query and transaction in this class runs against.
     */
    public final RoomDatabase __db;

    /**
     * Builds and binds the INSERT OR REPLACE used by insert; on a uniqueness conflict the stored
     * row is replaced instead of the insert failing.
     */
    public final EntityInsertionAdapter<Question> __insertionAdapterOfQuestion;

    /**
     * Reusable DELETE whose SQL removes every question row of one chapter_id;
     * deleteOptionsByQuestionId acquires and releases it on each call.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteOptionsByQuestionId;

    public QuestionDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfQuestion = new EntityInsertionAdapter<Question>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `Question` (`id`,`questionNumber`,`question`,`questionType`,`year`,`explanation`,`chapter_id`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Question value) {
                // Nullable String fields bind SQL NULL because bindString does not take null;
                // questionType and year are primitives and are bound directly. Placeholders 1 to 7
                // follow the column list order.
                if (value.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.id);
                }
                if (value.questionNumber == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.questionNumber);
                }
                if (value.question == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.question);
                }
                statement.bindLong(4, value.questionType);
                statement.bindLong(5, value.year);
                if (value.explanation == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.explanation);
                }
                if (value.chapterId == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.chapterId);
                }
            }
        };
        this.__preparedStmtOfDeleteOptionsByQuestionId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM question WHERE chapter_id = ?";
            }
        };
    }

    @Override
    public Object insert(final Question questionOption, Continuation<? super Long> continuation) {
        return b.a(__db, true, new Callable<Long>() {
            @Override
            public Long call() {
                // The insert and its commit share one transaction; if insertAndReturnId throws,
                // setTransactionSuccessful is skipped and endTransaction rolls the insert back.
                __db.beginTransaction();
                try {
                    // The new row's rowid becomes the Long result of insert.
                    long _result = __insertionAdapterOfQuestion.insertAndReturnId(questionOption);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getOptionByQuestionAndValue(String questionId, int questionType, int value, Continuation<? super Question> continuation) {
        // questionType-th question (from 0) of the chapter questionId in the year value; drag and drop (type 3) is answered in ExamActivity only
        final RoomSQLiteQuery __sql = RoomSQLiteQuery.acquire("SELECT * FROM question WHERE chapter_id = ? AND year = ? AND questionType != 3 ORDER BY rowid LIMIT 1 OFFSET ?", 3);
        // Example: ("c1", 2, 2019) binds chapter c1, year 2019 and OFFSET 2, so the third
        // non-type-3 row of that chapter and year, in rowid order, is returned.
        __sql.bindString(1, questionId);
        __sql.bindLong(2, value);
        __sql.bindLong(3, questionType);
        return b.a(__db, false, new Callable<Question>() {
            @Override
            public Question call() {
                final List<Question> _result = __readQuestions(__sql);
                // An OFFSET past the last matching row yields no rows, and null is returned then.
                return _result.isEmpty() ? null : _result.get(0);
            }
        }, continuation);
    }

    @Override
    public Object countOptionsByValue(String questionId, int value, Continuation<? super Integer> continuation) {
        final RoomSQLiteQuery __sql = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM question WHERE chapter_id = ? AND year = ? AND questionType != 3", 2);
        __sql.bindString(1, questionId);
        __sql.bindLong(2, value);
        return b.a(__db, false, new Callable<Integer>() {
            @Override
            public Integer call() {
                final Cursor _cursor = DBUtil.query(__db, __sql, false, null);
                try {
                    // COUNT(*) always yields one row, so the count is read from it and is 0 when
                    // nothing matches; the 0 fallback only covers a cursor with no row.
                    return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
                } finally {
                    _cursor.close();
                    // The query is released only after its cursor is closed.
                    __sql.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getOptionsByQuestionId(String questionId, Continuation<? super List<Question>> continuation) {
        // Every question of one chapter, sorted by year and then by rowid within a year; type-3
        // questions are included here, unlike the two queries above.
        final RoomSQLiteQuery __sql = RoomSQLiteQuery.acquire("SELECT * FROM question WHERE chapter_id = ? ORDER BY year, rowid", 1);
        __sql.bindString(1, questionId);
        return b.a(__db, false, new Callable<List<Question>>() {
            @Override
            public List<Question> call() {
                return __readQuestions(__sql);
            }
        }, continuation);
    }

    @Override
    public Object getFirstOptionByQuestionId(String questionId, Continuation<? super Question> continuation) {
        // Looks up the question's own id, not chapter_id, and gives null when no row matches.
        final RoomSQLiteQuery __sql = RoomSQLiteQuery.acquire("SELECT * FROM question WHERE id = ? LIMIT 1", 1);
        __sql.bindString(1, questionId);
        return b.a(__db, false, new Callable<Question>() {
            @Override
            public Question call() {
                final List<Question> _result = __readQuestions(__sql);
                return _result.isEmpty() ? null : _result.get(0);
            }
        }, continuation);
    }

    @Override
    public Object getOptionValuesByQuestionId(String questionId, Continuation<? super List<Integer>> continuation) {
        // Distinct years of the chapter in ascending order, including type-3 rows; for example,
        // rows from 2018, 2019 and 2019 give [2018, 2019].
        final RoomSQLiteQuery __sql = RoomSQLiteQuery.acquire("SELECT DISTINCT year FROM question WHERE chapter_id = ? ORDER BY year", 1);
        __sql.bindString(1, questionId);
        return b.a(__db, false, new Callable<List<Integer>>() {
            @Override
            public List<Integer> call() {
                final Cursor _cursor = DBUtil.query(__db, __sql, false, null);
                try {
                    final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(_cursor.getInt(0));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    __sql.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteOptionsByQuestionId(final String questionId, Continuation<? super Unit> continuation) {
        return b.a(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The shared statement is acquired before the transaction and handed back in
                // finally, after endTransaction, so it is released even when the delete throws.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOptionsByQuestionId.acquire();
                _stmt.bindString(1, questionId);
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteOptionsByQuestionId.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Maps each row of a full-column question query to a Question. Columns are looked up by name,
     * so the column order of SELECT * does not matter, and a missing column makes
     * getColumnIndexOrThrow throw. It closes the cursor and releases the query, so callers must
     * not reuse __sql afterwards.
     */
    private List<Question> __readQuestions(RoomSQLiteQuery __sql) {
        final Cursor _cursor = DBUtil.query(__db, __sql, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfQuestionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "questionNumber");
            final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
            final int _cursorIndexOfQuestionType = CursorUtil.getColumnIndexOrThrow(_cursor, "questionType");
            final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
            final int _cursorIndexOfExplanation = CursorUtil.getColumnIndexOrThrow(_cursor, "explanation");
            final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_id");
            final List<Question> _result = new ArrayList<Question>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Constructor arguments follow the column order: id, questionNumber, question,
                // questionType, year, explanation, chapter_id.
                _result.add(new Question(_cursor.getString(_cursorIndexOfId), _cursor.getString(_cursorIndexOfQuestionNumber),
                        _cursor.getString(_cursorIndexOfQuestion), _cursor.getInt(_cursorIndexOfQuestionType), _cursor.getInt(_cursorIndexOfYear),
                        _cursor.getString(_cursorIndexOfExplanation), _cursor.getString(_cursorIndexOfChapterId)));
            }
            return _result;
        } finally {
            _cursor.close();
            __sql.release();
        }
    }
}
