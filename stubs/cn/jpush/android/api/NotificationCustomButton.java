// Stand-in for cn.jpush.android.api.NotificationCustomButton (not served by a registry): only the members this app calls.
package cn.jpush.android.api;

/** A tap on a notification's button: message id, platform, button name, action type, action, data. */
public class NotificationCustomButton {
    public String msgId;
    public byte platform;
    public String name;
    public int actionType;
    public String action;
    public String data;
}
