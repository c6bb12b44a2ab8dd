package com.sytanor.highschoolexam.data.network.responses;

import c.f.c.u.b;

import java.util.List;

import k.p.c.g_2;

public final class QuestionWrapper {

    @b("data")
    public List<QuestionResponse> questions;

    @b("message")
    public String message;

    @b("status")
    public int status;

    @b("total")
    public int total;

    @Override
    public boolean equals(Object obj) {
        if(this == obj) return true;
        if(obj instanceof QuestionWrapper) {
            QuestionWrapper questionWrapper = (QuestionWrapper) obj;
            return g_2.a(questions, questionWrapper.questions) && g_2.a((Object) message, (Object) questionWrapper.message) && status == questionWrapper.status && total == questionWrapper.total;
        }
        return false;
    }

    public int hashCode() {
        int result = questions != null ? questions.hashCode() : 0;
        result = 31 * result + (message != null ? message.hashCode() : 0);
        result = 31 * result + status;
        result = 31 * result + total;
        return result;
    }

    public String toString() {
        return "QuestionWrapper(questions=" + this.questions + ", message=" + this.message + ", status=" + this.status + ", total=" + this.total + ")";
    }
}
