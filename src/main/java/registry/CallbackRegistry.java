package registry;

import java.util.HashMap;

/**
 * The appId registered with WeChat and the result callbacks of open pay pages, by callbackId.
 */
public abstract class CallbackRegistry {
    public static String appId;
    public static final HashMap<String, ResultCallback> callbacks = new HashMap<>();
}
