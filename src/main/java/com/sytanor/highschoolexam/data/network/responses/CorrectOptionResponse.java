package com.sytanor.highschoolexam.data.network.responses;

import c.f.c.u.b;

import k.p.c.g_2;

public final class CorrectOptionResponse {


    @b("label")
    public String label;
    @b("value")
    public Integer value;

    @Override
    public boolean equals(Object obj) {
        if(this == obj) return true;
        if(obj instanceof CorrectOptionResponse) {
            CorrectOptionResponse correctOptionResponse = (CorrectOptionResponse) obj;
            return g_2.a((Object) label, (Object) correctOptionResponse.label) && g_2.a(value, correctOptionResponse.value);
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = label != null ? label.hashCode() : 0;
        result = 31 * result + (value != null ? value.hashCode() : 0);
        return result;
    }

    public String toString() {
        return "CorrectOptionResponse(label=" + this.label + ", value=" + this.value + ")";
    }
}
