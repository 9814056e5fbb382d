// Stand-in for cn.jpush.android.local.JPushConstants (not served by a registry): only the members this app calls.
package cn.jpush.android.local;

public class JPushConstants {
    /** Version code of the push SDK in use. */
    public static int SDK_VERSION_CODE = 400;
}
