package util;

/** Turns the 1-based mode numbers (request method, platform, bridge status) into 0-based ones. */
public final class RequestModeResolver {
    // request method: 1 GET, 2 form POST, 3 JSON POST; platform: 1 ALL, 2 WEB_CMB
    public static int ordinal(int mode) {
        return mode - 1;
    }

    // bridge status: 1 ok -> code 0, 2 failed -> code 1
    public static int toCode(int status) {
        return ordinal(status);
    }
}
