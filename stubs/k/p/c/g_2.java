package k.p.c;

/**
 * Stand-in for the shrinker's merge of Kotlin's {@code kotlin.jvm.internal.Intrinsics}, which no
 * registry serves under this name: the members that the app's decompiled Java calls, with the
 * same behaviour as Kotlin's.
 */
public final class g_2 {

    private g_2() {
    }

    /** Intrinsics.areEqual */
    public static boolean a(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /** Intrinsics.areEqual for two Strings, which Java would otherwise resolve to the not-null check below */
    public static boolean a(String first, String second) {
        return a((Object) first, (Object) second);
    }

    /** Intrinsics.checkExpressionValueIsNotNull */
    public static void a(Object value, String expression) {
        if (value == null) {
            throw new IllegalStateException(expression + " must not be null");
        }
    }

    /** Intrinsics.throwParameterIsNullException */
    public static void a(String paramName) {
        StackTraceElement caller = Thread.currentThread().getStackTrace()[2];
        throw new IllegalArgumentException("Parameter specified as non-null is null: method "
                + caller.getClassName() + "." + caller.getMethodName() + ", parameter " + paramName);
    }

    /** Intrinsics.throwNpe */
    public static void a() {
        throw new NullPointerException();
    }
}
