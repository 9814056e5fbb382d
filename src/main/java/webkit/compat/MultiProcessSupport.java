package webkit.compat;

public abstract class MultiProcessSupport {
    // Whether the WebView can say if it runs its renderer in a separate process.
    public static final FeatureFlag feature = new FeatureFlag("MULTI_PROCESS", "MULTI_PROCESS", 2);
}
