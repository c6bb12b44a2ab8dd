package com.sytanor.highschoolexam.data.network.responses;

import c.f.c.u.b;

import java.util.List;

import k.p.c.g_2;

public final class YearWrapper {

    @b("data")
    public List<YearResponse> years;

    @b("message")
    public String message;

    @b("status")
    public int status;

    @b("total")
    public int total;

    @Override
    public boolean equals(Object obj) {
        if(this == obj) return true;
        if(obj instanceof YearWrapper) {
            YearWrapper yearWrapper = (YearWrapper) obj;
            return g_2.a(years, yearWrapper.years) && g_2.a((Object) message, (Object) yearWrapper.message) && status == yearWrapper.status && total == yearWrapper.total;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result =  years != null ? years.hashCode() : 0;
        result = 31*result + (message != null ? message.hashCode() : 0);
        result = 31*result + status;
        result = 31*result + total;
        return result;
    }

    public String toString() {
        return "YearWrapper(years=" + this.years + ", message=" + this.message + ", status=" + this.status + ", total=" + this.total + ")";
    }

}
