package com.sytanor.highschoolexam.data.network.responses;

import c.f.c.u.b;

import java.util.List;

import k.p.c.g_2;

public final class QuestionResponse {

    @b("answerExplanation")
    public String answerExplanation;

    @b("answerOptions")
    public List<CorrectOptionResponse> answerOptions;

    @b("chapter")
    public ChapterResponse chapter;

    @b("contentTxt")
    public String contentTxt;

    @b("correctAnswer")
    public List<CorrectOptionResponse> correctAnswer;

    @b("createdAt")
    public String createdAt;

    @b("_id")
    public String id;

    @b("subject")
    public SubjectResponse subject;

    @b("type")
    public int type;

    @b("updatedAt")
    public String updatedAt;

    @b("year")
    public int year;

    @Override
    public boolean equals(Object obj) {
        if(this == obj) return true;
        if(obj instanceof QuestionResponse) {
            QuestionResponse questionResponse = (QuestionResponse) obj;
            return g_2.a((Object) answerExplanation, (Object) questionResponse.answerExplanation)
                    && g_2.a(answerOptions, questionResponse.answerOptions)
                    && g_2.a(chapter, questionResponse.chapter)
                    && g_2.a((Object) contentTxt, (Object) questionResponse.contentTxt)
                    && g_2.a(correctAnswer, questionResponse.correctAnswer)
                    && g_2.a((Object) createdAt, (Object) questionResponse.createdAt)
                    && g_2.a((Object) id, (Object) questionResponse.id)
                    && g_2.a(subject, questionResponse.subject)
                    && type == questionResponse.type
                    && g_2.a((Object) updatedAt, (Object) questionResponse.updatedAt)
                    && year == questionResponse.year;
        }
        return false;
    }

    public int hashCode() {
        int result = answerExplanation != null ? answerExplanation.hashCode() : 0;
        result = 31 * result + (answerOptions != null ? answerOptions.hashCode() : 0);
        result = 31 * result + (chapter != null ? chapter.hashCode() : 0);
        result = 31 * result + (contentTxt != null ? contentTxt.hashCode() : 0);
        result = 31 * result + (correctAnswer != null ? correctAnswer.hashCode() : 0);
        result = 31 * result + (createdAt != null ? createdAt.hashCode() : 0);
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (subject != null ? subject.hashCode() : 0);
        result = 31 * result + type;
        result = 31 * result + (updatedAt != null ? updatedAt.hashCode() : 0);
        result = 31 * result + year;
        return result;
    }

    public String toString() {
        return "QuestionResponse(answerExplanation=" + this.answerExplanation + ", answerOptions=" + this.answerOptions + ", chapter=" + this.chapter + ", contentTxt=" + this.contentTxt + ", correctAnswer=" + this.correctAnswer + ", createdAt=" + this.createdAt + ", id=" + this.id + ", subject=" + this.subject + ", type=" + this.type + ", updatedAt=" + this.updatedAt + ", year=" + this.year + ")";
    }
}
