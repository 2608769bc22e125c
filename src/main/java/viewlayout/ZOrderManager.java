/*
 * Keeps a static weak map from views to an explicit z-index and, for one ViewGroup, turns it into
 * a cached drawing order in which lower z-index draws first. getDrawingChildIndex builds the cache
 * lazily; adding or removing a child, or recounting, clears it, so those hooks must be called to
 * keep the order current. elevatedCount tracks how many children have a map entry.
 */
package viewlayout;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.WeakHashMap;

public class ZOrderManager {
    @Nullable
    public int[] drawingOrder;
    /**
     * Weak keys let views no longer referenced elsewhere drop out; the map is shared by every
     * instance and is not synchronized.
     */
    public static final WeakHashMap<View, Integer> zIndexMap = new WeakHashMap<>();

    @Nullable
    public static Integer getZIndex(View view) {
        return zIndexMap.get(view);
    }

    public static void setZIndex(View view, int zIndex) {
        zIndexMap.put(view, zIndex);
    }

    public ZOrderManager(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }

    public int elevatedCount = 0;
    public final ViewGroup viewGroup;

    public int getDrawingChildIndex(int childCount, int order) {
        if (drawingOrder == null) {
            ArrayList<View> viewList = new ArrayList<>();

            // collect children
            for (int i = 0; i < childCount; ++i) {
                viewList.add(viewGroup.getChildAt(i));
            }

            // order by z-index
            Collections.sort(viewList, new Comparator<View>() {
                @Override
                public int compare(View view1, View view2) {
                    Integer z1 = getZIndex(view1);
                    if (z1 == null) {
                        z1 = 0;
                    }
                    Integer z2 = getZIndex(view2);
                    if (z2 == null) {
                        z2 = 0;
                    }
                    return z1 - z2;
                }
            });

            // map sorted positions back to child indices
            drawingOrder = new int[childCount];
            for (int i = 0; i < childCount; ++i) {
                View view = viewList.get(i);
                drawingOrder[i] = viewGroup.indexOfChild(view);
            }
        }

        // order must lie within the childCount used when the cache was built; a different
        // childCount reuses the old array until the cache is cleared.
        return drawingOrder[order];
    }

    public void onViewAdded(View child) {
        // Only views that already have a z-index when added count; calling setZIndex on an
        // attached child leaves the count stale until recountElevatedChildren runs.
        if (getZIndex(child) != null) {
            elevatedCount++;
        }
        drawingOrder = null;
    }

    public void onViewRemoved(View child) {
        if (getZIndex(child) != null) {
            elevatedCount--;
        }
        drawingOrder = null;
    }

    public boolean hasElevatedChildren() {
        return elevatedCount > 0;
    }

    public void recountElevatedChildren() {
        elevatedCount = 0;
        for (int i = 0; i < viewGroup.getChildCount(); ++i) {
            if (getZIndex(viewGroup.getChildAt(i)) != null) {
                elevatedCount++;
            }
        }

        drawingOrder = null;
    }
}
