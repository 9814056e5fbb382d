package model;

/**
 * The collector's answer to the whitelist request.
 */
public class WhitelistResponse {
    public boolean inWhitelist;
}
