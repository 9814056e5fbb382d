// Stand-in for the face verification SDK client (faceverify.FaceVerifyClient, not served by a registry): only the members this app calls.
package faceverify;

import app.event.Dispatcher;

/** The engine's results go on to the caller's listener. */
public class FaceVerifyClient {
    /** The caller's listener; results are dropped while it is null. */
    public facadeverify.FaceVerifyListener listener;

    /** Starts the face engine. */
    public void startVerify() {
        FaceEngine.start(new Dispatcher(22, this));
    }
}
