/*
 * Receives kind 0 results from CallbackTask: loaded text, or the load error.
 */
package app.task;

public interface ResultCallback {
    void onResult(String result);

    void onError(Exception error);
}
