package app.database.dao

import app.data.model.Question

interface QuestionOptionDao {
    suspend fun insert(questionOption: Question): Long // Suspended insert

    suspend fun getOptionByQuestionAndValue(questionId: String, questionType: Int, value: Int): Question // Suspended fetch

    suspend fun countOptionsByValue(questionId: String, value: Int): Int // Suspended fetch

    suspend fun getOptionsByQuestionId(questionId: String): List<Question> // Suspended fetch

    suspend fun getFirstOptionByQuestionId(questionId: String): Question // Suspended fetch

    suspend fun getOptionValuesByQuestionId(questionId: String): List<Int> // Suspended fetch

    suspend fun deleteOptionsByQuestionId(questionId: String) // Suspended delete
}
