package app.database.dao;

import app.data.model.QuestionOption;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface QuestionOptionDao2 {
    Object insert(QuestionOption questionOption, Continuation<? super Unit> continuation); // Suspended insert

    Object getOptionsByQuestion(String questionId, Continuation<? super List<QuestionOption>> continuation); // Suspended fetch
}
