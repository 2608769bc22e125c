// Stand-in for the video editor engine's project helpers: builds projects from files and works out their sizes.
package com.kwai.video.minecraft.model;

import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.kwai.video.editorsdk2.EditorSdk2Utils;
import com.kwai.video.editorsdk2.RenderPosDetail;
import com.kwai.video.minecraft.model.nano.Minecraft;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

public final class EditorSdk2UtilsV2 {

    private static final String[] IMAGE_SUFFIXES = {".jpg", ".jpeg", ".png", ".webp", ".bmp", ".heic", ".heif"};

    private static volatile boolean sImageSaveStrategyEnabled;

    private EditorSdk2UtilsV2() {
    }

    /** A project with one track asset for the file, its size and duration probed from the file. */
    public static EditorSdk2V2.VideoEditorProject createProjectWithFile(String path) throws IOException {
        File file = new File(path);
        if (!file.exists()) {
            throw new IOException("file not found: " + path);
        }
        EditorSdk2V2.TrackAsset asset = new EditorSdk2V2.TrackAsset();
        asset.setAssetPath(path);
        asset.setAssetId(System.nanoTime());
        probe(asset, path);
        EditorSdk2V2.VideoEditorProject project = new EditorSdk2V2.VideoEditorProject();
        project.addTrackAssets(asset);
        return project;
    }

    private static void probe(EditorSdk2V2.TrackAsset asset, String path) {
        if (isSingleImagePath(path)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            asset.mWidth = Math.max(options.outWidth, 0);
            asset.mHeight = Math.max(options.outHeight, 0);
            asset.mImage = true;
            return;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            int w = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int h = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            int rotation = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            boolean swap = rotation == 90 || rotation == 270;
            asset.mWidth = swap ? h : w;
            asset.mHeight = swap ? w : h;
            asset.mDuration = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000.0;
        } catch (RuntimeException e) {
            asset.mWidth = 0;
            asset.mHeight = 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing to release
            }
        }
    }

    private static int parseInt(@Nullable String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static boolean isSingleImagePath(@Nullable String path) {
        if (path == null) {
            return false;
        }
        String lower = path.toLowerCase(Locale.US);
        for (String suffix : IMAGE_SUFFIXES) {
            if (lower.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isSingleImageProject(@Nullable EditorSdk2V2.VideoEditorProject project) {
        return project != null && project.trackAssetsSize() == 1 && project.trackAssets(0).isImage();
    }

    /** The widest asset decides the project width. */
    public static int getComputedWidth(@Nullable EditorSdk2V2.VideoEditorProject project) {
        if (project == null) {
            return 0;
        }
        int width = 0;
        for (int i = 0; i < project.trackAssetsSize(); i++) {
            width = Math.max(width, project.trackAssets(i).width());
        }
        return width;
    }

    public static int getComputedHeight(@Nullable EditorSdk2V2.VideoEditorProject project) {
        if (project == null) {
            return 0;
        }
        int height = 0;
        for (int i = 0; i < project.trackAssetsSize(); i++) {
            height = Math.max(height, project.trackAssets(i).height());
        }
        return height;
    }

    /** Sum of the asset durations, in seconds. */
    public static double getComputedDuration(@Nullable EditorSdk2V2.VideoEditorProject project) {
        if (project == null) {
            return 0;
        }
        double duration = 0;
        for (int i = 0; i < project.trackAssetsSize(); i++) {
            duration += project.trackAssets(i).duration();
        }
        return duration;
    }

    /**
     * Which track asset shows at the project position (seconds), with the matching time of that
     * asset's media. Assets play one after another for their durations; a position past the last
     * asset or before 0 gives index -1 and error code -1.
     */
    public static RenderPosDetail renderPosDetailOfRenderPos(EditorSdk2V2.VideoEditorProject project, double renderPos) {
        if (project == null || renderPos < 0) {
            return new RenderPosDetail(renderPos, -1, 0, -1, "render pos out of project");
        }
        double assetStart = 0;
        int count = project.trackAssetsSize();
        for (int i = 0; i < count; i++) {
            double duration = project.trackAssets(i).duration();
            // The last asset also holds the position at exactly the project end.
            if (renderPos < assetStart + duration || (i == count - 1 && renderPos <= assetStart + duration)) {
                return new RenderPosDetail(renderPos, i, renderPos - assetStart, 0, "");
            }
            assetStart += duration;
        }
        return new RenderPosDetail(renderPos, -1, 0, -1, "render pos out of project");
    }

    /** The template clip of a template timeline; null for no timeline or one not made from a template. */
    @Nullable
    public static Minecraft.TemplateClip getTemplateClipFromTimeline(@Nullable MutableTimeline timeline) {
        return timeline == null ? null : timeline.templateClip;
    }

    /** The media file a clip plays. */
    public static String getPathOfAVClip(Minecraft.KSAVClip clip) {
        return clip == null ? "" : clip.path;
    }

    public static int getTrackAssetWidth(EditorSdk2V2.TrackAsset asset) {
        return asset == null ? 0 : asset.width();
    }

    public static int getTrackAssetHeight(EditorSdk2V2.TrackAsset asset) {
        return asset == null ? 0 : asset.height();
    }

    /**
     * The export size: the project's size scaled down (keeping the aspect ratio) so its short side
     * is at most the short side of the limit and its long side at most the long side. Even sizes.
     */
    public static Pair<Integer, Integer> getExportSize(EditorSdk2V2.VideoEditorProject project,
            int maxWidth, int maxHeight) {
        int width = project.projectOutputWidth() > 0 ? project.projectOutputWidth() : getComputedWidth(project);
        int height = project.projectOutputHeight() > 0 ? project.projectOutputHeight() : getComputedHeight(project);
        if (width <= 0 || height <= 0) {
            return new Pair<>(maxWidth, maxHeight);
        }
        int limitShort = Math.min(maxWidth, maxHeight);
        int limitLong = Math.max(maxWidth, maxHeight);
        double scale = 1.0;
        if (limitShort > 0 && limitLong > 0) {
            scale = Math.min(1.0, Math.min((double) limitShort / Math.min(width, height),
                    (double) limitLong / Math.max(width, height)));
        }
        return new Pair<>(even((int) Math.round(width * scale)), even((int) Math.round(height * scale)));
    }

    private static int even(int value) {
        return Math.max(2, value - (value % 2));
    }

    public static int getLimitedWidth(int width, int height, EditorSdk2Utils.PreviewSizeLimitation limitation) {
        return limit(width, height, limitation)[0];
    }

    public static int getLimitedHeight(int width, int height, EditorSdk2Utils.PreviewSizeLimitation limitation) {
        return limit(width, height, limitation)[1];
    }

    private static int[] limit(int width, int height, EditorSdk2Utils.PreviewSizeLimitation limitation) {
        int maxShort = limitation == null ? 0 : limitation.getMaxShortEdge();
        if (maxShort <= 0 || width <= 0 || height <= 0 || Math.min(width, height) <= maxShort) {
            return new int[]{width, height};
        }
        double scale = (double) maxShort / Math.min(width, height);
        return new int[]{even((int) Math.round(width * scale)), even((int) Math.round(height * scale))};
    }

    public static boolean isImageSaveStrategyEnabled() {
        return sImageSaveStrategyEnabled;
    }

    /** Sets inSampleSize so a decoded bitmap is not larger than width x height. */
    public static void limitBitmapOptionsWidthAndHeight(BitmapFactory.Options options, int width, int height,
            boolean keepAspectRatio) {
        if (options == null || width <= 0 || height <= 0 || options.outWidth <= 0 || options.outHeight <= 0) {
            return;
        }
        int sample = 1;
        while (options.outWidth / (sample * 2) >= width
                && (keepAspectRatio || options.outHeight / (sample * 2) >= height)
                && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inSampleSize = sample;
    }
    /**
     * Writes the ARGB_8888 bitmap into i420 as planar YUV 4:2:0 (BT.601 limited range) of
     * sizeOut's width and height: Y plane, then U, then V. Rows and columns past the bitmap's edge
     * repeat its last pixel. Returns false when an argument is missing or the buffer is too small.
     */
    public static boolean ConvertBitmapToI420ByteBuffer(java.nio.ByteBuffer i420, com.kwai.video.minecraft.model.nano.Minecraft.Size sizeOut,
            android.graphics.Bitmap bitmap, int frameIndex) {
        if (i420 == null || sizeOut == null || bitmap == null || bitmap.isRecycled()) {
            return false;
        }
        int w = sizeOut.width();
        int h = sizeOut.height();
        int bw = bitmap.getWidth();
        int bh = bitmap.getHeight();
        if (w <= 0 || h <= 0 || bw <= 0 || bh <= 0) {
            return false;
        }
        int ySize = w * h;
        int cw = (w + 1) / 2;
        int ch = (h + 1) / 2;
        if (i420.capacity() < ySize + 2 * cw * ch) {
            return false;
        }
        int[] row = new int[bw];
        for (int y = 0; y < h; y++) {
            bitmap.getPixels(row, 0, bw, 0, Math.min(y, bh - 1), bw, 1);
            for (int x = 0; x < w; x++) {
                int c = row[Math.min(x, bw - 1)];
                int r = (c >> 16) & 0xff;
                int g = (c >> 8) & 0xff;
                int b = c & 0xff;
                i420.put(y * w + x, (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16));
                if ((y & 1) == 0 && (x & 1) == 0) {
                    int ci = (y / 2) * cw + x / 2;
                    i420.put(ySize + ci, (byte) (((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128));
                    i420.put(ySize + cw * ch + ci, (byte) (((112 * r - 94 * g - 18 * b + 128) >> 8) + 128));
                }
            }
        }
        return true;
    }
}
