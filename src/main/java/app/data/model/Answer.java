/*
 * Holds one answer's id, numeric value and optional label, linked to a question by a reassignable
 * questionId, and compares answers by all four fields.
 */
package app.data.model;

import k.p.c.g_2;

public final class Answer {

    public final int id;
    public final int value;
    public final String label;
    public String questionId;

    public Answer(int id, int value, String label, String questionId) {
        // Only questionId is checked, so label may be null; a null questionId stops construction
        // by throwing once g_2.a has been given the parameter name.
        if (questionId == null) {
            g_2.a("questionId");
            throw null;
        }
        this.id = id;
        this.value = value;
        this.label = label;
        this.questionId = questionId;
    }

    // Falls back to a fixed text when the answer has no label
    public String toString() {
        return this.label != null ? this.label : "لايوجد";
    }

    public boolean equals(Object o) {
        if(this != o) {
            if (o instanceof Answer) {
                Answer other = (Answer) o;
                if (this.id == other.id && this.value == other.value && g_2.a((Object) this.label, (Object) other.label) && g_2.a((Object) this.questionId, (Object) other.questionId))
                {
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
        // Folds the fields in declaration order with multiplier 31, with a null string counting as
        // 0; for id 1, value 2 and both strings null: (1*31+2)*31 = 1023, then 1023*31 = 31713.
        int result = (this.id * 31 + this.value) * 31;
        String label = this.label;
        result = (result + (label != null ? label.hashCode() : 0)) * 31;
        String questionId = this.questionId;
        return result + (questionId != null ? questionId.hashCode() : 0);
    }
}
