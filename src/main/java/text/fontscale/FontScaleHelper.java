/*
 * Enlarges a TextView's compound drawables in step with the system font scale. applyScaling
 * records whether scaling is on and, when the font scale is not 1, passes the current drawables
 * back to the TextView's setters. scaleDrawables checks the same flag and scale and resizes each
 * non-null drawable through scaleDrawable. The scaleEnabled flag is the state these methods share.
 */
package text.fontscale;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;

public class FontScaleHelper {

    public TextView textView;

    public boolean scaleEnabled;

    public FontScaleHelper(@NonNull TextView textView) {
        this.textView = textView;
    }

    public void applyScaling(boolean enableScaling) {
        if (PatchProxy.isSupport(FontScaleHelper.class) && PatchProxy.applyVoidOneRefs(enableScaling, this, FontScaleHelper.class, "1")) {
            return;
        }
        // The flag is stored before the early returns, so turning scaling off takes effect even
        // when nothing else runs.
        this.scaleEnabled = enableScaling;

        if (!enableScaling) {
            return;
        }

        // At a scale of exactly 1 the drawables need no resizing and are left as they are.
        if (textView.getContext().getResources().getConfiguration().fontScale == 1.0f) {
            return;
        }

        // Both the absolute and the relative sets are read before either setter runs, so the
        // second setter receives the drawables as they stood before the first one ran.
        Drawable[] compoundDrawables = textView.getCompoundDrawables();
        Drawable[] compoundDrawablesRelative = textView.getCompoundDrawablesRelative();

        textView.setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], compoundDrawables[2],
                compoundDrawables[3]);
        textView.setCompoundDrawablesRelative(compoundDrawablesRelative[0], compoundDrawablesRelative[1],
                compoundDrawablesRelative[2], compoundDrawablesRelative[3]);
    }

    public void scaleDrawable(@Nullable Drawable drawable, float fontScale) {
        if (PatchProxy.isSupport(FontScaleHelper.class) && PatchProxy.applyVoidTwoRefs(drawable, fontScale, this, FontScaleHelper.class, "2")) {
            return;
        }
        if (drawable == null) return;


        // The new bounds start at 0,0 and use right and bottom times the scale, truncated to int:
        // bounds 0,0,40,20 at scale 1.5 become 0,0,60,30.
        Rect bounds = drawable.getBounds();
        drawable.setBounds(0, 0, (int) (bounds.right * fontScale),
                (int) (bounds.bottom * fontScale));
    }

    public void scaleDrawables(@Nullable Drawable left, @Nullable Drawable top, @Nullable Drawable right,
                               @Nullable Drawable bottom) {
        if (PatchProxy.applyVoidFourRefs(left, top, right, bottom, this, FontScaleHelper.class, "3")) {
            return;
        }

        if (!scaleEnabled) {
            return;
        }

        // The scale is read on each call, so a changed system font scale applies to the next
        // drawables passed in.
        float fontScale = textView.getContext().getResources().getConfiguration().fontScale;
        if (fontScale == 1.0f) {
            return;
        }

        scaleDrawable(left, fontScale);
        scaleDrawable(top, fontScale);
        scaleDrawable(right, fontScale);
        scaleDrawable(bottom, fontScale);
    }


    /**
     * Only sets the flag and leaves the current drawables as they are, unlike applyScaling.
     */
    public void setScaleEnabled(boolean scaleEnabled) {
        this.scaleEnabled = scaleEnabled;
    }

}
