/*
 * RecyclerView decoration that gives every item the same right and bottom spacing, read from
 * dimension resources, no matter the item's position or the list state. getItemOffsets first
 * checks PatchProxy.applyVoidFourRefs and skips its own logic when that returns true.
 */
package ui.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kwai.robust.PatchProxy;

import app.resource2.ResourceUtils;
import resources.Dimens;

/**
 * 统一封装的 item 分割线装饰类
 *
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    public SpacingItemDecoration() {

    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // When this returns true, the method returns at once and outRect keeps the offsets it
        // already had.
        if (PatchProxy.applyVoidFourRefs(outRect, view, parent, state, this, SpacingItemDecoration.class, "1")) {
            return;
        }
        // Only the right and bottom offsets are set
        outRect.right = ResourceUtils.getDimension(Dimens.itemSpacingRight);
        // Both values are read again on each call rather than cached, so every item and every
        // layout pass uses the current resource values.
        outRect.bottom = ResourceUtils.getDimension(Dimens.itemSpacingBottom);
    }
}
