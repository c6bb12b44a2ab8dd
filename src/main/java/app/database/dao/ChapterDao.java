package app.database.dao;

import app.data.model.Chapter;

import java.util.List;

import k.l_2;
import k.n.d;

public interface ChapterDao {
    Object insert(Chapter chapter, d<? super l_2> continuation); // Suspended insert

    Object getChaptersBySubjectId(String subjectId, d<? super List<Chapter>> continuation); // Suspended fetch
}
