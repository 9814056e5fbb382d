// Stand-in for cn.jpush.android.api.CmdMessage (not served by a registry): only the members this app calls.
package cn.jpush.android.api;

import android.os.Bundle;

/** The push SDK's answer to a command. */
public class CmdMessage {
    public final int cmd;
    public final int errorCode;
    public final String msg;
    public final Bundle extra;

    public CmdMessage(int cmd, int errorCode, String msg, Bundle extra) {
        this.cmd = cmd;
        this.errorCode = errorCode;
        this.msg = msg;
        this.extra = extra;
    }
}
