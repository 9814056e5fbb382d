/*
 * Starts the intent from context and turns the outcome into a BridgeResult: OK with "success", or
 * FAILED carrying the thrown exception's message, which may be null.
 */
package android.support.v4.media.session;

import android.content.Context;
import android.content.Intent;

import bridge.BridgeResult;

/** Starts an activity and reports how it went. */
public final class ActivityStarter {
    public static BridgeResult startActivity(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return new BridgeResult(BridgeResult.OK, "success");
        } catch (Exception e) {
            return new BridgeResult(BridgeResult.FAILED, e.getMessage());
        }
    }
}
