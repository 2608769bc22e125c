package com.kwai.video.editorsdk2.model.nano;

import com.kwai.video.editorsdk2.model.ImmutableArray;
import com.kwai.video.editorsdk2.model.ModelBase;
import com.kwai.video.editorsdk2.model.NativeObjectManager;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Fields of an interface are implicitly public static final. These ints are compile-time constants
 * that javac copies into each class that reads them. A changed value reaches a caller only when
 * that caller is recompiled. Values already stored or sent keep the number they were written with.
 * Numbers repeat across groups: 1 is SEEK_TYPE_CONTINUOUS, SKIP_ENCODE, THUMBNAIL_BUSINESS and
 * PREVIEW_EVENT_SEEKING. A bare int only has meaning together with the group it came from.
 */
public interface EditorSdk2 {
    public static final int PREVIEW_EVENT_SEEKING = 1;
    public static final int PREVIEW_EVENT_SET_CUTOUT_TEMPLATE = 21;
    public static final int PREVIEW_EVENT_SET_TIMELINE = 26;
    public static final int PREVIEW_EVENT_TIMELINE_FRAME_DUMPED = 23;
    public static final int PREVIEW_EVENT_TIMELINE_UPDATE = 22;
    public static final int PREVIEW_EVENT_TIME_UPDATE = 2;
    public static final int PREVIEW_EVENT_WAITING = 7;
    public static final int PRIVATE_ERROR_TYPE_SIGNAL = 10001;
    public static final int PROBED_CODEC_ID_AAC = 3;
    public static final int PROBED_CODEC_ID_H264 = 1;
    public static final int PROBED_CODEC_ID_HEVC = 2;
    public static final int PROBED_CODEC_ID_MP3 = 4;
    public static final int PROBED_CODEC_ID_UNKNOWN = 0;
    public static final int PROBED_FILE_FORMAT_MP4 = 1;
    public static final int PROBED_FILE_FORMAT_UNKNOWN = 0;
    /**
     * Every other render flag is a single power of two, so flags are combined with | and tested
     * with &. Together they use every bit from 1 up to 67108864 (1 << 26), so a new single-bit
     * flag needs 134217728 (1 << 27) or higher. A reused bit would make two flags
     * indistinguishable. RENDER_FLAG_NONE is 0 and adds nothing when OR-ed in.
     */
    public static final int RENDER_FLAG_BLUR_PADDING_AREA = 128;
    public static final int RENDER_FLAG_CENTER = 2048;
    public static final int RENDER_FLAG_FILL = 16;
    public static final int RENDER_FLAG_FIT = 32;
    public static final int RENDER_FLAG_FLIP_VERTICAL = 512;
    public static final int RENDER_FLAG_FORCE_TRACK_ASSET_FILL = 1024;
    public static final int RENDER_FLAG_IS_PREVIEW = 4;
    public static final int RENDER_FLAG_IS_SW_ENCODER = 4194304;
    public static final int RENDER_FLAG_IS_THUMBNAIL = 1048576;
    public static final int RENDER_FLAG_MARGIN_AREA_USE_STRETCH = 64;
    public static final int RENDER_FLAG_NONE = 0;
    public static final int RENDER_FLAG_NOT_USE_MIPMAP = 256;
    public static final int RENDER_FLAG_NO_AE_EFFECT = 262144;
    public static final int RENDER_FLAG_NO_AI_DYEING_HAIR_EFFECT = 16777216;
    public static final int RENDER_FLAG_NO_AI_RELIGHT_EFFECT = 8388608;
    public static final int RENDER_FLAG_NO_BEAUTY = 8192;
    public static final int RENDER_FLAG_NO_BODYSLIMMING = 16384;
    public static final int RENDER_FLAG_NO_COLOR_FILTER = 8;
    public static final int RENDER_FLAG_NO_FACEMAGIC = 65536;
    public static final int RENDER_FLAG_NO_LANCZOS = 2097152;
    public static final int RENDER_FLAG_NO_LUT_AND_ADJUST = 33554432;
    public static final int RENDER_FLAG_NO_MAKEUP = 32768;
    public static final int RENDER_FLAG_NO_MOSAIC_FILTER = 67108864;
    public static final int RENDER_FLAG_NO_VISUAL_EFFECT = 2;
    /**
     * 122880 is not a single bit. It is 8192 + 16384 + 32768 + 65536, the union of
     * RENDER_FLAG_NO_BEAUTY, RENDER_FLAG_NO_BODYSLIMMING, RENDER_FLAG_NO_MAKEUP and
     * RENDER_FLAG_NO_FACEMAGIC. OR-ing it in sets all four bits. The test (flags &
     * RENDER_FLAG_NO_WESTEROS) != 0 is true when any one of the four is set; (flags &
     * RENDER_FLAG_NO_WESTEROS) == RENDER_FLAG_NO_WESTEROS is true only when all four are. If any
     * of the four changes, this value must stay equal to their sum.
     */
    public static final int RENDER_FLAG_NO_WESTEROS = 122880;
    public static final int RENDER_FLAG_ONLY_BACKGROUND_PADDING = 131072;
    public static final int RENDER_FLAG_PADDING_AREA_USE_STRETCH = 1;
    public static final int RENDER_FLAG_RENDER_WHEN_DIRTY = 524288;
    public static final int RENDER_FLAG_REPEAT = 4096;
    public static final int RENDER_GRAPH_BACKEND_CGE_CORE = 4;
    public static final int RENDER_GRAPH_BACKEND_DEFAULT = 0;
    public static final int RENDER_GRAPH_BACKEND_KGPU = 2;
    public static final int RENDER_GRAPH_BACKEND_OFF = 1;
    public static final int RENDER_GRAPH_BACKEND_OPENGL = 3;
    public static final int RENDER_STAGE_ORIGINAL_FRAME = 0;
    public static final int RENDER_STAGE_PROCESSED_FRAME = 1;
    public static final int REQUEST_TYPE_NONE = 0;
    public static final int REQUEST_TYPE_ORIGINAL_FRAME_CONFIG = 1;
    public static final int REQUEST_TYPE_ORIGINAL_FRAME_DATA = 2;
    public static final int REQUEST_TYPE_PROCESSED_FRAME_CONFIG = 3;
    public static final int REQUEST_TYPE_PROCESSED_FRAME_DATA = 4;
    /**
     * The Android and iOS scenery sets reuse the same numbers. For example, 3 is both
     * SCENERY_TYPE_ANDROID_TEMPLATE_IMPORT and SCENERY_TYPE_IOS_DRAFT_LOCAL, so the platform must
     * be known before a value can be read. 0 is the NONE value in both sets.
     */
    public static final int SCENERY_TYPE_ANDROID_ABS_PHOTO = 12;
    public static final int SCENERY_TYPE_ANDROID_ASSET_EXPORT = 9;
    public static final int SCENERY_TYPE_ANDROID_CLIPKIT_AICUT = 14;
    public static final int SCENERY_TYPE_ANDROID_CLIPKIT_TEMPLATE_IMPORT = 13;
    public static final int SCENERY_TYPE_ANDROID_IM_MESSAGE = 8;
    public static final int SCENERY_TYPE_ANDROID_LIVE_AVATAR = 2;
    public static final int SCENERY_TYPE_ANDROID_LIVE_PHOTO_COMMENT = 15;
    public static final int SCENERY_TYPE_ANDROID_MAIN = 1;
    public static final int SCENERY_TYPE_ANDROID_NONE = 0;
    public static final int SCENERY_TYPE_ANDROID_PHOTO_DOWNLOAD = 7;
    public static final int SCENERY_TYPE_ANDROID_PHOTO_MOVIE = 5;
    public static final int SCENERY_TYPE_ANDROID_RXSDK_EXPORT = 6;
    public static final int SCENERY_TYPE_ANDROID_SHARE_NORMAL = 4;
    public static final int SCENERY_TYPE_ANDROID_TEMPLATE_IMPORT = 3;
    public static final int SCENERY_TYPE_ANDROID_USER_MOOD = 10;
    public static final int SCENERY_TYPE_ANDROID_WATERMARK = 11;
    public static final int SCENERY_TYPE_IOS_DRAFT_LOCAL = 3;
    public static final int SCENERY_TYPE_IOS_IMAGE_LOCAL_VIDEO = 8;
    public static final int SCENERY_TYPE_IOS_IM_VIDEO_SHARE = 5;
    public static final int SCENERY_TYPE_IOS_LIVE_PHOTO = 7;
    public static final int SCENERY_TYPE_IOS_MAIN = 1;
    public static final int SCENERY_TYPE_IOS_MOOD_SHARE = 6;
    public static final int SCENERY_TYPE_IOS_MOVIE_PHOTO_LOCAL = 2;
    public static final int SCENERY_TYPE_IOS_NONE = 0;
    public static final int SCENERY_TYPE_IOS_TEMPLATE_IMPORT = 9;
    public static final int SCENERY_TYPE_IOS_WATERMARK_LOCAL = 4;
    /**
     * SEEK_DIRECTION_NO_MOVE is 0, the default an int field has before it is set.
     */
    public static final int SEEK_DIRECTION_BACKWARD = 2;
    public static final int SEEK_DIRECTION_FORWARD = 1;
    public static final int SEEK_DIRECTION_NO_MOVE = 0;
    public static final int SEEK_TYPE_CONTINUOUS = 1;
    public static final int SEEK_TYPE_INTERNAL = 2;
    public static final int SEEK_TYPE_NORMAL = 0;
    public static final int SKIP_ENCODE = 1;
    public static final int THUMBNAIL_BUSINESS = 1;
    public static final int TYPE_HW_ENCODE = 1;
    public static final int TYPE_HW_HEVC_ENCODE = 3;
    public static final int TYPE_SKIP_TRANSCODE = 2;
    /**
     * TYPE_SW_ENCODE is 0, the value an unset int field already holds. The hardware types are
     * nonzero.
     */
    public static final int TYPE_SW_ENCODE = 0;
    public static final int UNKNOWN_BUSINESS = 4;
    public static final int VIDEO_ENCODER_TYPE_DEFAULT = 0;
    public static final int VIDEO_ENCODER_TYPE_FFMPEG_C264ENC = 4;
    public static final int VIDEO_ENCODER_TYPE_FFMPEG_MJPEG = 3;
    public static final int VIDEO_ENCODER_TYPE_MEDIACODEC = 5;
    public static final int VIDEO_ENCODER_TYPE_MEDIACODEC_HEVC = 7;
    public static final int VIDEO_ENCODER_TYPE_VIDEOTOOLBOX = 2;
    public static final int VIDEO_ENCODER_TYPE_VIDEOTOOLBOX_HEVC = 6;
    public static final int VIDEO_ENCODER_TYPE_X264 = 1;
    public static final int VIDEO_TYPE_AICUT = 11;
    public static final int VIDEO_TYPE_ALBUM_MOVIE = 17;
    public static final int VIDEO_TYPE_ANNUAL_ALBUM = 28;
    public static final int VIDEO_TYPE_ATLAS_PICTURE = 30;
    public static final int VIDEO_TYPE_CAMERA = 4;
    public static final int VIDEO_TYPE_CAMERA_IMAGE = 6;
    public static final int VIDEO_TYPE_CUT_OUT = 8;
    public static final int VIDEO_TYPE_DRAFT_POST = 23;
    public static final int VIDEO_TYPE_DRAFT_SAVE_LOACL = 41;
    public static final int VIDEO_TYPE_GIF = 9;
    public static final int VIDEO_TYPE_IMAGE_STATUS = 7;
    public static final int VIDEO_TYPE_IMPORT = 1;
    public static final int VIDEO_TYPE_IM_VIDEO_MESSAGE = 27;
    public static final int VIDEO_TYPE_KTV_MV = 14;
    public static final int VIDEO_TYPE_KTV_SONG = 15;
    public static final int VIDEO_TYPE_KTV_SONG_SINGLE_PICTURE = 18;
    public static final int VIDEO_TYPE_LIVE_AVATAR = 40;
    public static final int VIDEO_TYPE_LIVE_PHOTO = 31;
    public static final int VIDEO_TYPE_LIVE_PHOTO_COMMENT = 38;
    public static final int VIDEO_TYPE_LOCAL_ATLAS_ANIM = 36;
    public static final int VIDEO_TYPE_LOCAL_ATLAS_KADIAN = 35;
    public static final int VIDEO_TYPE_LOCAL_LIVE_PHOTO = 34;
    public static final int VIDEO_TYPE_LOCAL_LONG_PICTURE = 37;
    public static final int VIDEO_TYPE_LOCAL_PICTURE = 33;
    public static final int VIDEO_TYPE_LONG_PICTURE = 29;
    public static final int VIDEO_TYPE_LONG_VIDEO = 16;
    public static final int VIDEO_TYPE_MUSIC_RECREATION = 24;
    public static final int VIDEO_TYPE_MV = 5;
    public static final int VIDEO_TYPE_NONE = 0;
    public static final int VIDEO_TYPE_NORMAL = 19;
    public static final int VIDEO_TYPE_PERSONAL_BAG = 12;
    public static final int VIDEO_TYPE_PHOTO_MOVIE = 3;
    public static final int VIDEO_TYPE_PICTURE_RECREATION = 21;
    public static final int VIDEO_TYPE_PUZZLE_HAS_LIVEP = 43;
    public static final int VIDEO_TYPE_PUZZLE_ONLY_IMAGE = 42;
    public static final int VIDEO_TYPE_RECREATION = 20;
    public static final int VIDEO_TYPE_REEDIT = 22;
    public static final int VIDEO_TYPE_SAY_STH = 13;
    public static final int VIDEO_TYPE_SINGLE_PICTURE = 2;
    public static final int VIDEO_TYPE_SPARK_PICTURE_TEMPLATE = 44;
    public static final int VIDEO_TYPE_STORY_MOOD_PICTURE = 25;
    public static final int VIDEO_TYPE_STORY_MOOD_VIDEO = 26;
    public static final int VIDEO_TYPE_TEXT_TAB_PICTURE_WITH_BG = 39;
    public static final int VIDEO_TYPE_USER_MOOD = 32;
    public static final int VIDEO_TYPE_WATERMARK = 10;
    public static final int VQE_EVENT_CANCELED = 1;
    public static final int VQE_EVENT_ERROR = 2;
    public static final int VQE_EVENT_SUCCESS = 0;
    public static final int VQE_EVENT_UPDATE_PROGRESS = 3;
    public static final int VQE_TASK_CAMERA = 3;
    public static final int VQE_TASK_FEED_BACK = 2;
    public static final int VQE_TASK_PREVIEW = 1;
    public static final int VQE_TASK_TRANSCODE = 0;
    public static final int WEBP_ENCODE = 3;

    /**
     * This class is a Java handle to a native stats object. Every getter and setter goes through
     * nativeRef on each call. No value is cached in a Java field, so two reads can differ if the
     * native object changes in between.
     */
    public static final class PrivateVideoQualityEvaluateTaskStats extends ModelBase {
        /**
         * This is an instance method, unlike the static natives below. It runs from the
         * no-argument constructor before nativeRef has been assigned.
         */
        public final native long native_create();

        public static native void native_destroy(long nativeRef);

        public long nativeRef;

        /**
         * Allocates a fresh native object and registers it with NativeObjectManager together with
         * this wrapper.
         */
        public PrivateVideoQualityEvaluateTaskStats() {
            this.nativeRef = native_create();
            NativeObjectManager.register(this, this.nativeRef);
        }

        /**
         * Adopts an existing handle instead of allocating one, and registers it here as well.
         * Wrapping the same handle in two wrappers registers it twice.
         */
        public PrivateVideoQualityEvaluateTaskStats(long nativeRef) {
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        /**
         * Native methods are bound to native code by class, name and parameter types. Renaming any
         * of them, or changing a parameter type, breaks that binding even if every Java caller is
         * updated.
         */
        public static native void native_clear(long nativeRef);

        public static native PrivateVideoQualityEvaluateTaskStats native_clone(long nativeRef);

        public static native double native_convertAvframeCost(long nativeRef);

        public static native double native_convertAvframeMax(long nativeRef);

        public static native double native_decodeCost(long nativeRef);

        public static native double native_decodeCostMax(long nativeRef);

        public static native ArrayList<PrivateDecoderStats> native_decoderStats(long nativeRef);

        public static native PrivateDecoderStats native_decoderStats_getItem(long nativeRef, int index);

        public static native void native_decoderStats_setItem(long nativeRef, int index, PrivateDecoderStats stats);

        public static native int native_decoderStats_size(long nativeRef);

        public static native double native_encodeCost(long nativeRef);

        public static native double native_encodeCostMax(long nativeRef);

        public static native long native_exportHeight(long nativeRef);

        public static native long native_exportWidth(long nativeRef);

        public static native long native_frameCount(long nativeRef);

        public static native boolean native_hasUnsupportEdit(long nativeRef);

        public static native long native_outputFileSize(long nativeRef);

        public static native void native_setConvertAvframeCost(long nativeRef, double cost);

        public static native void native_setConvertAvframeMax(long nativeRef, double max);

        public static native void native_setDecodeCost(long nativeRef, double cost);

        public static native void native_setDecodeCostMax(long nativeRef, double max);

        public static native void native_setDecoderStats(long nativeRef, ArrayList<PrivateDecoderStats> stats);

        public static native void native_setEncodeCost(long nativeRef, double cost);

        public static native void native_setEncodeCostMax(long nativeRef, double max);

        public static native void native_setExportHeight(long nativeRef, long height);

        public static native void native_setExportWidth(long nativeRef, long width);

        public static native void native_setFrameCount(long nativeRef, long frameCount);

        public static native void native_setHasUnsupportEdit(long nativeRef, boolean hasUnsupportEdit);

        public static native void native_setOutputFileSize(long nativeRef, long size);

        public static native void native_setTaskCost(long nativeRef, double cost);

        public static native void native_setTimelineDescription(long nativeRef, String description);

        /**
         * The "Trancode" spelling is part of the native binding and is used the same way by the
         * getter and setter. It has to stay identical on both the Java and native sides.
         */
        public static native void native_setTrancodeCost(long nativeRef, double cost);

        public static native void native_setX264Param(long nativeRef, String param);

        public static native void native_setX264Preset(long nativeRef, String preset);

        public static native double native_taskCost(long nativeRef);

        public static native String native_timelineDescription(long nativeRef);

        public static native double native_trancodeCost(long nativeRef);

        public static native String native_x264Param(long nativeRef);

        public static native String native_x264Preset(long nativeRef);

        public void clear() {
            native_clear(this.nativeRef);
        }

        @Override
        public PrivateVideoQualityEvaluateTaskStats clone() {
            return native_clone(this.nativeRef);
        }

        public double convertAvframeCost() {
            return native_convertAvframeCost(this.nativeRef);
        }

        public double convertAvframeMax() {
            return native_convertAvframeMax(this.nativeRef);
        }

        public double decodeCost() {
            return native_decodeCost(this.nativeRef);
        }

        public double decodeCostMax() {
            return native_decodeCostMax(this.nativeRef);
        }

        /**
         * Each call asks native code for the current list and wraps it in a new ImmutableArray. To
         * see later changes, call this again.
         */
        public ImmutableArray<PrivateDecoderStats> decoderStats() {
            return new ImmutableArray<>(native_decoderStats(this.nativeRef), PrivateDecoderStats.class);
        }

        /**
         * The index is passed straight to native code with no check on the Java side. Keep it from
         * 0 to decoderStatsSize() - 1.
         */
        public PrivateDecoderStats decoderStats(int index) {
            return native_decoderStats_getItem(this.nativeRef, index);
        }

        /**
         * Same rule as the getter: the index is not checked here and must lie from 0 to
         * decoderStatsSize() - 1.
         */
        public void decoderStatsSetItem(int index, PrivateDecoderStats stats) {
            native_decoderStats_setItem(this.nativeRef, index, stats);
        }

        public int decoderStatsSize() {
            return native_decoderStats_size(this.nativeRef);
        }

        public double encodeCost() {
            return native_encodeCost(this.nativeRef);
        }

        public double encodeCostMax() {
            return native_encodeCostMax(this.nativeRef);
        }

        public long exportHeight() {
            return native_exportHeight(this.nativeRef);
        }

        public long exportWidth() {
            return native_exportWidth(this.nativeRef);
        }

        public long frameCount() {
            return native_frameCount(this.nativeRef);
        }

        public boolean hasUnsupportEdit() {
            return native_hasUnsupportEdit(this.nativeRef);
        }

        public long outputFileSize() {
            return native_outputFileSize(this.nativeRef);
        }

        public void setConvertAvframeCost(double cost) {
            native_setConvertAvframeCost(this.nativeRef, cost);
        }

        public void setConvertAvframeMax(double max) {
            native_setConvertAvframeMax(this.nativeRef, max);
        }

        public void setDecodeCost(double cost) {
            native_setDecodeCost(this.nativeRef, cost);
        }

        public void setDecodeCostMax(double max) {
            native_setDecodeCostMax(this.nativeRef, max);
        }

        public void setDecoderStats(ImmutableArray<PrivateDecoderStats> immutableArray) {
            // getArrayList() is called on the argument, so a null ImmutableArray throws
            // NullPointerException before any native call.
            native_setDecoderStats(this.nativeRef, immutableArray.getArrayList());
        }

        public void setDecoderStats(PrivateDecoderStats[] stats) {
            // Arrays.asList returns a fixed-size list that is not a java.util.ArrayList. It is
            // copied into one because native_setDecoderStats declares ArrayList. A null array
            // throws NullPointerException here. Null elements are copied through as they are.
            native_setDecoderStats(this.nativeRef, new ArrayList<>(Arrays.asList(stats)));
        }

        public void setEncodeCost(double cost) {
            native_setEncodeCost(this.nativeRef, cost);
        }

        public void setEncodeCostMax(double max) {
            native_setEncodeCostMax(this.nativeRef, max);
        }

        public void setExportHeight(long height) {
            native_setExportHeight(this.nativeRef, height);
        }

        public void setExportWidth(long width) {
            native_setExportWidth(this.nativeRef, width);
        }

        public void setFrameCount(long frameCount) {
            native_setFrameCount(this.nativeRef, frameCount);
        }

        public void setHasUnsupportEdit(boolean hasUnsupportEdit) {
            native_setHasUnsupportEdit(this.nativeRef, hasUnsupportEdit);
        }

        public void setOutputFileSize(long size) {
            native_setOutputFileSize(this.nativeRef, size);
        }

        public void setTaskCost(double cost) {
            native_setTaskCost(this.nativeRef, cost);
        }

        public void setTimelineDescription(String description) {
            native_setTimelineDescription(this.nativeRef, description);
        }

        public void setTrancodeCost(double cost) {
            native_setTrancodeCost(this.nativeRef, cost);
        }

        public void setX264Param(String param) {
            native_setX264Param(this.nativeRef, param);
        }

        public void setX264Preset(String preset) {
            native_setX264Preset(this.nativeRef, preset);
        }

        public double taskCost() {
            return native_taskCost(this.nativeRef);
        }

        public String timelineDescription() {
            return native_timelineDescription(this.nativeRef);
        }

        public double trancodeCost() {
            return native_trancodeCost(this.nativeRef);
        }

        public String x264Param() {
            return native_x264Param(this.nativeRef);
        }

        public String x264Preset() {
            return native_x264Preset(this.nativeRef);
        }
    }

    /**
     * Native-backed holder of two paths and a clip range. As in the stats class, every accessor
     * reads or writes the native object on each call.
     */
    public static final class MREffectStageOneParam extends ModelBase {
        public final native long native_create();

        public static native void native_destroy(long nativeRef);

        public long nativeRef;

        public MREffectStageOneParam() {
            this.nativeRef = native_create();
            NativeObjectManager.register(this, this.nativeRef);
        }

        public MREffectStageOneParam(long nativeRef) {
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void native_clear(long nativeRef);

        public static native MREffectStageOneParam native_clone(long nativeRef);

        public static native String native_filePath(long nativeRef);

        public static native String native_projectFilePath(long nativeRef);

        public static native void native_setFilePath(long nativeRef, String filePath);

        public static native void native_setProjectFilePath(long nativeRef, String projectFilePath);

        public void clear() {
            native_clear(this.nativeRef);
        }

        @Override
        public MREffectStageOneParam clone() {
            return native_clone(this.nativeRef);
        }

        /**
         * The TimeRange comes back from native_clipRange, declared at the end of this class, and
         * is not kept in any field of this wrapper.
         */
        public TimeRange clipRange() {
            return native_clipRange(this.nativeRef);
        }

        public String filePath() {
            return native_filePath(this.nativeRef);
        }

        public String projectFilePath() {
            return native_projectFilePath(this.nativeRef);
        }

        /**
         * The TimeRange object is handed to native code. Nothing on the Java side keeps a
         * reference to it.
         */
        public void setClipRange(TimeRange timeRange) {
            native_setClipRange(this.nativeRef, timeRange);
        }

        public void setFilePath(String filePath) {
            native_setFilePath(this.nativeRef, filePath);
        }

        public void setProjectFilePath(String projectFilePath) {
            native_setProjectFilePath(this.nativeRef, projectFilePath);
        }

        public static native TimeRange native_clipRange(long nativeRef);

        public static native void native_setClipRange(long nativeRef, TimeRange timeRange);
    }

    /**
     * Native-backed GOP summary. frameCount is an int here, while
     * PrivateVideoQualityEvaluateTaskStats holds frameCount as a long, so copying between them can
     * narrow the value.
     */
    public static final class VideoGopMsg extends ModelBase {
        public final native long native_create();

        public static native void native_destroy(long nativeRef);

        public long nativeRef;

        public VideoGopMsg() {
            this.nativeRef = native_create();
            NativeObjectManager.register(this, this.nativeRef);
        }

        public VideoGopMsg(long nativeRef) {
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native long native_duration(long nativeRef);

        public static native int native_frameCount(long nativeRef);

        public static native long native_gopAvg(long nativeRef);

        public static native long native_gopMax(long nativeRef);

        public static native void native_setDuration(long nativeRef, long duration);

        public static native void native_setFrameCount(long nativeRef, int frameCount);

        public static native void native_setGopAvg(long nativeRef, long gopAvg);

        public static native void native_setGopMax(long nativeRef, long gopMax);

        /**
         * native_clear is declared at the end of this class. It acts on the native object only;
         * nativeRef itself is unchanged, so the wrapper stays usable.
         */
        public void clear() {
            native_clear(this.nativeRef);
        }

        @Override
        public VideoGopMsg clone() {
            return native_clone(this.nativeRef);
        }

        public long duration() {
            return native_duration(this.nativeRef);
        }

        public int frameCount() {
            return native_frameCount(this.nativeRef);
        }

        public long gopAvg() {
            return native_gopAvg(this.nativeRef);
        }

        public long gopMax() {
            return native_gopMax(this.nativeRef);
        }

        public void setDuration(long duration) {
            native_setDuration(this.nativeRef, duration);
        }

        public void setFrameCount(int frameCount) {
            native_setFrameCount(this.nativeRef, frameCount);
        }

        public void setGopAvg(long gopAvg) {
            native_setGopAvg(this.nativeRef, gopAvg);
        }

        public void setGopMax(long gopMax) {
            native_setGopMax(this.nativeRef, gopMax);
        }

        public static native void native_clear(long nativeRef);

        public static native VideoGopMsg native_clone(long nativeRef);
    }

    /**
     * Native-backed options for an evaluation task. The ExportOptions value crosses the native
     * boundary on each get and set rather than living in a Java field.
     */
    public static final class VideoEvaluateTaskOptions extends ModelBase {
        public final native long native_create();

        public static native void native_destroy(long nativeRef);

        public long nativeRef;

        public VideoEvaluateTaskOptions() {
            this.nativeRef = native_create();
            NativeObjectManager.register(this, this.nativeRef);
        }

        public VideoEvaluateTaskOptions(long nativeRef) {
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native int native_taskType(long nativeRef);

        public static native void native_setTaskType(long nativeRef, int taskType);

        public void clear() {
            native_clear(this.nativeRef);
        }

        @Override
        public VideoEvaluateTaskOptions clone() {
            return native_clone(this.nativeRef);
        }

        public ExportOptions exportOptions() {
            return native_exportOptions(this.nativeRef);
        }

        public void setExportOptions(ExportOptions exportOptions) {
            native_setExportOptions(this.nativeRef, exportOptions);
        }

        /**
         * taskType is a plain int and is not range-checked on the Java side.
         */
        public void setTaskType(int taskType) {
            native_setTaskType(this.nativeRef, taskType);
        }

        public int taskType() {
            return native_taskType(this.nativeRef);
        }

        public static native void native_clear(long nativeRef);

        public static native VideoEvaluateTaskOptions native_clone(long nativeRef);

        public static native ExportOptions native_exportOptions(long nativeRef);

        public static native void native_setExportOptions(long nativeRef, ExportOptions exportOptions);
    }
}
