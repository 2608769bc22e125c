/*
 * Registers a ShareImageProcessor with ShareKitManager that turns a ShareImage into a JPEG file in
 * the app's external cache. An existing file is reused. Otherwise a bitmap is loaded from the
 * image URL, or drawn from the app icon, and saved at quality 100.
 */
package app.init;

import android.app.Application;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import app.share8.ShareImageProcessor;

import com.kuaishou.merchant.core.util.BitmapUtils2;
import com.kwai.middleware.sharekit.ShareKitManager;
import com.kwai.middleware.sharekit.model.ShareImage;
import com.kwai.middleware.sharekit.utils.BitmapUtil;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.File;
import java.util.Map;
import java.util.UUID;

import merchant2.DimenRes2;

public class ShareImageInit {

    public static void initShareImages(final Application application) {
        if (PatchProxy.applyVoidOneRefs(application, null, ShareImageInit.class, "1")) {
            return;
        }
        ShareKitManager.getInstance().setHost(new ShareImageProcessor() {

            @Override
            public File saveImage(ShareImage shareImage, Map<String, Object> extra) {
                Object o = PatchProxy.applyTwoRefs(shareImage, extra, this, getClass(), "1");
                if (o != PatchProxyResult.class) {
                    return (File) o;
                }
                // A file that is set and exists on disk is returned as is, without copying or
                // re-encoding.
                if (shareImage.getFile() != null && shareImage.getFile().exists()) {
                    return shareImage.getFile();
                }
                Bitmap bitmap;
                File file;
                if (!TextUtils.isEmpty(shareImage.getUrl())) {
                    // blockingFirst waits for the first bitmap emitted, so the calling thread
                    // blocks until the image is loaded.
                    bitmap = BitmapUtils2.loadBitmapObservable(Uri.parse(shareImage.getUrl())).blockingFirst();
                    // Naming the file by the URL's hashCode maps the same URL to the same cache
                    // file, so a later share of it overwrites that file.
                    file = new File(application.getExternalCacheDir(),
                                    shareImage.getUrl().hashCode() + ".jpg");
                } else {
                    bitmap = BitmapUtils2.drawableToBitmap(application.getResources().getDrawable(DimenRes2.app_icon));
                    // With no URL the name is a random UUID, so each call writes a new file.
                    file = new File(application.getExternalCacheDir(),
                                    UUID.randomUUID() + ".jpg");
                }
                BitmapUtil.saveBitmapAsJpeg(bitmap, file.getAbsolutePath(), 100);
                return file;
            }

            @Override
            public Bitmap loadBitmap(File imageFile) {
                return null;
            }

        });
    }

}
