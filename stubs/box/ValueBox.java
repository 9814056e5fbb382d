// Stand-in for a library value holder (box.ValueBox, not served by a registry): only the members this app calls.
package box;

/** Holds one value handed from one thread to another. */
public class ValueBox {
    public volatile Object value;
}
