/*
 * Serializable subject with a required id and name, an optional iconUrl, and a chapters list that
 * is attached separately and left out of equals, hashCode and toString.
 */
package app.data.model;

import java.io.Serializable;
import java.util.List;

import k.p.c.g_2;

public final class Subject implements Serializable {

    public final String id;
    public final String name;
    public final String iconUrl;
    /**
     * The constructor does not set this list, so it is null until assigned; two subjects with the
     * same id, name and iconUrl stay equal whatever their chapter lists hold.
     */
    public List<Chapter> chapters;

    public Subject(String id, String name, String iconUrl) {
        // Only id and name are checked; iconUrl may be null, and a null iconUrl adds 0 to the hash
        // code.
        if (id == null) {
            g_2.a("id");
            throw null;
        }
        if (name == null) {
            g_2.a("name");
            throw null;
        }
        this.id = id;
        this.name = name;
        this.iconUrl = iconUrl;
    }

    public boolean equals(Object o) {
        if(this != o) {
            if (o instanceof Subject) {
                Subject other = (Subject) o;
                if (g_2.a((Object) this.id, (Object) other.id) && g_2.a((Object) this.name, (Object) other.name) && g_2.a((Object) this.iconUrl, (Object) other.iconUrl)) {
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
        int result = (id != null ? id.hashCode() : 0) * 31;
        String name = this.name;
        result = (result + (name != null ? name.hashCode() : 0)) * 31;
        String iconUrl = this.iconUrl;
        return result + (iconUrl != null ? iconUrl.hashCode() : 0);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder().append("Subject(id=").append(this.id).append(", name=").append(this.name).append(", iconUrl=");
        String iconUrl = this.iconUrl;
        return sb.append(iconUrl).append(")").toString();
    }
}
