package model;

/**
 * The collector's answer to the whitelist request.
 */
public class WhitelistResponse {
    public int code;
    public boolean inWhitelist;
}
