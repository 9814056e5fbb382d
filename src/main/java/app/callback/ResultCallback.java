/*
 * Callback contract that hands one raw Map result to onCallBackResult.
 */
package app.callback;

import java.util.Map;

public interface ResultCallback {
    void onCallBackResult(Map result);
}
