/*
 * Reads one Variant element's layout reference and width and height bounds, and matches tests a
 * size against them; ConstraintStatesParser attaches each variant to a State and findStateId picks
 * the first that matches.
 */
package app.constraint.state;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Log;
import android.util.Xml;

public final class StateVariant {

    public float maxWidth;
    public int layoutId;
    public float minWidth;

    public StateVariant(Context context, XmlResourceParser parser) {
        // NaN marks a bound as unset so matches skips it; layoutId stays -1 when no layout is
        // given.
        minWidth = Float.NaN;
        maxHeight = Float.NaN;
        minHeight = Float.NaN;
        maxWidth = Float.NaN;
        layoutId = -1;

        TypedArray attributes = context.obtainStyledAttributes(
                Xml.asAttributeSet(parser), StyleableIds.variantStateAttrs);

        int count = attributes.getIndexCount();
        for (int i = 0; i < count; i++) {
            int index = attributes.getIndex(i);
            if (index == 0) {
                layoutId = attributes.getResourceId(index, layoutId);
                String layoutType = context.getResources().getResourceTypeName(layoutId);
                String layoutName = context.getResources().getResourceName(layoutId);

                if ("layout".equals(layoutType)) {
                }
            } else if (index == 1) {
                // Indexes 1 to 4 map to maxHeight, minHeight, maxWidth and minWidth; getDimension
                // returns pixels, and any other index is only logged.
                maxHeight = attributes.getDimension(index, maxHeight);
            } else if (index == 2) {
                minHeight = attributes.getDimension(index, minHeight);
            } else if (index == 3) {
                maxWidth = attributes.getDimension(index, maxWidth);
            } else if (index == 4) {
                minWidth = attributes.getDimension(index, minWidth);
            } else {
                Log.v("ConstraintLayoutStates", "Unknown tag");
            }
        }
        attributes.recycle();
    }

    public float maxHeight;
    public float minHeight;

    // Checks the size against the bounds; unset (NaN) bounds are ignored.
    public final boolean matches(float width, float height) {
        // Bounds are inclusive: with minWidth 600, width 600 passes and 599 fails; a size equal to
        // a max bound also passes.
        if (!Float.isNaN(minWidth) && width < minWidth) return false;
        if (!Float.isNaN(minHeight) && height < minHeight) return false;
        if (!Float.isNaN(maxWidth) && width > maxWidth) return false;
        return Float.isNaN(maxHeight) || !(height > maxHeight);
    }
}
