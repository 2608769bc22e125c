/*
 * Image side of sharing: saveImage turns a ShareImage plus an options map into a File, and
 * loadBitmap reads a Bitmap from a File.
 */
package app.share8;

import android.graphics.Bitmap;

import com.kwai.middleware.sharekit.model.ShareImage;

import java.io.File;
import java.util.Map;

public interface ShareImageProcessor {

    File saveImage(ShareImage shareImage, Map<String, Object> map);

    Bitmap loadBitmap(File file);

}
