package n0;

public final class Texts {
    /** The value, or the default when it is null. */
    public static String orDefault(String value, String defaultValue) {
        return value != null ? value : defaultValue;
    }
}
