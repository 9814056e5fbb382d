/*
 * Holds one static QueryTimer with an empty cache map, which DispatchTask kind 25 cancels.
 */
package app.task;

import java.util.HashMap;

import ccbpay.QueryTimer;

public abstract class SharedState {
    public static final QueryTimer shared = new QueryTimer(4, false);

    static {
        shared.cache = new HashMap();
    }
}
