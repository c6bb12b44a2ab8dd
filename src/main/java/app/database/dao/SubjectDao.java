package app.database.dao;

import app.data.model.Subject;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SubjectDao {
    Object insert(Subject subject, Continuation<? super Unit> continuation); // Suspended insert

    Object getAllSubjects(Continuation<? super List<Subject>> continuation); // Suspended fetch
}
