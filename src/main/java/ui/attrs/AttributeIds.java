/*
 * Holds four constant int arrays of attribute identifiers, filled once in the static initializer.
 * The fourth array's first two values also appear in the second array, and its third value appears
 * in the third array.
 */
package ui.attrs;

public abstract class AttributeIds {
    public static final int[] attrsFirst;
    public static final int[] attrsSecond;
    public static final int[] attrsThird;
    public static final int[] attrsFourth;

    static {
        attrsFirst = new int[]{16843173, 16843551, 16844359, 2130968625, 2130968913};

        attrsSecond = new int[]{2130968866, 2130968867, 2130968868, 2130968869, 2130968870, 2130968871, 2130968872,
                2130968873};

        attrsThird = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130968864, 2130968874, 2130968875,
                2130968876, 2130969264};

        attrsFourth = new int[]{2130968872, 2130968873, 2130968875};
    }
}
