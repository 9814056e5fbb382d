// Stand-in for the face verification SDK client (faceverify.FaceVerifyClient, not served by a registry): only the members this app calls.
package faceverify;

/** The engine's results go on to the caller's listener. */
public class FaceVerifyClient {
    /** The caller's listener; results are dropped while it is null. */
    public facadeverify.a listener;
}
