package n0;

public final class a {
    /** The value, or the default when it is null. */
    public static String e(String value, String defaultValue) {
        return value != null ? value : defaultValue;
    }
}
