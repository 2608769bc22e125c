// Stand-in for the camera engine's resource loader: decodes an image file (or an asset, with the
// "asset://" prefix) to a bitmap whose longer side is at most maxSize, sampling down by powers of
// two and then scaling.
package com.kwai.camerasdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class ResourceLoader {
    public static final String ASSET_PREFIX = "asset://";

    public final Context context;

    public ResourceLoader(Context context) {
        this.context = context;
    }

    public Bitmap loadImageToBitmap(String path, int maxSize, boolean mutable) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        decode(path, bounds);
        int longSide = Math.max(bounds.outWidth, bounds.outHeight);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = mutable;
        options.inSampleSize = 1;
        while (maxSize > 0 && longSide / (options.inSampleSize * 2) >= maxSize) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = decode(path, options);
        if (bitmap == null || maxSize <= 0) {
            return bitmap;
        }
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (side <= maxSize) {
            return bitmap;
        }
        float scale = (float) maxSize / side;
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }

    private Bitmap decode(String path, BitmapFactory.Options options) {
        if (path.startsWith(ASSET_PREFIX)) {
            try (InputStream in = context.getAssets().open(path.substring(ASSET_PREFIX.length()))) {
                return BitmapFactory.decodeStream(in, null, options);
            } catch (IOException e) {
                return null;
            }
        }
        return BitmapFactory.decodeFile(path, options);
    }
}
