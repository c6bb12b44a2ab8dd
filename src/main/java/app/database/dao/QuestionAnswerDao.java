package app.database.dao;

import app.data.model.Answer;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface QuestionAnswerDao {
    Object insert(Answer questionAnswer, Continuation<? super Unit> continuation); // Suspended insert

    Object getAnswersByQuestionId(String questionId, Continuation<? super List<Answer>> continuation); // Suspended fetch
}
