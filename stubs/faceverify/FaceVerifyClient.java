// Stand-in for the face verification SDK client (faceverify.FaceVerifyClient, not served by a registry): only the members this app calls.
package faceverify;

import app.event.Dispatcher;

/**
 * Hands the engine's results on to the caller's listener. This machine has no face engine: a
 * verification is answered by whoever plays the engine through engineCallback.
 */
public class FaceVerifyClient {
    /** Error code given when no engine takes the request. */
    public static final int NO_ENGINE = -1;

    /** The caller's listener; results are dropped while it is null. */
    public facadeverify.a listener;
    /** What the engine reports to; it forwards to listener. */
    public final facadeverify.a engineCallback = new Dispatcher(22, this);
    public Engine engine;

    public interface Engine {
        void verify(String token, facadeverify.a callback);
    }

    public void verify(String token, facadeverify.a listener) {
        this.listener = listener;
        if (engine == null) {
            engineCallback.onError(NO_ENGINE, "no face verification engine", null, token);
            return;
        }
        engine.verify(token, engineCallback);
    }
}
