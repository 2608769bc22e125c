/*
 * Abstract data-binding base for one media item cell. It holds a FrameLayout container, an
 * ImageView icon, a KwaiImageView image and a bindable PhotoUploadViewModel. setItem is left to a
 * subclass such as MediaProgressBinding, which binds upload state to these views.
 */
package profile.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velbeno.gifshow.image.KwaiImageView;

import feedback.PhotoUploadViewModel;

public abstract class MediaItemBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final KwaiImageView image;

    @Bindable
    public PhotoUploadViewModel mItem;

    public MediaItemBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout container, ImageView icon, KwaiImageView image) {

        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.icon = icon;
        this.image = image;
    }

    public abstract void setItem(@Nullable PhotoUploadViewModel item);
}
