/*
 * Lists the network kinds, each with a fixed int code: wifi is 1, net2g to net6g are 2 to 6, and
 * other is 100.
 */
package aegis;

public enum NetType {
    wifi(1),
    net2g(2),
    net3g(3),
    net4g(4),
    net5g(5),
    net6g(6),
    other(100);

    public final int code;

    NetType(int code) {
        this.code = code;
    }
}
