/*
 * Decodes an image file into an ARGB_8888 Bitmap sized to a requested width and height, and
 * uploads a Bitmap into a new GLES20 texture with mipmaps. loadImageToBitmap reads the file's
 * bounds first, subsamples while decoding, rescales to the exact target and converts the pixel
 * format. The path-taking loadImageToTexture feeds that bitmap to the Bitmap-taking overload. Each
 * public method first offers its arguments to PatchProxy, and any result other than
 * PatchProxyResult.class is returned in place of the body.
 */
package com.kwai.video.editorsdk2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import com.kwai.annotation.KeepClassWithPublicMembers;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.minecraft.model.EditorSdk2UtilsV2;

@KeepClassWithPublicMembers
public class ImageLoaderUtil {
    public static Bitmap loadImageToBitmap(String path, int width, int height, boolean keepAspectRatio) {
        if (PatchProxy.isSupport(ImageLoaderUtil.class)) {
            Object result = PatchProxy.applyFourRefs(path, width, height, keepAspectRatio, null, ImageLoaderUtil.class, "2");
            if (result != PatchProxyResult.class) {
                return (Bitmap) result;
            }
        }
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds-only pass: decodeFile allocates no pixels here and only fills
            // outWidth/outHeight. These are not positive when the file can't be read as an image,
            // and that case skips decoding and falls through to the placeholder below.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            if (options.outWidth > 0 && options.outHeight > 0) {
                // After the next call, options.outWidth/outHeight are used as the target size of
                // the resize, so the file's own size is kept in these locals.
                int nativeBitmapMaxWidthOrHeight = options.outWidth;
                int nativeBitmapMinWidthOrHeight = options.outHeight;
                EditorSdk2UtilsV2.limitBitmapOptionsWidthAndHeight(options, width, height, keepAspectRatio);
                BitmapFactory.Options parms = new BitmapFactory.Options();
                // Subsampling is requested only when the file exceeds the request in some
                // dimension. A zero width or height reaching the division throws
                // ArithmeticException, which the catch turns into a null return.
                if (nativeBitmapMaxWidthOrHeight > width || nativeBitmapMinWidthOrHeight > height) {
                    // Example: a 4000x3000 file with width=height=1000 gives max(4000/1000,
                    // 3000/1000) = 4. Subsampling only shrinks, so the exact size comes from the
                    // resize below.
                    parms.inSampleSize = Math.max(nativeBitmapMaxWidthOrHeight / width, nativeBitmapMinWidthOrHeight / height);
                }
                new StringBuilder().append("Decode ").append(path).append(", inSampleSize: ").append(parms.inSampleSize)
                        .append(", options out:").append(options.outWidth).append("x").append(options.outHeight)
                        .append(", expect: ").append(width).append("x").append(height);
                bitmap = BitmapFactory.decodeFile(path, parms);
                new StringBuilder().append("Decode done: ").append(path);
                // Subsampling uses whole-number factors, so the decoded size need not equal the
                // target. Any mismatch is fixed by a filtered scale to exactly options.outWidth x
                // options.outHeight.
                if (bitmap != null && (bitmap.getWidth() != options.outWidth || bitmap.getHeight() != options.outHeight)) {
                    new StringBuilder().append("Resize: ").append(path).append(" ").append(bitmap.getWidth()).append("x")
                            .append(bitmap.getHeight()).append(" to ").append(options.outWidth).append("x")
                            .append(options.outHeight);
                    bitmap = Bitmap.createScaledBitmap(bitmap, options.outWidth, options.outHeight, true);
                    new StringBuilder().append("Resize done: ").append(path);
                }
            }
            // Null here means the bounds pass failed or the full decode returned nothing. In that
            // case the caller gets a blank 100x100 ARGB_8888 bitmap instead of null.
            if (bitmap == null) {
                new StringBuilder().append("loadImage (").append(path).append("), failed!");
                int error = 100;
                return Bitmap.createBitmap(error, error, Bitmap.Config.ARGB_8888);
            }
            // Other configurations are drawn through an identity Matrix into an ARGB_8888 bitmap
            // of the same size, and that copy is returned; the source bitmap is not recycled.
            if (bitmap.getConfig() != Bitmap.Config.ARGB_8888) {
                Bitmap argb8888Bitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                new Canvas(argb8888Bitmap).drawBitmap(bitmap, new Matrix(), null);
                return argb8888Bitmap;
            }
            return bitmap;
        } catch (Exception e) {
            new StringBuilder().append("Fail to load image (").append(path).append("), error: ").append(e);
            return bitmap;
        }
    }

    public static int loadImageToTexture(String path, int width, int height, boolean keepAspectRatio) {
        if (PatchProxy.isSupport(ImageLoaderUtil.class)) {
            Object result = PatchProxy.applyFourRefs(path, width, height, keepAspectRatio, null, ImageLoaderUtil.class, "1");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }
        // The bitmap made here is recycled by the upload, so it never reaches the caller.
        return loadImageToTexture(loadImageToBitmap(path, width, height, keepAspectRatio));
    }

    /**
     * Needs a current GLES context on the calling thread. It consumes its argument, and the caller
     * owns the returned texture name, which nothing here deletes.
     */
    public static int loadImageToTexture(Bitmap bitmap) {
        Object applyOneRefs = PatchProxy.applyOneRefs(bitmap, null, ImageLoaderUtil.class, "3");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Number) applyOneRefs).intValue();
        }
        int[] textures = new int[1];
        int unsupportedFilterType = 33071;
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glActiveTexture(33984);
        GLES20.glBindTexture(3553, textures[0]);
        GLES20.glTexParameteri(3553, 10241, 9987);
        GLES20.glTexParameteri(3553, 10240, 9729);
        GLES20.glTexParameteri(3553, 10242, 33071);
        GLES20.glTexParameteri(3553, 10243, unsupportedFilterType);
        // Uploads level 0 from the bitmap while the new texture is still bound to the unit
        // activated above.
        GLUtils.texImage2D(3553, 0, bitmap, 0);
        // drain pending GL errors before generating mipmaps
        while (GLES20.glGetError() != 0) {
        }
        GLES20.glGenerateMipmap(3553);
        // Because the queue was drained first, a nonzero error now can only come from
        // glGenerateMipmap. The first parameter set after binding then falls back to 9729, the
        // value the second one already has.
        if (GLES20.glGetError() != 0) {
            GLES20.glTexParameteri(3553, 10241, 9729);
        }
        // The pixels now live in the texture, so the bitmap is recycled and must not be drawn or
        // read afterwards. The texture is then unbound so later GL calls don't change it.
        bitmap.recycle();
        GLES20.glBindTexture(3553, 0);
        return textures[0];
    }
}
