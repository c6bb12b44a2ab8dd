/*
 * Carries one question's fixed data, set once in the constructor, plus list-building state (a
 * counter, a header flag and a header title) and the option and answer lists, all filled in after
 * construction. It defines no equals or hashCode, so questions compare by identity.
 */
package app.data.model;

import java.util.List;

import k.p.c.g_2;

public final class Question {

    public final String id;

    public final String questionNumber;

    public final String question;

    public final int questionType;

    public final int year;

    public final String explanation;

    public final String chapterId;

    /**
     * The constructor does not set these public fields, so they start at 0, false and null;
     * answerOptionModels and answers stay null until assigned.
     */
    public int questionCounter;
    public boolean isHeader;
    public String headerTitle;
    public List<QuestionOption> answerOptionModels;
    public List<Answer> answers;

    public Question(String id, String questionNumber, String question, int questionType, int year, String explanation, String chapterId) {
        // explanation is the only String argument left unchecked and may be null; the other four
        // strings are rejected in parameter order.
        if (id == null) {
            g_2.a("id");
            throw null;
        }
        if (questionNumber == null) {
            g_2.a("questionNumber");
            throw null;
        }
        if (question == null) {
            g_2.a("question");
            throw null;
        }
        if (chapterId == null) {
            g_2.a("chapterId");
            throw null;
        }
        this.id = id;
        this.questionNumber = questionNumber;
        this.question = question;
        this.questionType = questionType;
        this.year = year;
        this.explanation = explanation;
        this.chapterId = chapterId;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Strings that are always present are wrapped in single quotes, while explanation and
        // headerTitle are printed bare, so a null one appears as null.
        sb.append("Question(id='").append(this.id).append('\'').append(", questionNumber='").append(this.questionNumber).append('\'').append(", question='").append(this.question).append('\'')
                .append(", questionType=").append(this.questionType).append(", year=").append(this.year).append(", explanation=").append(this.explanation).append(", chapterId='").append(this.chapterId).append('\'')
                .append(", questionCounter=").append(this.questionCounter)
                .append(", isHeader=").append(this.isHeader).append(", headerTitle=").append(this.headerTitle).append(", answerOptionModels=").append(this.answerOptionModels).append(", answers=")
                .append(this.answers).append(')');
        return sb.toString();
    }
}
