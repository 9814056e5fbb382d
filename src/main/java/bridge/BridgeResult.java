package bridge;

/**
 * Outcome of a bridge action as the page hears it; the caller sets data before sending it.
 */
public final class BridgeResult {
    /** Status values as RequestModeResolver.toCode reads them: OK gives code 0, FAILED code 1. */
    public static final int OK = 1, FAILED = 2;

    public final int status;
    public final String message;
    public Object data;

    public BridgeResult(int status, String message) {
        this.status = status;
        this.message = message;
    }
}
