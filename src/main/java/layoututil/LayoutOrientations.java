/*
 * Reports whether a layout manager lays items out vertically by reading the orientation of linear
 * and staggered-grid managers. GridLayoutManager extends LinearLayoutManager and takes the first
 * branch, while null and any other manager get true.
 */
package layoututil;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class LayoutOrientations {

    public static boolean isVerticalLayout(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).getOrientation() == RecyclerView.VERTICAL;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) layoutManager).getOrientation() == RecyclerView.VERTICAL;
        } else {
            // other layout managers are treated as vertical
            return true;
        }
    }
}
