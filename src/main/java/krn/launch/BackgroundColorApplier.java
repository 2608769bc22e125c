/*
 * Applies the background colour named in a LaunchModel to a view, as a stateless singleton reached
 * through INSTANCE. A missing view, model or colour string leaves the view unchanged.
 */
package krn.launch;

import android.graphics.Color;
import android.view.View;

import app.krn3.RnConstants;
import app.log3.ShopErrorLog;
import com.kuaishou.krn.model.LaunchModel;
import com.kwai.robust.PatchProxy;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BackgroundColorApplier {

    @NotNull
    public static final BackgroundColorApplier INSTANCE = new BackgroundColorApplier();


    public final void applyBackgroundColor(@Nullable View view, @Nullable LaunchModel launchModel) {
        if (PatchProxy.applyVoidTwoRefs(view, launchModel, this,
            BackgroundColorApplier.class, "1")) {
            return;
        }
        if (view == null) {
            return;
        }
        // A null model and an empty string are both treated as no colour.
        String launchBackgroundColor = (launchModel != null) ? launchModel.getBackgroundColor() : null;
        if (launchBackgroundColor == null || launchBackgroundColor.length() == 0) {
            return;
        }
        // Color.parseColor throws on text it cannot read. The error is logged with that text, and
        // the view keeps its current background.
        try {
            view.setBackgroundColor(Color.parseColor(launchBackgroundColor));
        } catch (Exception e) {
            ShopErrorLog.logError(RnConstants.bizName, "parse color error ," + "" +
                "the error color is" + launchBackgroundColor, e);
        }


    }
}
