/*
 * Opens the app's exam database on Robolectric and fills each of its five DAOs with one subject,
 * one chapter, and three questions that each get an answer and an option. It then checks the list,
 * count and lookup queries and the cascade delete. The After step closes and clears the
 * ExamDatabase.INSTANCE singleton, so a later getInstance builds a new database instead of
 * returning a closed one.
 */
package com.sytanor.highschoolexam.data.database

import android.content.Context
import org.robolectric.RuntimeEnvironment
import app.data.model.Answer
import app.data.model.Chapter
import app.data.model.Question
import app.data.model.QuestionOption
import app.data.model.Subject
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExamDatabaseTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @After
    fun closeDatabase() {
        ExamDatabase.INSTANCE?.close()
        ExamDatabase.INSTANCE = null
    }

    @Test
    fun opensTheValidatedDatabaseAndItsDaosKeepTheCachedExam() = runBlocking {
        // commit writes synchronously, so the value is stored before the database is opened below.
        context.getSharedPreferences("com.sampledev.highschoolexam.pref", Context.MODE_PRIVATE)
                .edit().putString("UN_ID", "a-secret").commit()
        val db = ExamDatabase.getInstance(context)
        db.openHelper.writableDatabase    // creates the five tables and validates them
        assertTrue(context.getDatabasePath("exam_db.db").exists())

        db.quinaryDao().insert(Subject("s1", "Maths", null))
        db.primaryDao().insert(Chapter("c1", "Algebra", "icon", "s1"))
        // Three questions in chapter c1: q1 and q3 in 2019, q2 in 2018.
        for ((id, year) in listOf("q1" to 2019, "q2" to 2018, "q3" to 2019)) {
            db.tertiaryDao().insert(Question(id, "n", "text $id", 1, year, null, "c1"))
            db.secondaryDao().insert(Answer(0, 2, "two", id))
            db.quaternaryDao().insert(QuestionOption(0, 1, "one", id))
        }

        assertEquals(listOf("Maths"), db.quinaryDao().getAllSubjects().map { it.name })
        assertEquals(listOf("Algebra"), db.primaryDao().getChaptersBySubjectId("s1").map { it.title })
        val dao = db.tertiaryDao()
        // The query returns years in ascending order, so 2018's q2 comes first, then q1 and q3
        // from 2019.
        assertEquals(listOf("q2", "q1", "q3"), dao.getOptionsByQuestionId("c1").map { it.id })
        // Each year appears once, in ascending order, even though 2019 has two questions.
        assertEquals(listOf(2018, 2019), dao.getOptionValuesByQuestionId("c1"))
        assertEquals(2, dao.countOptionsByValue("c1", 2019))
        // With 1 this gives q3, the second of the two 2019 questions in the order shown above.
        assertEquals("q3", dao.getOptionByQuestionAndValue("c1", 1, 2019).id)
        assertEquals("text q2", dao.getFirstOptionByQuestionId("q2").question)
        assertEquals(listOf("one"), db.quaternaryDao().getOptionsByQuestion("q1").map { it.label })

        dao.deleteOptionsByQuestionId("c1")    // answers and options go by cascade
        assertEquals(0, dao.getOptionsByQuestionId("c1").size)
        assertEquals(0, db.secondaryDao().getAnswersByQuestionId("q1").size)
        assertEquals(0, db.quaternaryDao().getOptionsByQuestion("q1").size)
    }
}
