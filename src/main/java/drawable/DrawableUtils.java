package drawable;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

/** Drawable helpers. */
public final class DrawableUtils {

    private DrawableUtils() {
    }

    /** A mutated copy of the drawable tinted with the colour resource; null when the drawable is missing. */
    @Nullable
    public static Drawable getTintedDrawable(Context context, int drawableRes, int colorRes) {
        if (context == null) {
            return null;
        }
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        if (drawable == null) {
            return null;
        }
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, ContextCompat.getColor(context, colorRes));
        return wrapped;
    }
}
