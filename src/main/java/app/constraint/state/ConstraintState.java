/*
 * Reads a State element's attributes at the parser's current position into id and layoutId; the
 * variants list is left empty here.
 */
package app.constraint.state;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Xml;

import java.util.ArrayList;

// One State of a StateSet: its id, its own layout and the size variants that follow it.
public final class ConstraintState {
    public int id = -1;
    public int layoutId = -1;
    public final ArrayList variants = new ArrayList();

    public ConstraintState(Context context, XmlResourceParser parser) {
        // Index 0 of StyleableIds.stateAttrs is read as the id and index 1 as the layout; other
        // indexes are ignored, and an absent attribute keeps -1.
        TypedArray attributes = context.obtainStyledAttributes(Xml.asAttributeSet(parser), StyleableIds.stateAttrs);
        int count = attributes.getIndexCount();
        for (int i = 0; i < count; i++) {
            int index = attributes.getIndex(i);
            if (index == 0) {
                id = attributes.getResourceId(index, id);
            } else if (index == 1) {
                layoutId = attributes.getResourceId(index, layoutId);
            }
        }
        // Recycled once read, since a TypedArray must not be used after recycle.
        attributes.recycle();
    }
}
