// Stand-in for the push SDK's receiver bridge to the Flutter plugin (push.PushBridge, not served by a registry): only the members this app calls.
package push;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationCustomButton;

import app.task.DispatchTask;

/** What the push SDK reports, moved onto the plugin's handler. */
public class PushBridge {
    /** The plugin events go to. */
    public static PushPlugin plugin;

    public static void onRegister(String registrationId) {
        plugin.getHandler().post(new DispatchTask(20, registrationId));
    }

    public static void onMessage(CustomMessage message) {
        plugin.getHandler().post(new DispatchTask(19, message));
    }

    public static void onNotifyButtonClick(NotificationCustomButton button) {
        plugin.getHandler().post(new DispatchTask(18, button));
    }

    public static void onCommandResult(CmdMessage message) {
        plugin.getHandler().post(new DispatchTask(21, message));
    }
}
