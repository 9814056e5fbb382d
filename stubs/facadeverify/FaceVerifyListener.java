// Stand-in for the face verification SDK's result listener (facadeverify.FaceVerifyListener, not served by a registry): only the members this app calls.
package facadeverify;

public interface FaceVerifyListener {
    void onSuccess(int code, String msg, Object result, String extra);

    void onError(int code, String msg, Object result, String extra);

    void progress(int value);
}
