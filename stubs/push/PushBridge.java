// Stand-in for the push SDK's receiver bridge to the Flutter plugin (push.PushBridge, not served by a registry): only the members this app calls.
package push;

import app.task.DispatchTask;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationCustomButton;

/** Receives the push SDK's reports (on its own thread) and hands each to the plugin's main thread. */
public class PushBridge {
    /** The plugin events go to. */
    public static PushPlugin plugin;

    public void onNotifyButtonClick(NotificationCustomButton button) {
        plugin.getHandler().post(new DispatchTask(18, button));
    }

    public void onMessage(CustomMessage message) {
        plugin.getHandler().post(new DispatchTask(19, message));
    }

    public void onRegister(String registrationId) {
        plugin.getHandler().post(new DispatchTask(20, registrationId));
    }

    public void onCommandResult(CmdMessage message) {
        plugin.getHandler().post(new DispatchTask(21, message));
    }
}
