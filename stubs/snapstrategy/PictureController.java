// Dynamic-UI engine's second snap strategy (outside code): items align their start edge to the list's start.
package snapstrategy;

import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/** Start alignment: the item's start edge goes to the start of the list's padded space. */
public class PictureController extends SnapStrategy {

    @Override
    public int referenceCoordinate(RecyclerView.LayoutManager layoutManager, OrientationHelper helper, float extraOffset) {
        return helper.getStartAfterPadding() + (int) extraOffset;
    }

    @Override
    public int viewCoordinate(RecyclerView.LayoutManager layoutManager, OrientationHelper helper, View view) {
        return helper.getDecoratedStart(view);
    }
}
