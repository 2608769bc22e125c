// List layout helper (outside code): which way a RecyclerView scrolls (RecyclerView.VERTICAL or HORIZONTAL).
package app.orientation;

import androidx.recyclerview.widget.RecyclerView;

public interface OrientationSource {
    int getOrientation(RecyclerView recyclerView);
}
