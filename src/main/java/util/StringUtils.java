package util;

public final class StringUtils {
    /** Joins two texts; a null part counts as empty. */
    public static String concat(String first, String second) {
        return (first == null ? "" : first) + (second == null ? "" : second);
    }
}
