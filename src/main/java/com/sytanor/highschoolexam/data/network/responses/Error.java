package com.sytanor.highschoolexam.data.network.responses;

import c.f.c.u.b;

import k.p.c.g_2;

public final class Error {
    @b("message")
    public String message;

    @b("status")
    public int status;

    @Override
    public boolean equals(Object obj) {
        if(this == obj) return true;
        if(obj instanceof Error) {
            Error error = (Error) obj;
            return g_2.a((Object) message, (Object) error.message) && status == error.status;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = message != null ? message.hashCode() : 0;
        result = 31 * result + status;
        return result;
    }

    public String toString() {
        return "Error(message=" + this.message + ", status=" + this.status + ")";
    }
}
