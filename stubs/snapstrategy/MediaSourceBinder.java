// Dynamic-UI engine's default snap strategy (outside code): items align their centre to the list's centre.
package snapstrategy;

import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/** Centre alignment: the item's centre goes to the centre of the list's padded space. */
public class MediaSourceBinder extends SnapStrategy {

    @Override
    public int referenceCoordinate(RecyclerView.LayoutManager layoutManager, OrientationHelper helper, float extraOffset) {
        return helper.getStartAfterPadding() + helper.getTotalSpace() / 2 + (int) extraOffset;
    }

    @Override
    public int viewCoordinate(RecyclerView.LayoutManager layoutManager, OrientationHelper helper, View view) {
        return helper.getDecoratedStart(view) + helper.getDecoratedMeasurement(view) / 2;
    }
}
