package app.window2;

import P2.i_2;

import androidx.window.extensions.layout.WindowLayoutInfo;

import b3.l_2;

import c3.f_2;
import c3.g_2;

// Function reference that forwards layout updates to a LayoutInfoPublisher.
public final class LayoutInfoReference extends f_2 implements l_2 {

    /**
     * The receiver must be a LayoutInfoPublisher, since invoke casts W to it.
     */
    public LayoutInfoReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override // b3.l_2
    public final Object invoke(Object obj) {
        // The argument must be a WindowLayoutInfo, or this cast throws.
        WindowLayoutInfo info = (WindowLayoutInfo) obj;
        g_2.e(info, "p0");
        ((LayoutInfoPublisher) this.W).updateLayout(info);
        return i_2.a;
    }
}
