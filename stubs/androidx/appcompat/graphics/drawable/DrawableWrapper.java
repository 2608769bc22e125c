// Stand-in for the older AppCompat name of the drawable wrapper: everything is done by DrawableWrapperCompat of the AppCompat in this build.
package androidx.appcompat.graphics.drawable;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

public class DrawableWrapper extends DrawableWrapperCompat {
    public DrawableWrapper(@Nullable Drawable drawable) {
        super(drawable);
    }
}
