/*
 * Wraps the upload strategy used for custom events, with value equality on that strategy.
 */
package aegis;

public final class CustomEventConfig {
    public final AegisUploadStrategy uploadStrategy;

    public CustomEventConfig(AegisUploadStrategy uploadStrategy) {
        this.uploadStrategy = uploadStrategy;
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof CustomEventConfig) {
                CustomEventConfig other = (CustomEventConfig) o;
                if (this.uploadStrategy.equals(other.uploadStrategy)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        int strategyHash = this.uploadStrategy.hashCode();
        // For the strategy (2, false), whose hash is 1922, this gives 5 + 1922*31 = 59587.
        return 5 + strategyHash * 31;
    }

    public String toString() {
        // cacheCount is a fixed 5 here and is not stored in a field.
        return "CustomEventConfig(uploadStrategy=" + this.uploadStrategy + ", cacheCount=" + 5 + ")";
    }
}
