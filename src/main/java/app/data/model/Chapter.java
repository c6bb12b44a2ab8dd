/*
 * Serializable value object for a chapter of a subject, where id, title and subjectId are
 * required, iconUrl is optional, and equality, hashing and the text form all cover the four
 * fields.
 */
package app.data.model;

import java.io.Serializable;

import k.p.c.g_2;

public final class Chapter implements Serializable {

    public final String id;
    public final String title;
    public final String iconUrl;
    public final String subjectId;

    public Chapter(String id, String title, String iconUrl, String subjectId) {
        // The required arguments are checked in parameter order, so when several are null the
        // first of id, title and subjectId is the one passed to g_2.a before the throw; iconUrl is
        // never checked.
        if (id == null) {
            g_2.a("id");
            throw null;
        }
        if (title == null) {
            g_2.a("title");
            throw null;
        }
        if (subjectId == null) {
            g_2.a("subjectId");
            throw null;
        }
        this.id = id;
        this.title = title;
        this.iconUrl = iconUrl;
        this.subjectId = subjectId;
    }

    public boolean equals(Object o) {
        // Two chapters are equal only when all four fields match, iconUrl included, so the same id
        // with a different icon counts as a different chapter.
        if(this != o) {
            if (o instanceof Chapter) {
                Chapter other = (Chapter) o;
                if (g_2.a((Object) this.id, (Object) other.id) && g_2.a((Object) this.title, (Object) other.title) && g_2.a((Object) this.iconUrl, (Object) other.iconUrl) && g_2.a((Object) this.subjectId, (Object) other.subjectId)) {
                    return true;
                }
                return false;
            } else {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        String id = this.id;
        // Uses the same 31-based fold as the other models; a null iconUrl adds 0 before the final
        // multiply.
        int result = (id != null ? id.hashCode() : 0) * 31;
        String title = this.title;
        result = (result + (title != null ? title.hashCode() : 0)) * 31;
        String iconUrl = this.iconUrl;
        result = (result + (iconUrl != null ? iconUrl.hashCode() : 0)) * 31;
        String subjectId = this.subjectId;
        return result + (subjectId != null ? subjectId.hashCode() : 0);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder().append("Chapter(id=").append(this.id).append(", title=").append(this.title).append(", iconUrl=").append(this.iconUrl).append(", subjectId=");
        String subjectId = this.subjectId;
        return sb.append(subjectId).append(")").toString();
    }
}
