package ccbpay;

/** Answer of a CCB pay-way request (QueryTimer.pay): the server's JSON text, or the failure. */
public interface PayTask {
    void onResult(String response);

    void onError(Exception exception);
}
