/*
 * Resolves bitmaps for image ids described by a shared map of FrameStore entries, and each entry
 * also holds its bitmap once loaded. loadBitmap tries, in order, a bitmap already stored on the
 * entry, an optional BundleConfig delegate, an inline base64 data URI in the file name, and
 * finally a file under the images folder in the view's assets. Every successful load goes back
 * into the entry through cacheBitmap, so later calls return it at once. Loading works only when
 * the instance was built with a View callback, whose context provides the assets.
 */
package animation.assets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import androidx.annotation.Nullable;

import com.kwai.plugin.dva.split.SplitAssetHelper;

import animcore.BundleConfig;
import animcore.FrameStore;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import animutil.DimenRes2;

public class ImageLoader2 {
    /**
     * Static, so one lock serialises bitmap writes across all loader instances, including ones
     * that share the same FrameStore map.
     */
    public static final Object lock = new Object();
    @Nullable
    public BundleConfig bitmapDelegate;
    public String imagesFolder;
    /**
     * Keyed by image id; the map is stored as given, not copied, so entries and their bitmaps are
     * shared with whoever passed it in.
     */
    public final Map<String, FrameStore> imageInfos;
    public final Context context;

    public ImageLoader2(Drawable.Callback callback, String imagesFolder, BundleConfig bitmapDelegate, Map<String, FrameStore> imageInfos) {
        this.imagesFolder = imagesFolder;
        // Normalises the folder to end with a slash, so "images" becomes "images/" and file names
        // can be appended directly; a null or empty folder is left as is.
        if (!TextUtils.isEmpty(this.imagesFolder) && this.imagesFolder.charAt(this.imagesFolder.length() - 1) != '/') {
            this.imagesFolder += '/';
        }
        if (!(callback instanceof View)) {
            // Without a view there is no context to load images from.
            this.imageInfos = new HashMap<>();
            // With no context and an empty map, loadBitmap returns null for every id, and the
            // delegate stays unset.
            context = null;
            return;
        }

        context = ((View) callback).getContext();
        this.imageInfos = imageInfos;
        setBitmapDelegate(bitmapDelegate);
    }

    /**
     * Returns null for an unknown id, invalid base64 in a data URI, or an asset file that cannot
     * be opened.
     */
    @Nullable
    public Bitmap loadBitmap(String id) {
        FrameStore imageAsset = this.imageInfos.get(id);
        if (imageAsset == null) {
            return null;
        }
        Bitmap bitmap = imageAsset.getBitmap();
        if (bitmap != null) {
            return bitmap;
        }
        // When a delegate is set, it is the only source tried. A null result is returned without
        // falling back to the data URI or assets, and it is not cached, so the delegate is asked
        // again next time.
        if (bitmapDelegate != null) {
            bitmap = bitmapDelegate.fetchBitmap(imageAsset);
            if (bitmap != null) {
                cacheBitmap(id, bitmap);
            }
            return bitmap;
        }

        String filename = imageAsset.getFileName();
        BitmapFactory.Options opts = new BitmapFactory.Options();

        opts.inScaled = true;
        opts.inDensity = 0xA0 + 1 - 1; // MDPI.
        // Requires "base64," after the start of the name; the payload is everything after the
        // first comma, so "data:image/png;base64,XYZ" decodes "XYZ".
        if (filename.startsWith("data:") && filename.indexOf("base64,") > 0) {
            // Contents look like a base64 data URI, load them.
            byte[] data;
            try {
                data = Base64.decode(filename.substring(filename.indexOf(',') + 1), Base64.DEFAULT);
            } catch (IllegalArgumentException e) {
                // Invalid base64 yields null and leaves the entry without a bitmap, so a later
                // call tries again.
                return null;
            }
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, opts);
            return cacheBitmap(id, bitmap);
        }
        InputStream is;
        try {
            // IllegalStateException is not an IOException, so an unset folder escapes this method
            // instead of returning null.
            if (TextUtils.isEmpty(imagesFolder)) {
                throw new IllegalStateException("You must set an images folder before loading an image. Set it with LottieComposition#setImagesFolder or LottieDrawable#setImagesFolder");
            }
            is = SplitAssetHelper.open(context.getAssets(), imagesFolder + filename);
        } catch (IOException e) {
            return null;
        }
        try {
            bitmap = BitmapFactory.decodeStream(is, null, opts);
        } finally {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
        // Data URI bitmaps skip this step; only asset files are passed to DimenRes2.resizeBitmap
        // with the entry's width and height.
        bitmap = DimenRes2.resizeBitmap(bitmap, imageAsset.getWidth(), imageAsset.getHeight());
        return cacheBitmap(id, bitmap);
    }

    public boolean isContextEqual(Context context) {
        // True when both contexts are null, or when the stored context equals the argument.
        return (context == null && this.context == null) || (this.context != null && this.context.equals(context));
    }

    /**
     * The key must exist in imageInfos, or the lookup yields null and setBitmap fails; loadBitmap
     * only calls this with ids it found there. It returns the same bitmap, so callers can cache
     * and return in one step.
     */
    public final Bitmap cacheBitmap(String key, @Nullable Bitmap bitmap) {
        synchronized (lock) {
            this.imageInfos.get(key).setBitmap(bitmap);
            return bitmap;
        }
    }

    public void setBitmapDelegate(@Nullable BundleConfig bitmapDelegate) {
        this.bitmapDelegate = bitmapDelegate;
    }
}
