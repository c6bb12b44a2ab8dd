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

import java.util.List;

public final class ExamDatabase_Impl extends ExamDatabase {
  public volatile ChapterDao _chapterDao;

  public volatile QuestionAnswerDao _questionAnswerDao;

  public volatile QuestionOptionDao _questionDao;

  public volatile QuestionOptionDao2 _questionOptionDao2;

  public volatile SubjectDao _subjectDao;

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
    return impl.h;
  }

  public static List getCallbacksSnapshot(ExamDatabase_Impl impl) {
    return impl.h;
  }

  public static g.w.a.b setSupportDatabase(ExamDatabase_Impl impl, g.w.a.b database) {
    impl.a_4 = database;
    return database;
  }
}
