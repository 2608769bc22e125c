/*
 * Base for loaders that create a view of type T and fill it from a drawable resource or a file;
 * the view field starts null.
 */
package loader;

import android.content.Context;
import android.view.View;

import androidx.annotation.DrawableRes;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ViewLoader<T extends View> {
    @Nullable
    public T view;

    public abstract void release();

    @NotNull
    public abstract T createView(@NotNull Context context);

    public abstract void setResource(@DrawableRes int drawableRes, @Nullable String source);

    public abstract void setFile(@Nullable File file);
}
