/*
 * An immutable pair of a strategy code and a whiteOnly flag, compared and hashed by both fields.
 */
package aegis;

public final class AegisUploadStrategy {
    public final int uploadStrategy;
    public final boolean whiteOnly;

    public AegisUploadStrategy(int uploadStrategy, boolean whiteOnly) {
        this.uploadStrategy = uploadStrategy;
        this.whiteOnly = whiteOnly;
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof AegisUploadStrategy) {
                AegisUploadStrategy other = (AegisUploadStrategy) o;
                return this.uploadStrategy == other.uploadStrategy && this.whiteOnly == other.whiteOnly;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    public int hashCode() {
        int hash = Integer.hashCode(this.uploadStrategy);
        // For (2, true) this gives (2*31+1)*31 = 1953, and for (0, true) it gives 31.
        return (hash * 31 + (this.whiteOnly ? 1 : 0)) * 31;
    }

    public String toString() {
        // needStorage is printed as a fixed false and has no backing field.
        return "AegisUploadStrategy(uploadStrategy=" + this.uploadStrategy + ", isWhiteOnly=" + this.whiteOnly + ", needStorage=false)";
    }
}
