/*
 * LogConfig holds one upload strategy per log severity: debug, info, error and fatal. Equality and
 * hashing tolerate null fields, and a null field adds 0 to the hash. Aegis builds the default
 * instance in its static initializer and passes it into AegisConfig.
 */
package aegis;

import checks.NullChecks;

public final class LogConfig {
    public final AegisUploadStrategy debug;
    public final AegisUploadStrategy info;
    public final AegisUploadStrategy error;
    public final AegisUploadStrategy fatal;

    public LogConfig(AegisUploadStrategy debug, AegisUploadStrategy info, AegisUploadStrategy error, AegisUploadStrategy fatal) {
        this.debug = debug;
        this.info = info;
        this.error = error;
        this.fatal = fatal;
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof LogConfig) {
                LogConfig otherConfig = (LogConfig) o;
                // Each of the four fields is compared through areEqual, and the comparison stops
                // at the first difference.
                return NullChecks.areEqual(this.debug, otherConfig.debug) &&
                        NullChecks.areEqual(this.info, otherConfig.info) &&
                        NullChecks.areEqual(this.error, otherConfig.error) &&
                        NullChecks.areEqual(this.fatal, otherConfig.fatal);
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    public int hashCode() {
        AegisUploadStrategy strategy = this.debug;
        int debugHash = strategy != null ? strategy.hashCode() : 0;

        strategy = this.info;
        int infoHash = strategy != null ? strategy.hashCode() : 0;

        strategy = this.error;
        int errorHash = strategy != null ? strategy.hashCode() : 0;

        strategy = this.fatal;
        int fatalHash = strategy != null ? strategy.hashCode() : 0;

        // With the Aegis defaults, debug (0, true) hashes to 31 and each (2, true) hashes to 1953,
        // which gives 2914, then 92287, then 2862850.
        return ((debugHash * 31 + infoHash) * 31 + errorHash) * 31 + fatalHash;
    }

    public String toString() {
        return "LogConfig(debug=" + this.debug + ", info=" + this.info + ", error=" + this.error + ", fatal=" + this.fatal + ")";
    }
}
