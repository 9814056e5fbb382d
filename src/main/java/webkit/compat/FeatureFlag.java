package webkit.compat;

/**
 * A feature the WebView APK alone provides. kind 2 is the only kind the app uses: the framework
 * has no API of its own for such a feature.
 */
public class FeatureFlag extends WebViewFeature {
    public final int kind;

    public FeatureFlag(String name, String key, int kind) {
        super(name, key);
        this.kind = kind;
    }

    @Override
    public boolean isSupportedByFramework() {
        return false;
    }
}
