// Stand-in for the push SDK's Flutter plugin (push.PushPlugin, not served by a registry): only the members this app calls.
package push;

import android.os.Handler;
import android.os.Looper;

import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Hands push events to the Dart side. Events that come before the registration id is known
 * wait, and go out in order once it is.
 */
public class PushPlugin {
    public final MethodChannel channel;
    /** A Dart call waiting for the SDK's answer (stop-state query), or null. */
    public MethodChannel.Result pendingResult;
    public String registrationId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object[]> waiting = new ArrayList<>();

    public PushPlugin(MethodChannel channel) {
        this.channel = channel;
    }

    public Handler getHandler() {
        return handler;
    }

    public void onRegistrationId(String id) {
        registrationId = id;
    }

    /** Sends an event (or, with no method, only the waiting ones) once the registration id is known. */
    public void sendEvent(Map event, String method) {
        if (method != null) {
            waiting.add(new Object[]{method, event});
        }
        if (registrationId == null) {
            return;
        }
        for (Iterator<Object[]> it = waiting.iterator(); it.hasNext(); ) {
            Object[] next = it.next();
            it.remove();
            channel.invokeMethod((String) next[0], next[1]);
        }
    }

    /** A JSON object text as a map of its top-level values; bad or empty text gives an empty map. */
    public static Map<String, Object> toExtrasMap(String json) {
        Map<String, Object> map = new HashMap<>();
        if (json == null || json.isEmpty()) {
            return map;
        }
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, object.get(key));
            }
        } catch (Exception ignored) {
        }
        return map;
    }
}
