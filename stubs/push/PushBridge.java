// Stand-in for the push SDK's receiver bridge to the Flutter plugin (push.PushBridge, not served by a registry): only the members this app calls.
package push;

/** Where the push SDK's reports go. */
public class PushBridge {
    /** The plugin events go to. */
    public static PushPlugin plugin;
}
