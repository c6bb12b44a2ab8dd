package com.sytanor.highschoolexam.data.network.responses;

import c.f.c.u.b;

import java.io.Serializable;

import k.p.c.g_2;

public final class YearResponse implements Serializable {

    @b("_id")
    public String id;

    @b("name")
    public int name;

    @Override
    public boolean equals(Object obj) {
        if(this == obj) return true;
        if(obj instanceof YearResponse) {
            YearResponse yearResponse = (YearResponse) obj;
            return g_2.a((Object) id, (Object) yearResponse.id) && name == yearResponse.name;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result =  id != null ? id.hashCode() : 0;
        result = 31*result + name;
        return result;
    }

    public String toString() {
        return "YearResponse(id=" + this.id + ", name=" + this.name + ")";
    }
}
