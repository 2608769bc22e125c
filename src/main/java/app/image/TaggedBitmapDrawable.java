/*
 * Wraps a bitmap as a BitmapDrawable and keeps a nullable string from the image's extras, which
 * saveBitmapInBackground passes to ImageFileUtils.writeAigcInfo.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.Nullable;

/**
 * BitmapDrawable that also carries the image's AIGC info.
 */
public class TaggedBitmapDrawable extends BitmapDrawable {

    @Nullable
    public final String aigcInfo;

    public TaggedBitmapDrawable(Bitmap bitmap, @Nullable String aigcInfo) {
        super(bitmap);
        this.aigcInfo = aigcInfo;
    }

    @Nullable
    public String getAigcInfo() {
        return aigcInfo;
    }
}
