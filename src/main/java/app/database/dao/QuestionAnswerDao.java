package app.database.dao;

import app.data.model.Answer;

import java.util.List;

import k.l_2;
import k.n.d;

public interface QuestionAnswerDao {
    Object insert(Answer questionAnswer, d<? super l_2> continuation); // Suspended insert

    Object getAnswersByQuestionId(String questionId, d<? super List<Answer>> continuation); // Suspended fetch
}
