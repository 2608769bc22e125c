package tkimage;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.zalnedex.component.imageview.model.TKCDNUrl;
import com.zalnedex.component.imageview.model.TKIcon;

import imagefallback.ImageFallbackProvider;
import io.reactivex.Single;

import java.util.List;

/** Image loader that the script-rendered views call to show images and theme icons. */
public interface ImageLoader2 {

    /** Told the loaded bitmap drawable, or null when the load failed. */
    interface ImageLoadCallback {
        void onLoaded(BitmapDrawable drawable);
    }

    /** Told a result code (-1 no icon data, 1 URL load, 2 resource) and a message. */
    interface IconCallback {
        void onResult(int code, String message);
    }

    void loadCdnUrls(ImageView imageView, List<TKCDNUrl> cdnUrls, int width, int height, int blurRadius, String scaleType, ImageLoadCallback callback);

    TKIcon getIcon(ImageView imageView, String cdnUrl, int themeMode);

    void loadIcon(ImageView imageView, String cdnUrl, String key, int themeMode, String scaleType, IconCallback callback);

    void loadUrlWithPlaceholder(ImageView imageView, String imageUrl, Drawable placeholder, int blurRadius, String scaleType, ImageLoadCallback callback);

    void loadUrl(String resource, ImageView imageView, int blurRadius, String scaleType, ImageLoadCallback callback);

    ImageFallbackProvider getFallbackProvider(int width, Context context);

    void loadCdnUrlsWithDefault(ImageView imageView, List<TKCDNUrl> cdnUrls, String blurImage, String defImage, int blurRadius, int width, int height, String scaleType);

    void loadCdnUrlsWithPlaceholder(ImageView imageView, List<TKCDNUrl> cdnUrls, int width, int height, Drawable placeholder, int blurRadius, String scaleType, ImageLoadCallback callback);

    void loadWithFallback(ImageView imageView, String url, String placeholderUrl, String fallbackUrl, int blurRadius, int width, int height, String scaleType, ImageLoadCallback callback);

    /** The icon of getIcon as a Single; see {@link Tracker2#defaultGetIconSingle}. */
    Single getIconSingle(ImageView imageView, String cdnUrl, int themeMode);
}
