package app.image;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.facebook.drawee.controller.ControllerListener;
import com.kuaishou.socket.nano.UserInfos;
import com.velbeno.gifshow.image.KwaiBindableImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Loads an image from a list of candidate sources, the first that loads wins. */
public final class ImageLoader {

    private ImageLoader() {
    }

    /** The url of an image entry; a local path becomes a file url. Null for an empty entry. */
    @Nullable
    static String toUrl(@Nullable UserInfos.a_2 item) {
        if (item == null || TextUtils.isEmpty(item.b)) {
            return null;
        }
        return item.b.startsWith("/") ? Uri.fromFile(new File(item.b)).toString() : item.b;
    }

    /** Binds the non-empty sources of the entries, in order, to the view. */
    public static void loadImages(KwaiBindableImageView view, @Nullable UserInfos.a_2[] items,
            @Nullable ControllerListener listener) {
        List<String> urls = new ArrayList<>();
        if (items != null) {
            for (UserInfos.a_2 item : items) {
                String url = toUrl(item);
                if (url != null) {
                    urls.add(url);
                }
            }
        }
        view.bindUrls(urls, listener);
    }
}
