/*
 * Holds one shared loader, which runs its metadata source on load and records the outcome in
 * loadState.
 */
package emoji;

/**
 * Loads the emoji metadata once through the source it was set up with; get() before setup is an error.
 */
public final class EmojiLoader {
    public static final int LOADING = 0, SUCCEEDED = 1, FAILED = 2, DEFAULT = 3;

    public static volatile EmojiLoader instance;

    public final Runnable metadataSource;
    public volatile int loadState = DEFAULT;

    public EmojiLoader(Runnable metadataSource) {
        this.metadataSource = metadataSource;
    }

    public static EmojiLoader get() {
        EmojiLoader loader = instance;
        if (loader == null) {
            throw new IllegalStateException("EmojiLoader is not initialized.");
        }
        return loader;
    }

    public void load() {
        synchronized (this) {
            // Only the caller that moves the state to LOADING runs the source; after FAILED, or
            // from DEFAULT, a later load tries again.
            if (loadState == LOADING || loadState == SUCCEEDED) {
                return;
            }
            loadState = LOADING;
        }
        try {
            metadataSource.run();
            // A RuntimeException from the source marks the state FAILED.
            loadState = SUCCEEDED;
        } catch (RuntimeException e) {
            loadState = FAILED;
        }
    }
}
