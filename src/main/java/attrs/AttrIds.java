/*
 * Holds two static arrays of attribute ids; the abstract class cannot be instantiated and only
 * groups these constants.
 */
package attrs;

public abstract class AttrIds {
    public static final int[] attrsPrimary = new int[]{
            2130968912,
            2130969174
    };
    public static final int[] attrsSecondary = new int[]{
            16842931,
            2130968919,
            2130968920,
            2130968921,
            2130968968,
            2130968978,
            2130968979
    };

}
