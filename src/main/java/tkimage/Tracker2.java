package tkimage;

import android.widget.ImageView;

import com.zalnedex.component.imageview.model.TKIcon;

import io.reactivex.Single;

import java.util.NoSuchElementException;

/** Default behaviour shared by ImageLoader2 implementations. */
public final class Tracker2 {

    private Tracker2() {
    }

    /**
     * Looks the icon up through loader.getIcon when subscribed; the Single fails with
     * NoSuchElementException when the loader has no icon for cdnUrl.
     */
    public static Single<TKIcon> defaultGetIconSingle(final ImageLoader2 loader, final ImageView imageView,
            final String cdnUrl, final int themeMode) {
        return Single.create(emitter -> {
            TKIcon icon = loader.getIcon(imageView, cdnUrl, themeMode);
            if (icon == null) {
                emitter.tryOnError(new NoSuchElementException("no icon for " + cdnUrl));
            } else {
                emitter.onSuccess(icon);
            }
        });
    }
}
