package app.database.dao;

import app.data.model.Chapter;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ChapterDao {
    Object insert(Chapter chapter, Continuation<? super Unit> continuation); // Suspended insert

    Object getChaptersBySubjectId(String subjectId, Continuation<? super List<Chapter>> continuation); // Suspended fetch
}
