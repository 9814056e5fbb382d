/*
 * An immutable user identity holding a required aid and a network type, with value equality over
 * both fields.
 */
package aegis;

import checks.NullChecks;

public final class AegisUserConfig {
    public final String aid;
    public final NetType netType;

    public AegisUserConfig(String aid, NetType netType) {
        NullChecks.requireParameter(aid, "aid");
        this.aid = aid;
        this.netType = netType;
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof AegisUserConfig) {
                AegisUserConfig other = (AegisUserConfig) o;
                if (NullChecks.areEqual(this.aid, other.aid) && this.netType.equals(other.netType)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        // The hash mixes fixed constants with the aid hash, and the result is then folded with
        // netType.
        int result = (-1273699113 * 31 + (aid != null ? aid.hashCode() : 0)) * 961 + 46670520;
        // An enum's hashCode is identity-based, so this hash can differ between process runs even
        // for equal configs.
        result = result * 961 + netType.hashCode();
        return result;
    }

    public String toString() {
        // Every field in this string other than aid and netType is a fixed literal, not data held
        // by the object.
        return "AegisUserConfig(appid=YOUR_APP_ID, aid=" + this.aid + ", uin=, version=1.0.3, isDebug=false, netType=" + this.netType + ")";
    }
}
