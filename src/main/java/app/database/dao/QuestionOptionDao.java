package app.database.dao;

import app.data.model.Question;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface QuestionOptionDao {
    Object insert(Question questionOption, Continuation<? super Long> continuation); // Suspended insert

    Object getOptionByQuestionAndValue(String questionId, int questionType, int value, Continuation<? super Question> continuation); // Suspended fetch

    Object countOptionsByValue(String questionId, int value, Continuation<? super Integer> continuation); // Suspended fetch

    Object getOptionsByQuestionId(String questionId, Continuation<? super List<Question>> continuation); // Suspended fetch

    Object getFirstOptionByQuestionId(String questionId, Continuation<? super Question> continuation); // Suspended fetch

    Object getOptionValuesByQuestionId(String questionId, Continuation<? super List<Integer>> continuation); // Suspended fetch

    Object deleteOptionsByQuestionId(String questionId, Continuation<? super Unit> continuation); // Suspended delete
}
