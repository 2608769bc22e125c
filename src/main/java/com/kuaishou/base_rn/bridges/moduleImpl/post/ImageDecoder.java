/*
 * Decodes image files into Bitmaps that are downsampled, density-adjusted, turned upright by their
 * EXIF rotation and resized to a target box, and writes Bitmaps out as JPEG. decodeBitmap,
 * decodeScaled and decodeSampled each fill in defaults and pass down to decodeWithOptions. That
 * method reads bounds with readImageSize, picks a power-of-two sample size with floorPowerOfTwo,
 * decodes, rotates with rotateByExif, then does the final scale. Paths matching the video or
 * GIF-video patterns get a thumbnail instead. On API 30 and later, bounds for files in public
 * external storage are read through a MediaStore content URI, which openInputStream finds with
 * isPublicStorageFile and queryUriByPath.
 */
package com.kuaishou.base_rn.bridges.moduleImpl.post;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.core.album.VideoFrameDecoder;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.log.utils.ExceptionHandler;
import com.velbeno.utility.TextUtils;

import albumimage.ThumbnailLoader;
import app.album3.FileUtils2;
import app.media2.ExifUtils;
import app.media2.UriStreams;
import app.media2.VideoPatterns;

import app.uiutil.CollectionUtils2;
import common.DateUtils2;
import common.ImageSize;
import common.IoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class ImageDecoder {

    /**
     * 按原始尺寸解码图片
     * @param path 图片文件路径
     * @return 解码后的Bitmap对象
     */
    public static Bitmap decodeBitmap(String path) {
        // Most methods here begin with this PatchProxy check, each under its own string key: any
        // result other than the PatchProxyResult.class sentinel is returned in place of running
        // the body.
        Object proxyResult = PatchProxy.applyOneRefs(path, (Object)null, ImageDecoder.class, "3");
        if (proxyResult != PatchProxyResult.class) {
            return (Bitmap)proxyResult;
        }

        // Zero targets skip both the sampling and the final resize in decodeWithOptions, so the
        // image comes back at full resolution, only rotated.
        return decodeScaled(path, 0, 0, false);
    }

    /**
     * 按目标尺寸缩放解码图片（默认颜色空间和密度设置）
     * @param path 图片文件路径
     * @param targetWidth 目标宽度（像素）
     * @param targetHeight 目标高度（像素）
     * @param useAdjusted 是否精确缩放到目标尺寸（false时按比例缩小到目标范围内）
     * @return 缩放后的Bitmap
     */
    public static Bitmap decodeScaled(String path, int targetWidth, int targetHeight, boolean useAdjusted) {
        if (PatchProxy.isSupport(ImageDecoder.class)) {
            Object proxyResult = PatchProxy.applyFourRefs(path, targetWidth, targetHeight, useAdjusted, (Object)null, ImageDecoder.class, "4");
            if (proxyResult != PatchProxyResult.class) {
                return (Bitmap)proxyResult;
            }
        }

        // Densities of -1 leave inDensity and inTargetDensity unset, and false keeps the default
        // color space.
        return decodeSampled(path, targetWidth, targetHeight, useAdjusted, -1, -1, false);
    }

    /**
     * 带高级选项的采样解码（非可变Bitmap版本）
     * @param path 图片文件路径
     * @param targetWidth 目标宽度
     * @param targetHeight 目标高度
     * @param useAdjusted 是否精确缩放到目标尺寸
     * @param targetDensity 目标图片密度
     * @param currentDensity 当前图片密度
     * @param filter 是否以sRGB颜色空间解码
     * @return 处理后的Bitmap
     */
    public static Bitmap decodeSampled(String path, int targetWidth, int targetHeight, boolean useAdjusted, int targetDensity, int currentDensity, boolean filter) {
        if (PatchProxy.isSupport(ImageDecoder.class)) {
            Object proxyResult = PatchProxy.apply(new Object[]{path, targetWidth, targetHeight, useAdjusted, targetDensity, currentDensity, filter}, (Object)null, ImageDecoder.class, "5");
            if (proxyResult != PatchProxyResult.class) {
                return (Bitmap)proxyResult;
            }
        }

        // Passes mutable as false, so inMutable keeps its default.
        return decodeWithOptions(path, targetWidth, targetHeight, useAdjusted, targetDensity, currentDensity, filter, false);
    }

    /**
     * 完整的图片解码实现（支持所有高级选项）
     * @param path 图片文件路径
     * @param targetWidth 目标宽度
     * @param targetHeight 目标高度
     * @param exactMatch 是否精确匹配尺寸
     * @param targetDensity 目标图片密度
     * @param currentDensity 当前图片密度
     * @param highQuality 是否以sRGB颜色空间解码
     * @param mutable 是否返回可变的Bitmap
     * @return 处理后的Bitmap
     */
    public static Bitmap decodeWithOptions(String path, int targetWidth, int targetHeight, boolean exactMatch, int targetDensity, int currentDensity, boolean highQuality, boolean mutable) {
        if (PatchProxy.isSupport(ImageDecoder.class)) {
            Object proxyResult = PatchProxy.apply(new Object[]{path, targetWidth, targetHeight, exactMatch, targetDensity, currentDensity, highQuality, mutable}, (Object)null, ImageDecoder.class, "6");
            if (proxyResult != PatchProxyResult.class) {
                return (Bitmap)proxyResult;
            }
        }

        // A null path or a file that does not exist returns null without any decode.
        if (path != null && (new File(path)).exists()) {
            // Video and GIF-video paths skip bitmap decoding and return a thumbnail sized by the
            // smaller target side, which is 0 when no target was given.
            if (!VideoPatterns.getVideoPattern().matcher(path).matches() && !VideoPatterns.getGifVideoPattern().matcher(path).matches()) {
                // readImageSize already swaps width and height for 90 and 270 degree EXIF
                // rotations, so the comparisons below use the upright size.
                ImageSize originalSize = readImageSize(path);
                BitmapFactory.Options options = new BitmapFactory.Options();
                if (mutable) {
                    options.inMutable = mutable;
                }

                // Sampling happens only when both targets are positive and the image is larger
                // than the target on at least one side.
                if (targetWidth > 0 && targetHeight > 0 && (originalSize.getWidth() > targetWidth || originalSize.getHeight() > targetHeight)) {
                    // Ratios use integer division; exact mode takes the smaller ratio so it
                    // samples less, fit mode the larger. Example: 4000x3000 into 1000x1000 gives
                    // ratios 4 and 3, so exact mode gets 3, floored to inSampleSize 2, and fit
                    // mode gets 4.
                    int sampleSize = exactMatch ? Math.min(originalSize.getWidth() / targetWidth, originalSize.getHeight() / targetHeight) : Math.max(originalSize.getWidth() / targetWidth, originalSize.getHeight() / targetHeight);
                    options.inSampleSize = floorPowerOfTwo(sampleSize);
                }

                // Density scaling is applied only when both densities are positive; BitmapFactory
                // then scales the decode by targetDensity over currentDensity.
                if (targetDensity > 0 && currentDensity > 0) {
                    options.inTargetDensity = targetDensity;
                    options.inDensity = currentDensity;
                }

                Bitmap rawBitmap = null;

                try {
                    // inPreferredColorSpace exists only from API 26, so on older devices
                    // highQuality has no effect.
                    if (highQuality && Build.VERSION.SDK_INT >= 26) {
                        options.inPreferredColorSpace = ColorSpace.get(ColorSpace.Named.SRGB);
                    }

                    rawBitmap = BitmapFactory.decodeFile(path, options);
                } catch (Throwable e) {
                    // A decode failure is printed and reported, leaving rawBitmap null so the
                    // method returns null.
                    e.printStackTrace();
                    ExceptionHandler.handleCaughtException(e);
                }

                if (rawBitmap == null) {
                    return null;
                } else {
                    // rotateByExif may recycle rawBitmap and return a new bitmap, so only the
                    // returned one is used from here on.
                    Bitmap rotatedBitmap = rotateByExif(path, rawBitmap);
                    if (targetWidth > 0 && targetHeight > 0) {
                        int rotatedWidth = rotatedBitmap.getWidth();
                        int rotatedHeight = rotatedBitmap.getHeight();
                        Bitmap bitmap;
                        if (exactMatch) {
                            // Exact mode stretches to exactly targetWidth x targetHeight whatever
                            // the aspect ratio, and reuses the rotated bitmap when it already has
                            // that size.
                            bitmap = (rotatedWidth != targetWidth || rotatedHeight != targetHeight) ? Bitmap.createScaledBitmap(rotatedBitmap, targetWidth, targetHeight, true) : rotatedBitmap;
                        } else if (rotatedWidth > targetWidth || rotatedHeight > targetHeight) {
                            // Fit mode only shrinks: the output size comes from
                            // ImageSize.calculateFitRect, a non-positive width or height returns
                            // null, and images already inside the box pass through unchanged.
                            Rect clipped = ImageSize.calculateFitRect(rotatedWidth, rotatedHeight, targetWidth, targetHeight);
                            int clippedWidth = clipped.width();
                            int clippedHeight = clipped.height();
                            if (clippedWidth <= 0 || clippedHeight <= 0) {
                                return null;
                            }

                            bitmap = Bitmap.createScaledBitmap(rotatedBitmap, clippedWidth, clippedHeight, true);
                        } else {
                            bitmap = rotatedBitmap;
                        }

                        return bitmap;
                    } else {
                        return rotatedBitmap;
                    }
                }
            } else {
                return ThumbnailLoader.loadThumbnail(new File(path), Math.min(targetWidth, targetHeight));
            }
        } else {
            return null;
        }
    }

    /**
     * 根据EXIF信息旋转图片
     * @param imagePath 图片路径
     * @param sourceBitmap 需要旋转的源图片
     * @return 旋转后的Bitmap
     */
    public static Bitmap rotateByExif(@NonNull String imagePath, @NonNull Bitmap sourceBitmap) {
        Object proxyResult = PatchProxy.applyTwoRefs(imagePath, sourceBitmap, (Object)null, ImageDecoder.class, "11");
        if (proxyResult != PatchProxyResult.class) {
            return (Bitmap)proxyResult;
        }

        // Only JPEG, PNG and paths ending in .heic or heif are checked for EXIF rotation; any
        // other bitmap is returned as passed.
        String fileType = DateUtils2.getFileType(imagePath);
        if (FileUtils2.isJpeg(fileType) || FileUtils2.isPng(fileType) || TextUtils.endsWithAny(imagePath, new String[]{".heic", "heif"})) {
            int rotation = ExifUtils.readRotation(imagePath);
            if (rotation != 0) {
                Matrix matrix = new Matrix();
                matrix.setRotate((float)rotation);
                Bitmap sourceBitmap2 = sourceBitmap;
                // A 90 or 270 degree rotation swaps width and height. createBitmap can return the
                // same instance, so the source is recycled only when a new bitmap was made; after
                // a rotation the caller must use only the returned bitmap.
                sourceBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, false);
                if (sourceBitmap != sourceBitmap2) {
                    sourceBitmap2.recycle();
                }
            }
        }

        return sourceBitmap;
    }

    /**
     * 读取图片尺寸信息（不解码像素数据）
     * @param path 图片文件路径
     * @return 包含宽高的ImageSize对象
     */
    public static ImageSize readImageSize(String path) {
        Object proxyResult = PatchProxy.applyOneRefs(path, (Object)null, ImageDecoder.class, "7");
        if (proxyResult != PatchProxyResult.class) {
            return (ImageSize)proxyResult;
        }

        // Extensions ending in .jif or .mp4 are measured through VideoFrameDecoder; all others
        // through a bounds-only BitmapFactory decode that loads no pixels.
        String extension = DateUtils2.getExtension(path);
        if (!extension.endsWith(".jif") && !extension.endsWith(".mp4")) {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            // From API 30 the stream from openInputStream is used, which may go through
            // MediaStore; a null stream falls back to decoding by path, and an exception is only
            // printed, leaving the size fields as the decode left them.
            if (Build.VERSION.SDK_INT >= 30) {
                InputStream inputStream = null;

                try {
                    inputStream = openInputStream(new File(path));
                    if (inputStream != null) {
                        BitmapFactory.decodeStream(inputStream, (Rect)null, opts);
                    } else {
                        BitmapFactory.decodeFile(path, opts);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (inputStream != null) {
                        IoUtils.closeQuietly(inputStream);
                    }

                }
            } else {
                BitmapFactory.decodeFile(path, opts);
            }

            int rotation = ExifUtils.readRotation(path);
            // For 90 and 270 degree rotations the sides are swapped, so a 4000x3000 photo stored
            // sideways reports 3000x4000.
            return rotation != 90 && rotation != 270 ? new ImageSize(opts.outWidth, opts.outHeight) : new ImageSize(opts.outHeight, opts.outWidth);
        } else {
            VideoFrameDecoder decoder = null;

            ImageSize size;
            try {
                // An IOException yields a 0x0 size; the finally block closes the decoder.
                decoder = new VideoFrameDecoder(new File(path), 0, 0);
                size = new ImageSize(decoder.getWidth(), decoder.getHeight());
                return size;
            } catch (IOException e) {
                size = new ImageSize(0, 0);
            } finally {
                IoUtils.close(decoder);
            }

            return size;
        }
    }

    @Nullable
    /**
     * 打开文件输入流（处理公共存储目录文件）
     * @param file 目标文件
     * @return 打开的输入流
     */
    public static InputStream openInputStream(File file) {
        Object proxyResult = PatchProxy.applyOneRefs(file, (Object)null, ImageDecoder.class, "8");
        if (proxyResult != PatchProxyResult.class) {
            return (InputStream)proxyResult;
        }

        InputStream inputStream = null;

        try {
            // Public storage files are looked up by absolute path in the MediaStore files table of
            // the external volume; if no row matches, the file is opened directly.
            if (isPublicStorageFile(file)) {
                Uri uri = MediaStore.Files.getContentUri("external");
                Uri entryUri = queryUriByPath(uri, file.getAbsolutePath());
                inputStream = entryUri != null ? UriStreams.openStream(entryUri) : new FileInputStream(file);
            } else {
                inputStream = new FileInputStream(file);
            }
        } catch (FileNotFoundException e) {
            // On FileNotFoundException the exception is printed and null is returned;
            // readImageSize then falls back to decoding by path.
            e.printStackTrace();
        }

        return inputStream;
    }

    @Nullable
    /**
     * 通过文件路径查询媒体表中的Uri
     * @param mediaTableUri 媒体表的基础URI
     * @param filePath 文件物理路径
     * @return 对应的媒体Uri
     */
    public static Uri queryUriByPath(Uri mediaTableUri, String filePath) {
        Object proxyResult = PatchProxy.applyTwoRefs(mediaTableUri, filePath, (Object)null, ImageDecoder.class, "9");
        if (proxyResult != PatchProxyResult.class) {
            return (Uri)proxyResult;
        }

        // Matches rows whose _data column equals the path exactly; only the first match's URI is
        // returned, and null when there are no rows or the first entry is null.
        String selection = "_data = ?";
        String[] selectionArgs = new String[]{filePath};
        List<MediaQuery.Media> entries = MediaQuery.queryMedia(mediaTableUri, selection, selectionArgs);
        return !CollectionUtils2.isEmpty(entries) && entries.get(0) != null ? entries.get(0).getUri() : null;
    }

    /**
     * 将Bitmap保存为JPEG文件
     * @param bitmap 源图片
     * @param outputPath 输出路径
     * @param quality 压缩质量
     * @throws IOException 文件操作异常
     */
    public static void saveAsJpeg(Bitmap bitmap, String outputPath, int quality) throws IOException {
        if (PatchProxy.isSupport(ImageDecoder.class) && PatchProxy.applyVoidThreeRefs(bitmap, outputPath, quality, (Object)null, ImageDecoder.class, "1")) {
            return;
        }

        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        // The stream opens before the try, so a path that cannot be opened throws IOException with
        // nothing to close; once open, the stream is closed even if compress throws, and
        // compress's boolean result is not checked.
        FileOutputStream stream = new FileOutputStream(outputPath);

        try {
            bitmap.compress(format, quality, stream);
        } finally {
            IoUtils.closeOutputStream(stream);
        }

    }

    /**
     * 判断是否为公共存储目录文件
     * @param file 目标文件
     * @return 是否为公共存储文件
     */
    public static boolean isPublicStorageFile(File file) {
        Object proxyResult = PatchProxy.applyOneRefs(file, (Object)null, ImageDecoder.class, "10");
        if (proxyResult != PatchProxyResult.class) {
            return (Boolean)proxyResult;
        }

        // True only on API 30+ for paths under the external storage root that are not inside the
        // app's external files dir, external cache dir or internal files dir; a file in the root's
        // DCIM folder qualifies, one in getExternalCacheDir() does not.
        if (Build.VERSION.SDK_INT >= 30 && file.getAbsolutePath().startsWith(Environment.getExternalStorageDirectory().getAbsolutePath())) {
            String absolutePath = file.getAbsolutePath();
            return !absolutePath.startsWith(App.Companion.requireInstance().getApplication().getExternalFilesDir((String)null).getAbsolutePath()) && !file.getAbsolutePath().startsWith(App.Companion.requireInstance().getApplication().getExternalCacheDir().getAbsolutePath()) && !file.getAbsolutePath().startsWith(App.Companion.requireInstance().getApplication().getFilesDir().getAbsolutePath());
        } else {
            return false;
        }
    }

    /**
     * 计算不超过指定值的最大2的幂次方（至少为1）
     * @param value 输入值
     */
    public static int floorPowerOfTwo(int value) {
        int result;
        // Doubles from 1 while the next power still fits: 6 gives 4, 8 gives 8, and 0 or a
        // negative value gives 1, which BitmapFactory treats as no subsampling.
        for(result = 1; result * 2 <= value; result *= 2) {
        }

        return result;
    }
}
