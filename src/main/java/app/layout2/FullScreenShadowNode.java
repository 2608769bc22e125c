/*
 * A React Native layout shadow node that, after each child is added, sets that child's style width
 * and height to the usable screen size from ScreenUtils.
 */
package app.layout2;

import android.graphics.Point;

import com.facebook.react.uimanager.LayoutShadowNode;
import com.facebook.react.uimanager.ReactShadowNodeImpl;
import com.kwai.robust.PatchProxy;

public class FullScreenShadowNode extends LayoutShadowNode {

    @Override
    public void addChildAt(ReactShadowNodeImpl child, int i) {
        // When the patch call returns true, the child is neither added nor resized here.
        if (PatchProxy.isSupport(FullScreenShadowNode.class) && PatchProxy.applyVoidTwoRefs(child, i, (Object) this, FullScreenShadowNode.class, "1")) {
            return;
        }
        super.addChildAt(child, i);
        Point usableScreenSize = ScreenUtils.getUsableScreenSize(getThemedContext());
        child.setStyleWidth(usableScreenSize.x);
        child.setStyleHeight(usableScreenSize.y);
    }

}
