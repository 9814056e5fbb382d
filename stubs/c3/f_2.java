// Stand-in for kotlin.jvm.internal.FunctionReferenceImpl as the obfuscated c3.f_2 (not served by a registry): only the members this app calls.
package c3;

// A bound function reference; W is its receiver.
public abstract class f_2 extends kotlin.jvm.internal.FunctionReferenceImpl {
    public final Object W;

    public f_2(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
        this.W = receiver;
    }
}
