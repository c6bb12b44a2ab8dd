/*
 * Holds an option's id, numeric value and optional label for a question, with the same null check,
 * equality and hashing as Answer but a full field-by-field text form.
 */
package app.data.model;

import k.p.c.g_2;

public final class QuestionOption {

    public final int id;

    public final int value;

    public final String label;

    /**
     * This field is mutable yet part of equals and hashCode, so reassigning it while the option is
     * held in a hash-based collection leaves it filed under its old hash.
     */
    public String questionId;

    public QuestionOption(int id, int value, String label, String questionId) {
        if (questionId == null) {
            g_2.a("questionId");
            throw null;
        }
        this.id = id;
        this.value = value;
        this.label = label;
        this.questionId = questionId;
    }

    public boolean equals(Object o) {
        if(this != o) {
            if (o instanceof QuestionOption) {
                QuestionOption other = (QuestionOption) o;
                if (this.id == other.id && this.value == other.value && g_2.a((Object) this.label, (Object) other.label) && g_2.a((Object) this.questionId, (Object) other.questionId)) {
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
        // For id 3, value 0, a null label and questionId "q": (3*31+0)*31 = 2883, times 31 gives
        // 89373, plus "q".hashCode() of 113 gives 89486.
        int result = (this.id * 31 + this.value) * 31;
        String label = this.label;
        result = (result + (label != null ? label.hashCode() : 0)) * 31;
        String questionId = this.questionId;
        return result + (questionId != null ? questionId.hashCode() : 0);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("QuestionOption(id=").append(this.id).append(", value=").append(this.value).append(", label=").append(this.label).append(", questionId=").append(this.questionId).append(')');
        return sb.toString();
    }
}
