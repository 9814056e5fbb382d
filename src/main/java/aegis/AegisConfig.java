/*
 * AegisConfig is an immutable bundle of a session id, a user config, a log config and a
 * custom-event config that init hands to the dispatcher and the processors. Equality and hashing
 * work over these four fields, and toString also prints the static upload config from Aegis.
 */
package aegis;

import checks.NullChecks;

public final class AegisConfig {
    public final String sessionId;
    public final AegisUserConfig userConfig;
    public final LogConfig logConfig;
    public final CustomEventConfig customEventConfig;

    public AegisConfig(String sessionId, AegisUserConfig userConfig, LogConfig logConfig, CustomEventConfig customEventConfig) {
        // Only sessionId, logConfig and customEventConfig go through requireParameter here.
        NullChecks.requireParameter(sessionId, "sessionId");

        NullChecks.requireParameter(logConfig, "logConfig");
        NullChecks.requireParameter(customEventConfig, "customEventConfig");
        this.sessionId = sessionId;
        this.userConfig = userConfig;
        this.logConfig = logConfig;
        this.customEventConfig = customEventConfig;
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof AegisConfig) {
                AegisConfig other = (AegisConfig) o;
                // The fields are compared in declaration order, and the comparison stops at the
                // first mismatch.
                if (NullChecks.areEqual(this.sessionId, other.sessionId) && this.userConfig.equals(other.userConfig) && NullChecks.areEqual(this.logConfig, other.logConfig) && NullChecks.areEqual(this.customEventConfig, other.customEventConfig)) {
                    if (Aegis.uploadConfig.equals(Aegis.uploadConfig)) {
                        return true;
                    }
                }
            }
            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        String session = this.sessionId;
        int eventHash = 0;
        int sessionHash = session != null ? session.hashCode() : 0;
        int userHash = this.userConfig.hashCode();
        LogConfig log = this.logConfig;
        int logHash = log != null ? log.hashCode() : 0;
        CustomEventConfig event = this.customEventConfig;
        if (event != null) {
            eventHash = event.hashCode();
        }

        // Field hashes are combined with the usual 31 multiplier, and int overflow wraps. For
        // example, hashes 1, 2, 3 and 4 give 33, then 1026, then 31810, and the final *31 gives
        // 986110.
        return (((sessionHash * 31 + userHash) * 31 + logHash) * 31 + eventHash) * 31;
    }

    public String toString() {
        return "AegisConfig(sessionId=" + this.sessionId + ", userConfig=" + this.userConfig + ", logConfig=" + this.logConfig + ", customEventConfig=" + this.customEventConfig + ", uploadConfig=" + Aegis.uploadConfig + ")";
    }
}
