package format;

public abstract class BuilderFormat {
    // Appends the number and the closing text, and returns the whole text.
    public static String appendAndBuild(StringBuilder builder, int value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
