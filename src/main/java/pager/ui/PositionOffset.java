/*
 * Mutable pair of a page position and its fractional scroll offset.
 */
package pager.ui;

public final class PositionOffset {
    public int position;

    public float positionOffset;
}
