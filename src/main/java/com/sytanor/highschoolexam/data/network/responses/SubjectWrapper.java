package com.sytanor.highschoolexam.data.network.responses;

import c.f.c.u.b;

import java.util.List;

import k.p.c.g_2;

public final class SubjectWrapper {

    @b("data")
    public List<SubjectResponse> subjects;

    @b("message")
    public String message;

    @b("status")
    public int status;

    @b("total")
    public int total;

    @Override
    public boolean equals(Object obj) {
        if(this == obj) return true;
        if(obj instanceof  SubjectWrapper) {
            SubjectWrapper subjectWrapper = (SubjectWrapper) obj;
            return g_2.a(subjects, subjectWrapper.subjects) && g_2.a((Object) message, (Object) subjectWrapper.message)
                    && status == subjectWrapper.status && total == subjectWrapper.total;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result =  subjects != null ? subjects.hashCode() : 0;
        result = 31*result + (message != null ? message.hashCode() : 0);
        result = 31*result + status;
        result = 31*result + total;
        return result;
    }

    public String toString() {
        return "SubjectWrapper(subjects=" + this.subjects + ", message=" + this.message + ", status=" + this.status + ", total=" + this.total + ")";
    }
}
