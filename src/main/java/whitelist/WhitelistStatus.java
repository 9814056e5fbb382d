package whitelist;

public enum WhitelistStatus {
    // Not asked yet
    NONE,
    REQUESTING,
    // The collector answered that this aid is in the whitelist
    IN,
    // Not in the whitelist (or the request failed)
    OUT
}
