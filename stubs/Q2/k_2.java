// Stand-in for an obfuscated Kotlin collections helper (not served by a registry): only the members this app calls.
package Q2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class k_2 {

    // A + B as a new list, A's items first.
    public static List t(Collection first, Iterable second) {
        List out = new ArrayList(first);
        for (Object item : second) {
            out.add(item);
        }
        return out;
    }

    // A copy that later changes to the source do not touch.
    public static List v(Iterable source) {
        List out = new ArrayList();
        for (Object item : source) {
            out.add(item);
        }
        return out;
    }
}
