package app.database.dao;

import app.data.model.Question;

import java.util.List;

import k.l_2;
import k.n.d;

public interface QuestionOptionDao {
    Object insert(Question questionOption, d<? super Long> continuation); // Suspended insert

    Object getOptionByQuestionAndValue(String questionId, int questionType, int value, d<? super Question> continuation); // Suspended fetch

    Object countOptionsByValue(String questionId, int value, d<? super Integer> continuation); // Suspended fetch

    Object getOptionsByQuestionId(String questionId, d<? super List<Question>> continuation); // Suspended fetch

    Object getFirstOptionByQuestionId(String questionId, d<? super Question> continuation); // Suspended fetch

    Object getOptionValuesByQuestionId(String questionId, d<? super List<Integer>> continuation); // Suspended fetch

    Object deleteOptionsByQuestionId(String questionId, d<? super l_2> continuation); // Suspended delete
}
