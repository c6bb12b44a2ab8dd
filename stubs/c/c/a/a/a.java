package c.c.a.a;

/**
 * Stand-in for the shrinker's outlined StringBuilder helper that ExamDatabase calls by this name,
 * which no registry serves.
 */
public final class a {

    private a() {
    }

    public static StringBuilder a(String start) {
        return new StringBuilder(start);
    }
}
