// Stand-in for the face verification SDK's on-device engine (a device SDK, not served by a registry): only the members this app calls.
package faceverify;

/** Checks a face with the camera; this machine has no face engine, so each run ends in an error. */
final class FaceEngine {
    static void start(facadeverify.FaceVerifyListener callback) {
        callback.onError(-1, "no face engine on this machine", null, null);
    }
}
