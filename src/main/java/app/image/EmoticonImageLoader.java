/*
 * Loads an emoticon by passing its candidate image entries and optional listener to
 * ImageLoader.loadImages, which drops empty entries and binds the rest in order.
 */
package app.image;

import androidx.annotation.Nullable;

import com.facebook.drawee.controller.ControllerListener;
import com.kuaishou.socket.nano.UserInfos;
import com.velbeno.gifshow.image.KwaiBindableImageView;

/** Loads an emoticon from its candidate image urls. */
public final class EmoticonImageLoader {

    private EmoticonImageLoader() {
    }

    public static void load(KwaiBindableImageView view, @Nullable UserInfos.a_2[] urls,
            @Nullable ControllerListener listener) {
        ImageLoader.loadImages(view, urls, listener);
    }
}
