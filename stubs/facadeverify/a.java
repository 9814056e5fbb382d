// Stand-in for the face verification SDK's result listener (obfuscated facadeverify.a, not served by a registry): only the members this app calls.
package facadeverify;

public interface a {
    void onSuccess(int code, String msg, Object result, String extra);

    void onError(int code, String msg, Object result, String extra);

    void progress(int value);
}
