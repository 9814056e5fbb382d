// Stand-in for an obfuscated Kotlin collections helper (not served by a registry): only the members this app calls.
package Q2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class l_2 {

    // The array's items as a list, in order.
    public static List m(Object[] items) {
        return new ArrayList(Arrays.asList(items));
    }
}
