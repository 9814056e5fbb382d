// Stand-in for the push Flutter plugin's reply step (push.ReplyTask, not served by a registry): only the members this app calls.
package push;

import io.flutter.plugin.common.MethodChannel;

/** Answers a pending Dart call once; the plugin stops waiting for it. */
public class ReplyTask implements Runnable {
    public final PushPlugin plugin;
    public final MethodChannel.Result result;
    public final Object reply;

    public ReplyTask(PushPlugin plugin, MethodChannel.Result result, Object reply) {
        this.plugin = plugin;
        this.result = result;
        this.reply = reply;
    }

    @Override
    public void run() {
        if (plugin.pendingResult == result) {
            plugin.pendingResult = null;
        }
        result.success(reply);
    }
}
