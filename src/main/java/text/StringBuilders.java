/*
 * Starts a new StringBuilder with both strings appended; null appends "null".
 */
package text;

public abstract class StringBuilders {
    public static StringBuilder of(String first, String second) {
        StringBuilder sb = new StringBuilder();
        sb.append(first);
        sb.append(second);
        return sb;
    }
}
