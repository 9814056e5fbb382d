package app.window2;

import androidx.window.extensions.layout.WindowLayoutInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

// Function reference that forwards layout updates to a LayoutInfoPublisher.
public final class LayoutInfoReference extends FunctionReferenceImpl implements Function1 {

    /**
     * The receiver must be a LayoutInfoPublisher, since invoke casts it to one.
     */
    public LayoutInfoReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a WindowLayoutInfo, or this cast throws.
        WindowLayoutInfo info = (WindowLayoutInfo) obj;
        Intrinsics.checkNotNullParameter(info, "p0");
        ((LayoutInfoPublisher) getBoundReceiver()).updateLayout(info);
        return Unit.INSTANCE;
    }
}
