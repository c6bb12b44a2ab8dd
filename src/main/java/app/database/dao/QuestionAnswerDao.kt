/*
 * Suspending contract to store an Answer and list one question's answers.
 */
package app.database.dao

import app.data.model.Answer

interface QuestionAnswerDao {
    suspend fun insert(questionAnswer: Answer) // Suspended insert

    suspend fun getAnswersByQuestionId(questionId: String): List<Answer> // Suspended fetch
}
