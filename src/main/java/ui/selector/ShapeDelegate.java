/*
 * Applies six attribute readers to a fixed target view by passing them by position to
 * SelectorInflater.applyAttributes, so normal, alpha, pressed and disable land on its states,
 * statesExt, extStates and extStatesExt parameters. Exceptions are printed and swallowed, leaving
 * whatever was applied before the failure.
 */
package ui.selector;

import android.view.View;

import com.kwai.robust.PatchProxy;
import attr.AttrReader;

public class ShapeDelegate {
    public View targetView;

    public ShapeDelegate(View targetView) {
        this.targetView = targetView;
    }

    public void applyShape(AttrReader normal, AttrReader alpha, AttrReader pressed, AttrReader disable, AttrReader textColor, AttrReader shape) {
        if (PatchProxy.isSupport(ShapeDelegate.class)) {
            if (PatchProxy.applyVoid(new Object[]{normal, alpha, pressed, disable, textColor, shape}, this, ShapeDelegate.class, "1")) {
                return;
            }
        }

        try {
            SelectorInflater.applyAttributes(targetView, normal, alpha, pressed, disable, textColor, shape);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
