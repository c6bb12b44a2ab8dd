package com.sytanor.highschoolexam.data.network.responses;

import c.f.c.u.b;

import java.io.Serializable;

import k.p.c.g_2;

public final class ChapterResponse implements Serializable {

    @b("_id")
    public String id;

    @b("name")
    public String name;

    @b("number")
    public int number;

    @b("icon")
    public String icon;

    @Override
    public boolean equals(Object obj) {
        if(this == obj) return true;
        if(obj instanceof ChapterResponse) {
            ChapterResponse chapterResponse = (ChapterResponse) obj;
            return g_2.a((Object) id, (Object) chapterResponse.id) && g_2.a((Object) name, (Object) chapterResponse.name) && number == chapterResponse.number && g_2.a((Object) icon, (Object) chapterResponse.icon);
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + number;
        result = 31 * result + (icon != null ? icon.hashCode() : 0);
        return result;
    }

    public String toString() {
        return "ChapterResponse(id=" + this.id + ", name=" + this.name + ", number=" + this.number + ", icon=" + this.icon + ")";
    }
}
