/*
 * Suspending contract to store a QuestionOption and list the options of one question.
 */
package app.database.dao

import app.data.model.QuestionOption

interface QuestionOptionDao2 {
    suspend fun insert(questionOption: QuestionOption) // Suspended insert

    suspend fun getOptionsByQuestion(questionId: String): List<QuestionOption> // Suspended fetch
}
