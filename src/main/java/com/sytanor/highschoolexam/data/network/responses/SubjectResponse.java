package com.sytanor.highschoolexam.data.network.responses;

import c.f.c.u.b;

import java.io.Serializable;
import java.util.List;

import k.p.c.g_2;

public final class SubjectResponse implements Serializable {
    @b("active")
    public boolean active;

    @b("chapters")
    public List<ChapterResponse> chapters;

    @b("createdAt")
    public String createdAt;

    @b("_id")
    public String id;

    @b("level")
    public int level;

    @b("name")
    public String name;

    @b("icon")
    public String icon;

    @b("sequence")
    public int sequence;

    @b("updatedAt")
    public String updatedAt;

    @Override
    public boolean equals(Object obj) {
        if(this == obj) return true;
        if(obj instanceof SubjectResponse) {
            SubjectResponse subjectResponse = (SubjectResponse) obj;
            return active == subjectResponse.active && g_2.a(chapters,subjectResponse.chapters) && g_2.a((Object) createdAt, (Object) subjectResponse.createdAt)
                    && g_2.a((Object) id, (Object) subjectResponse.id) && level == subjectResponse.level && g_2.a((Object) name, (Object) subjectResponse.name)
                    && g_2.a((Object) icon, (Object) subjectResponse.icon) && sequence == subjectResponse.sequence && g_2.a((Object) updatedAt, (Object) subjectResponse.updatedAt);
        }
        return false;
    }

    public int hashCode() {
        int result = active ? 1 : 0;
        result = 31 * result + (chapters != null ? chapters.hashCode() : 0);
        result = 31 * result + (createdAt != null ? createdAt.hashCode() : 0);
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + level;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (icon != null ? icon.hashCode() : 0);
        result = 31 * result + sequence;
        result = 31 * result + (updatedAt != null ? updatedAt.hashCode() : 0);
        return result;
    }

    public String toString() {
        return "SubjectResponse(active=" + this.active + ", chapters=" + this.chapters + ", createdAt=" + this.createdAt + ", id=" + this.id + ", level=" + this.level + ", name=" + this.name + ", icon=" + this.icon + ", sequence=" + this.sequence + ", updatedAt=" + this.updatedAt + ")";
    }
}
