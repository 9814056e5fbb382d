// Stand-in for cn.jpush.android.api.CustomMessage (not served by a registry): only the members this app calls.
package cn.jpush.android.api;

/** A pass-through (custom) push message. */
public class CustomMessage {
    public String messageId;
    public String message;
    public String title;
    public String contentType;
    /** Extras as a JSON object text. */
    public String extra;
    public byte platform;
}
