package albumimage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;

import androidx.annotation.Nullable;

import java.io.File;

/**
 * Small bitmaps of local media for album lists: a video gives its first frame, an image is
 * decoded down-sampled so that its shorter side is close to (not below) the requested size.
 */
public final class ThumbnailLoader {

    private ThumbnailLoader() {
    }

    /** The thumbnail, or null when the file is missing or cannot be decoded; size 0 means full size. */
    @Nullable
    public static Bitmap loadThumbnail(File file, int size) {
        if (file == null || !file.exists()) {
            return null;
        }
        String name = file.getName().toLowerCase();
        if (name.endsWith(".mp4") || name.endsWith(".mov") || name.endsWith(".3gp") || name.endsWith(".mkv")) {
            return loadVideoFrame(file, size);
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize(Math.min(bounds.outWidth, bounds.outHeight), size);
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    private static int sampleSize(int shortSide, int target) {
        int sample = 1;
        if (target <= 0) {
            return sample;
        }
        while (shortSide / (sample * 2) >= target) {
            sample *= 2;
        }
        return sample;
    }

    @Nullable
    private static Bitmap loadVideoFrame(File file, int size) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            Bitmap frame = retriever.getFrameAtTime(0);
            if (frame == null || size <= 0) {
                return frame;
            }
            int shortSide = Math.min(frame.getWidth(), frame.getHeight());
            if (shortSide <= size) {
                return frame;
            }
            float scale = size / (float) shortSide;
            Bitmap scaled = Bitmap.createScaledBitmap(frame, Math.round(frame.getWidth() * scale),
                    Math.round(frame.getHeight() * scale), true);
            if (scaled != frame) {
                frame.recycle();
            }
            return scaled;
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing to release
            }
        }
    }
}
