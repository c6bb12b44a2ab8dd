package com.sytanor.highschoolexam.data.database;

import app.database.dao.ChapterDao;
import app.database.dao.ChapterDao_Impl;
import app.database.dao.QuestionAnswerDao;
import app.database.dao.QuestionAnswerDao_Impl;
import app.database.dao.QuestionDaoImpl;
import app.database.dao.QuestionOptionDao;
import app.database.dao.QuestionOptionDao2;
import app.database.dao.QuestionOptionDaoImpl;
import app.database.dao.SubjectDao;
import app.database.dao.SubjectDaoImpl;
import app.database.schema.ExamSchemaCallback;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.List;

public final class ExamDatabase_Impl extends ExamDatabase {
  public volatile ChapterDao _chapterDao;

  public volatile QuestionAnswerDao _questionAnswerDao;

  public volatile QuestionOptionDao _questionDao;

  public volatile QuestionOptionDao2 _questionOptionDao2;

  public volatile SubjectDao _subjectDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    ExamSchemaCallback schemaCallback = new ExamSchemaCallback(this, 1);
    RoomOpenHelper openHelperCallback = new RoomOpenHelper(config, schemaCallback, "547efd858de6ad2d753b4bf5d0ea54d6", "f9c29361e3b61f89f019588687f02176");
    SupportSQLiteOpenHelper.Configuration helperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name).callback(openHelperCallback).build();
    return config.sqliteOpenHelperFactory.create(helperConfiguration);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "Chapter", "Question", "QuestionAnswer", "QuestionOption", "Subject");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `Chapter`");
      _db.execSQL("DELETE FROM `Question`");
      _db.execSQL("DELETE FROM `QuestionAnswer`");
      _db.execSQL("DELETE FROM `QuestionOption`");
      _db.execSQL("DELETE FROM `Subject`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ChapterDao primaryDao() {
    if (_chapterDao != null) {
      return _chapterDao;
    } else {
      synchronized(this) {
        if(_chapterDao == null) {
          _chapterDao = new ChapterDao_Impl(this);
        }
        return _chapterDao;
      }
    }
  }

  @Override
  public QuestionAnswerDao secondaryDao() {
    if (_questionAnswerDao != null) {
      return _questionAnswerDao;
    } else {
      synchronized(this) {
        if(_questionAnswerDao == null) {
          _questionAnswerDao = new QuestionAnswerDao_Impl(this);
        }
        return _questionAnswerDao;
      }
    }
  }

  @Override
  public QuestionOptionDao tertiaryDao() {
    if (_questionDao != null) {
      return _questionDao;
    } else {
      synchronized(this) {
        if(_questionDao == null) {
          _questionDao = new QuestionDaoImpl(this);
        }
        return _questionDao;
      }
    }
  }

  @Override
  public QuestionOptionDao2 quaternaryDao() {
    if (_questionOptionDao2 != null) {
      return _questionOptionDao2;
    } else {
      synchronized(this) {
        if(_questionOptionDao2 == null) {
          _questionOptionDao2 = new QuestionOptionDaoImpl(this);
        }
        return _questionOptionDao2;
      }
    }
  }

  @Override
  public SubjectDao quinaryDao() {
    if (_subjectDao != null) {
      return _subjectDao;
    } else {
      synchronized(this) {
        if(_subjectDao == null) {
          _subjectDao = new SubjectDaoImpl(this);
        }
        return _subjectDao;
      }
    }
  }


  public static List getCallbacks(ExamDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List getCallbacksSnapshot(ExamDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static SupportSQLiteDatabase setSupportDatabase(ExamDatabase_Impl impl, SupportSQLiteDatabase database) {
    impl.mDatabase = database;
    return database;
  }

  public static void initInvalidationTracker(ExamDatabase_Impl impl, SupportSQLiteDatabase database) {
    impl.internalInitInvalidationTracker(database);
  }
}
