/*
 * Suspending contract to store a Chapter and list a subject's chapters.
 */
package app.database.dao

import app.data.model.Chapter

interface ChapterDao {
    suspend fun insert(chapter: Chapter) // Suspended insert

    suspend fun getChaptersBySubjectId(subjectId: String): List<Chapter> // Suspended fetch
}
