package app.database.dao

import app.data.model.Subject

interface SubjectDao {
    suspend fun insert(subject: Subject) // Suspended insert

    suspend fun getAllSubjects(): List<Subject> // Suspended fetch
}
