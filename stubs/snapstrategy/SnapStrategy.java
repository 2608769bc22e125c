// Dynamic-UI engine's snap strategy (outside code): where in the list items align (centre, start or end) and how far an item is from there.
package snapstrategy;

import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The reference point of a list and the coordinate of an item that is aligned to it, both on the
 * scroll axis measured by the OrientationHelper.
 */
public abstract class SnapStrategy {

    /** The list's point items align to, moved by extraOffset. */
    public abstract int referenceCoordinate(RecyclerView.LayoutManager layoutManager, OrientationHelper helper, float extraOffset);

    /** The item's point that is aligned to the reference. */
    public abstract int viewCoordinate(RecyclerView.LayoutManager layoutManager, OrientationHelper helper, View view);

    /** How far the item's point lies past the reference; negative when before it. */
    public int distanceFromReference(RecyclerView.LayoutManager layoutManager, View view, OrientationHelper helper, int reference) {
        return viewCoordinate(layoutManager, helper, view) - reference;
    }

    /** The scroll that brings the item's point onto the reference. */
    public int snapDistance(RecyclerView.LayoutManager layoutManager, View view, OrientationHelper helper, float extraOffset) {
        return distanceFromReference(layoutManager, view, helper, referenceCoordinate(layoutManager, helper, extraOffset));
    }
}
