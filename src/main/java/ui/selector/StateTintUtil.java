/*
 * Gives a view a faded variant of its current background, image or text color for the state set
 * {16842919}. applyPressedState picks the target: a background wins, an ImageView without one gets
 * its image handled, and a TextView also gets its text colors replaced. withAlpha and
 * createTintStateList build the color variants. Each static method first offers its arguments to
 * PatchProxy and returns what it supplies instead.
 */
package ui.selector;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import app.reflect.ReflectUtils;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class StateTintUtil {
    public static final float pressedAlphaRatio = 0.5F;

    /**
     * Entries are matched in order: a state set containing 16842919 gets the faded color and the
     * empty set matches everything else. For 0xFF3366CC the list maps that state to 0x803366CC and
     * all others to 0xFF3366CC.
     */
    public static ColorStateList createTintStateList(int normalColor) {
        if (PatchProxy.isSupport(StateTintUtil.class)) {
            Object invoker = PatchProxy.applyOneRefs(normalColor, null, StateTintUtil.class, "8");
            if (invoker != PatchProxyResult.class) {
                return (ColorStateList) invoker;
            }
        }

        int pressedColor = withAlpha(normalColor, 0.5F);
        int[][] states = new int[][]{{16842919}, new int[0]};
        int[] colors = new int[]{pressedColor, normalColor};
        return new ColorStateList(states, colors);
    }

    /**
     * Scales the alpha byte by the ratio with rounding, keeps the low 24 color bits and puts the
     * new alpha in the top byte: 0xFF3366CC at 0.5 gives 255 × 0.5 = 127.5, rounded to 128, so
     * 0x803366CC. A ratio outside 0 to 1 breaks this, since alpha 256 shifted by 24 wraps to 0.
     */
    @ColorInt
    public static int withAlpha(@ColorInt int origColor, @FloatRange(from = 0.0D, to = 1.0D) float alperRatio) {
        if (PatchProxy.isSupport(StateTintUtil.class)) {
            Object invoker = PatchProxy.applyTwoRefs(origColor, alperRatio, null, StateTintUtil.class, "9");
            if (invoker != PatchProxyResult.class) {
                return ((Number) invoker).intValue();
            }
        }

        int alpha = Math.round((float) Color.alpha(origColor) * alperRatio);
        int color = origColor & 16777215;
        return color | alpha << 24;
    }

    public static void applyPressedBackground(View target, @NonNull Drawable foreground) {
        if (PatchProxy.applyVoidTwoRefs(target, foreground, null, StateTintUtil.class, "4")) {
            return;
        }

        // Only a stateless drawable with a ConstantState is wrapped, so a background already
        // wrapped here is skipped on a repeat call; mutate keeps alpha 128 on the copy, not on the
        // original fallback.
        if (!foreground.isStateful() && foreground.getConstantState() != null) {
            Drawable localStateDrawable = foreground.getConstantState().newDrawable(target.getResources()).mutate();
            localStateDrawable.setAlpha(128);

            StateListDrawable finalBackground = new StateListDrawable();
            finalBackground.addState(new int[]{16842919}, localStateDrawable);
            finalBackground.addState(new int[0], foreground);
            target.setBackground(finalBackground);
        }
    }

    public static void applyImageTint(ImageView imageView) {
        if (PatchProxy.applyVoidOneRefs(imageView, null, StateTintUtil.class, "5")) {
            return;
        }

        // getImageTintList needs API 21; below that, or with no tint list set, the image drawable
        // is wrapped instead.
        if (Build.VERSION.SDK_INT >= 21) {
            ColorStateList tintList = imageView.getImageTintList();
            if (tintList != null) {
                int color = tintList.getDefaultColor();
                ColorStateList newTintList = createTintStateList(color);
                imageView.setImageTintList(newTintList);
            } else {
                applyPressedImage(imageView);
            }
        } else {
            applyPressedImage(imageView);
        }

    }

    public static void applyPressedImage(ImageView target) {
        if (PatchProxy.applyVoidOneRefs(target, null, StateTintUtil.class, "6")) {
            return;
        }

        try {
            // Reads ImageView's mDrawable field by reflection; any failure, including a null
            // drawable, is swallowed and the image left unchanged.
            Drawable foreground = (Drawable) ReflectUtils.getFieldValue(target, "mDrawable");
            if (!foreground.isStateful() && foreground.getConstantState() != null) {
                Drawable localStateDrawable = foreground.getConstantState().newDrawable(target.getResources()).mutate();
                localStateDrawable.setAlpha(128);

                StateListDrawable finalImage = new StateListDrawable();
                finalImage.addState(new int[]{16842919}, localStateDrawable);
                finalImage.addState(new int[0], foreground);
                target.setImageDrawable(finalImage);
            }
        } catch (Exception e) {
            // do nothing
        }
    }

    public static void applyPressedState(View target) {
        if (PatchProxy.applyVoidOneRefs(target, null, StateTintUtil.class, "1")) {
            return;
        }

        Drawable drawable = target.getBackground();
        // A background takes precedence, so an ImageView with a background gets only the
        // background treatment; the text tint below applies independently.
        if (drawable != null) {
            applyPressedBackground(target, drawable);
        } else if (target instanceof ImageView) {
            applyImageTint((ImageView) target);
        }

        if (target instanceof TextView) {
            applyTextTint((TextView) target);
        }
    }

    public static void applyTextTint(TextView textView) {
        if (PatchProxy.applyVoidOneRefs(textView, null, StateTintUtil.class, "7")) {
            return;
        }

        ColorStateList textColors = textView.getTextColors();
        if (textColors != null) {
            // Only the default color survives; colors for other states in the old list are
            // replaced.
            int color = textColors.getDefaultColor();
            ColorStateList colorStateList = createTintStateList(color);
            textView.setTextColor(colorStateList);
        }
    }
}
