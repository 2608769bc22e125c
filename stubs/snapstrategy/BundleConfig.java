// Dynamic-UI engine's third snap strategy (outside code): items align their end edge to the list's end.
package snapstrategy;

import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/** End alignment: the item's end edge goes to the end of the list's padded space. */
public class BundleConfig extends SnapStrategy {

    @Override
    public int referenceCoordinate(RecyclerView.LayoutManager layoutManager, OrientationHelper helper, float extraOffset) {
        return helper.getEndAfterPadding() - (int) extraOffset;
    }

    @Override
    public int viewCoordinate(RecyclerView.LayoutManager layoutManager, OrientationHelper helper, View view) {
        return helper.getDecoratedEnd(view);
    }
}
