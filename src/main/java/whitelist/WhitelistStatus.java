package whitelist;

public enum WhitelistStatus {
    // Not asked yet
    NONE,
    REQUESTING,
    // The whitelist has answered (or the request failed)
    OUT
}
