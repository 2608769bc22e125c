package com.kwai.video.editorsdk2.model.nano;

import com.kwai.video.editorsdk2.model.ImmutableArray;
import com.kwai.video.editorsdk2.model.ModelBase;
import com.kwai.video.editorsdk2.model.NativeObjectManager;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Classes declared inside an interface are implicitly public and static, so none of these models
 * needs an EditorSdk2 instance. Each keeps a native handle in nativeRef, registers it in both
 * constructors, and forwards every accessor to a native call.
 */
public interface EditorSdk2 {
    /**
     * Exposes only create, clear and clone. Instances reach Java in the list returned by
     * PreviewEvent.animatedSubAssetRenderData().
     */
    final class AnimatedSubAssetRenderData extends ModelBase {
        /**
         * Every accessor passes this field to a static native method as the instance handle. The
         * field is public and writable, but it must not change after construction. Otherwise later
         * calls reach a different native object than the one given to
         * NativeObjectManager.register.
         */
        public long nativeRef;

        /**
         * Adopts a handle that already exists and does not call native_create. It registers the
         * handle exactly as the no-argument constructor does, so both ways of building a wrapper
         * end in the same state.
         */
        public AnimatedSubAssetRenderData(long nativeRef) {
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        /**
         * This is an instance native, unlike the static accessors, so it receives this. It runs
         * from the no-argument constructor before nativeRef is assigned, while the field still
         * holds its default 0, so it must not read nativeRef.
         */
        public final native long native_create();

        /**
         * Static and given only the handle, so it needs no wrapper object to run.
         */
        public static native void native_destroy(long instance);

        public static native void native_clear(long instance);

        public static native AnimatedSubAssetRenderData native_clone(long instance);

        /**
         * Order matters here. native_create fills nativeRef first, and then register receives that
         * handle. Registering before the assignment would hand register the default 0 instead of
         * the new handle.
         */
        public AnimatedSubAssetRenderData() {
            this.nativeRef = native_create();
            NativeObjectManager.register(this, this.nativeRef);
        }

        /**
         * Resets the native object in place. nativeRef and its registration stay the same, so
         * every holder of this wrapper sees the cleared state.
         */
        public void clear() {
            native_clear(nativeRef);
        }

        /**
         * Does not call super.clone(). The returned object comes wholly from native_clone, keyed
         * by this wrapper's handle, so it is not this wrapper.
         */
        @Override
        public AnimatedSubAssetRenderData clone() {
            return native_clone(nativeRef);
        }
    }

    /**
     * timeStamp is a long passed through unchanged, and the Java side applies no unit or range
     * check.
     */
    final class MediaStreamFirstFrameEvent extends ModelBase {
        public long nativeRef;

        public static native MediaStreamInfo native_networkStreamInfo(long instance);

        public static native void native_setNetworkStreamInfo(long instance, MediaStreamInfo newValue);

        public static native void native_setTimeStamp(long instance, long newValue);

        public static native long native_timeStamp(long instance);

        public static native void native_clear(long instance);

        public static native MediaStreamFirstFrameEvent native_clone(long instance);

        public MediaStreamFirstFrameEvent(long nativeRef) {
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public final native long native_create();

        public static native void native_destroy(long instance);

        public MediaStreamFirstFrameEvent() {
            this.nativeRef = native_create();
            NativeObjectManager.register(this, this.nativeRef);
        }

        /**
         * This code does not promise that edits to the returned object reach this event. Storing a
         * changed value goes through setNetworkStreamInfo.
         */
        public MediaStreamInfo networkStreamInfo() {
            return native_networkStreamInfo(nativeRef);
        }

        public void setNetworkStreamInfo(MediaStreamInfo newValue) {
            native_setNetworkStreamInfo(nativeRef, newValue);
        }

        public void setTimeStamp(long newValue) {
            native_setTimeStamp(nativeRef, newValue);
        }

        public long timeStamp() {
            return native_timeStamp(nativeRef);
        }

        public void clear() {
            native_clear(nativeRef);
        }

        @Override
        public MediaStreamFirstFrameEvent clone() {
            return native_clone(nativeRef);
        }
    }

    /**
     * mediaType travels as a long, and isNetworkStream is stored separately from url. Nothing here
     * checks that the two agree.
     */
    final class MediaStreamInfo extends ModelBase {
        public long nativeRef;

        public MediaStreamInfo(long nativeRef) {
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public final native long native_create();

        public static native void native_destroy(long instance);

        public static native String native_url(long instance);

        public static native void native_setUrl(long instance, String newValue);

        public static native long native_mediaType(long instance);

        public static native void native_setMediaType(long instance, long newValue);

        public static native String native_extraMsg(long instance);

        public static native void native_setExtraMsg(long instance, String newValue);

        public static native boolean native_isNetworkStream(long instance);

        public static native void native_setIsNetworkStream(long instance, boolean newValue);

        public static native void native_clear(long instance);

        public static native MediaStreamInfo native_clone(long instance);

        public MediaStreamInfo() {
            this.nativeRef = native_create();
            NativeObjectManager.register(this, this.nativeRef);
        }

        public String url() {
            return native_url(nativeRef);
        }

        public void setUrl(String newValue) {
            native_setUrl(nativeRef, newValue);
        }

        public long mediaType() {
            return native_mediaType(nativeRef);
        }

        public void setMediaType(long newValue) {
            native_setMediaType(nativeRef, newValue);
        }

        public String extraMsg() {
            return native_extraMsg(nativeRef);
        }

        public void setExtraMsg(String newValue) {
            native_setExtraMsg(nativeRef, newValue);
        }

        public boolean isNetworkStream() {
            return native_isNetworkStream(nativeRef);
        }

        public void setIsNetworkStream(boolean newValue) {
            native_setIsNetworkStream(nativeRef, newValue);
        }

        public void clear() {
            native_clear(nativeRef);
        }

        @Override
        public MediaStreamInfo clone() {
            return native_clone(nativeRef);
        }
    }

    /**
     * errorCode is a long while errorType is an int. They are set independently, and nothing here
     * checks that they match.
     */
    final class NetworkStreamErrorEvent extends ModelBase {
        public long nativeRef;

        public static native void native_clear(long instance);

        public static native NetworkStreamErrorEvent native_clone(long instance);

        public static native long native_errorCode(long instance);

        public static native int native_errorType(long instance);

        public static native MediaStreamInfo native_networkStreamInfo(long instance);

        public static native void native_setErrorCode(long instance, long newValue);

        public static native void native_setErrorType(long instance, int newValue);

        public static native void native_setNetworkStreamInfo(long instance, MediaStreamInfo newValue);

        public NetworkStreamErrorEvent(long nativeRef) {
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public final native long native_create();

        public static native void native_destroy(long instance);

        public NetworkStreamErrorEvent() {
            this.nativeRef = native_create();
            NativeObjectManager.register(this, this.nativeRef);
        }

        public void clear() {
            native_clear(nativeRef);
        }

        @Override
        public NetworkStreamErrorEvent clone() {
            return native_clone(nativeRef);
        }

        public long errorCode() {
            return native_errorCode(nativeRef);
        }

        public int errorType() {
            return native_errorType(nativeRef);
        }

        public MediaStreamInfo networkStreamInfo() {
            return native_networkStreamInfo(nativeRef);
        }

        public void setErrorCode(long newValue) {
            native_setErrorCode(nativeRef, newValue);
        }

        public void setErrorType(int newValue) {
            native_setErrorType(nativeRef, newValue);
        }

        public void setNetworkStreamInfo(MediaStreamInfo newValue) {
            native_setNetworkStreamInfo(nativeRef, newValue);
        }
    }

    /**
     * eventType, playSec, detachedCount, assetIds, animatedSubAssetRenderData and
     * previewPassedData have getters but no setters here. From Java, they change only through
     * clear().
     */
    final class PreviewEvent extends ModelBase {
        public long nativeRef;

        public static native long native_activeTimelineId(long instance);

        public static native ArrayList<AnimatedSubAssetRenderData> native_animatedSubAssetRenderData(long instance);

        public static native void native_clear(long instance);

        public static native PreviewEvent native_clone(long instance);

        public static native ArrayList<Long> native_assetIds(long instance);

        public static native int native_detachedCount(long instance);

        public static native long native_dumpFrameId(long instance);

        public static native int native_eventType(long instance);

        public static native MediaStreamFirstFrameEvent native_mediaStreamFirstFrameEvent(long instance);

        public static native NetworkStreamErrorEvent native_networkStreamErrorEvent(long instance);

        public static native double native_playSec(long instance);

        public static native PreviewPassedData native_previewPassedData(long instance);

        public static native void native_setActiveTimelineId(long instance, long newValue);

        public static native void native_setDumpFrameId(long instance, long newValue);

        public static native void native_setMediaStreamFirstFrameEvent(long instance, MediaStreamFirstFrameEvent newValue);

        public static native void native_setNetworkStreamErrorEvent(long instance, NetworkStreamErrorEvent newValue);

        public static native void native_setTimeStamp(long instance, long newValue);

        public static native long native_timeStamp(long instance);

        public PreviewEvent(long nativeRef) {
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public final native long native_create();

        public static native void native_destroy(long instance);

        public PreviewEvent() {
            this.nativeRef = native_create();
            NativeObjectManager.register(this, this.nativeRef);
        }

        public long activeTimelineId() {
            return native_activeTimelineId(nativeRef);
        }

        /**
         * Every call fetches the list from native code anew and wraps it in a fresh
         * ImmutableArray, so keep the result rather than calling this inside a loop.
         */
        public ImmutableArray<AnimatedSubAssetRenderData> animatedSubAssetRenderData() {
            return new ImmutableArray<>(native_animatedSubAssetRenderData(nativeRef), AnimatedSubAssetRenderData.class);
        }

        public void clear() {
            native_clear(nativeRef);
        }

        @Override
        public PreviewEvent clone() {
            return native_clone(nativeRef);
        }

        /**
         * Uses the same per-call fetch as animatedSubAssetRenderData(), and the ids arrive boxed
         * as Long objects.
         */
        public ImmutableArray<Long> assetIds() {
            return new ImmutableArray<>(native_assetIds(nativeRef), Long.class);
        }

        public int detachedCount() {
            return native_detachedCount(nativeRef);
        }

        public long dumpFrameId() {
            return native_dumpFrameId(nativeRef);
        }

        public int eventType() {
            return native_eventType(nativeRef);
        }

        public MediaStreamFirstFrameEvent mediaStreamFirstFrameEvent() {
            return native_mediaStreamFirstFrameEvent(nativeRef);
        }

        public NetworkStreamErrorEvent networkStreamErrorEvent() {
            return native_networkStreamErrorEvent(nativeRef);
        }

        public double playSec() {
            return native_playSec(nativeRef);
        }

        public PreviewPassedData previewPassedData() {
            return native_previewPassedData(nativeRef);
        }

        public void setActiveTimelineId(long newValue) {
            native_setActiveTimelineId(nativeRef, newValue);
        }

        public void setDumpFrameId(long newValue) {
            native_setDumpFrameId(nativeRef, newValue);
        }

        public void setMediaStreamFirstFrameEvent(MediaStreamFirstFrameEvent newValue) {
            native_setMediaStreamFirstFrameEvent(nativeRef, newValue);
        }

        public void setNetworkStreamErrorEvent(NetworkStreamErrorEvent newValue) {
            native_setNetworkStreamErrorEvent(nativeRef, newValue);
        }

        public void setTimeStamp(long newValue) {
            native_setTimeStamp(nativeRef, newValue);
        }

        public long timeStamp() {
            return native_timeStamp(nativeRef);
        }
    }

    /**
     * Holds one of several alternative payloads, and getPassedDataCase() tells which one is set.
     * This class has accessors only for the case, not for the payload itself.
     */
    final class PreviewPassedData extends ModelBase {
        /**
         * getPassedDataCase() reports this case value when that member is the one set.
         * hasAe2TextBoundingBoxes compares against it, so changing this constant changes that
         * test.
         */
        public static final int AE2_TEXT_BOUNDING_BOXES_FIELD_NUMBER = 1;

        public long nativeRef;

        public static native void native_clear(long instance);

        public static native PreviewPassedData native_clone(long instance);

        public static native int native_getPassedDataCase(long instance);

        public PreviewPassedData(long nativeRef) {
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public final native long native_create();

        public static native void native_destroy(long instance);

        public PreviewPassedData() {
            this.nativeRef = native_create();
            NativeObjectManager.register(this, this.nativeRef);
        }

        public void clear() {
            native_clear(nativeRef);
        }

        @Override
        public PreviewPassedData clone() {
            return native_clone(nativeRef);
        }

        public int getPassedDataCase() {
            return native_getPassedDataCase(nativeRef);
        }

        /**
         * True only when getPassedDataCase() returns exactly 1, the value of
         * AE2_TEXT_BOUNDING_BOXES_FIELD_NUMBER. Every other case value, 0 included, gives false.
         * Each call crosses into native code once.
         */
        public boolean hasAe2TextBoundingBoxes() {
            return this.getPassedDataCase() == AE2_TEXT_BOUNDING_BOXES_FIELD_NUMBER;
        }
    }

    /**
     * Only trackAssetIndex can be written from Java. The error and the three ...Sec doubles are
     * read-only here.
     */
    final class PrivateRenderPosDetail extends ModelBase {
        public long nativeRef;

        public static native void native_clear(long instance);

        public static native PrivateRenderPosDetail native_clone(long instance);

        public static native EditorSdkError native_error(long instance);

        public static native double native_playbackPtsSec(long instance);

        public static native double native_renderPosSec(long instance);

        public static native void native_setTrackAssetIndex(long instance, int newValue);

        public static native int native_trackAssetIndex(long instance);

        public static native double native_trackAssetOriginalPtsSec(long instance);

        public PrivateRenderPosDetail(long nativeRef) {
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public final native long native_create();

        public static native void native_destroy(long instance);

        public PrivateRenderPosDetail() {
            this.nativeRef = native_create();
            NativeObjectManager.register(this, this.nativeRef);
        }

        public void clear() {
            native_clear(nativeRef);
        }

        @Override
        public PrivateRenderPosDetail clone() {
            return native_clone(nativeRef);
        }

        public EditorSdkError error() {
            return native_error(nativeRef);
        }

        public double playbackPtsSec() {
            return native_playbackPtsSec(nativeRef);
        }

        public double renderPosSec() {
            return native_renderPosSec(nativeRef);
        }

        public void setTrackAssetIndex(int newValue) {
            native_setTrackAssetIndex(nativeRef, newValue);
        }

        public int trackAssetIndex() {
            return native_trackAssetIndex(nativeRef);
        }

        public double trackAssetOriginalPtsSec() {
            return native_trackAssetOriginalPtsSec(nativeRef);
        }
    }

    /**
     * audioStreamIndex and videoStreamIndex are plain ints stored apart from the streams list.
     * Nothing here checks that they fall inside 0 to streamsSize() - 1.
     */
    final class ProbedFile extends ModelBase {
        public long nativeRef;

        public static native void native_clear(long instance);

        public static native ProbedFile native_clone(long instance);

        public static native int native_audioStreamIndex(long instance);

        public static native String native_formatName(long instance);

        public static native int native_nbStreams(long instance);

        public static native String native_path(long instance);

        public static native void native_setAudioStreamIndex(long instance, int newValue);

        public static native void native_setFormatName(long instance, String newValue);

        public static native void native_setNbStreams(long instance, int newValue);

        public static native void native_setPath(long instance, String newValue);

        public static native void native_setStreams(long instance, ArrayList<ProbedStream> newValue);

        public static native void native_setVideoStreamIndex(long instance, int newValue);

        public static native ArrayList<ProbedStream> native_streams(long instance);

        public static native ProbedStream native_streams_getItem(long instance, int index);

        public static native int native_streams_size(long instance);

        public static native int native_videoStreamIndex(long instance);

        public static native String native_aigcInfo(long instance);

        public static native double native_duration(long instance);

        public static native long native_fileSize(long instance);

        public static native int native_fileFormat(long instance);

        public static native long native_minAvStartTime(long instance);

        public static native void native_setAigcInfo(long instance, String newValue);

        public static native void native_setDuration(long instance, double newValue);

        public static native void native_setFileSize(long instance, long newValue);

        public static native void native_setMinAvStartTime(long instance, long newValue);

        public ProbedFile(long nativeRef) {
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public final native long native_create();

        public static native void native_destroy(long instance);

        public ProbedFile() {
            this.nativeRef = native_create();
            NativeObjectManager.register(this, this.nativeRef);
        }

        public void clear() {
            native_clear(nativeRef);
        }

        @Override
        public ProbedFile clone() {
            return native_clone(nativeRef);
        }

        public int audioStreamIndex() {
            return native_audioStreamIndex(nativeRef);
        }

        public String formatName() {
            return native_formatName(nativeRef);
        }

        /**
         * This is a stored count with its own setter, separate from streamsSize(), which counts
         * the streams list. This class makes no call that keeps the two equal, so setStreams and
         * setNbStreams must each be called where both matter.
         */
        public int nbStreams() {
            return native_nbStreams(nativeRef);
        }

        public String path() {
            return native_path(nativeRef);
        }

        public void setAudioStreamIndex(int newValue) {
            native_setAudioStreamIndex(nativeRef, newValue);
        }

        public void setFormatName(String newValue) {
            native_setFormatName(nativeRef, newValue);
        }

        public void setNbStreams(int newValue) {
            native_setNbStreams(nativeRef, newValue);
        }

        public void setPath(String newValue) {
            native_setPath(nativeRef, newValue);
        }

        /**
         * native_setStreams takes an ArrayList, and Arrays.asList returns a fixed-size list of a
         * different type, so the elements are copied into a new ArrayList. A null array throws
         * NullPointerException inside Arrays.asList before any native call. An empty array passes
         * an empty list, and null elements pass through as null entries. The copy is taken here,
         * so later writes to the caller's array do not reach the list handed over.
         */
        public void setStreams(ProbedStream[] newValue) {
            native_setStreams(nativeRef, new ArrayList<>(Arrays.asList(newValue)));
        }

        public void setVideoStreamIndex(int newValue) {
            native_setVideoStreamIndex(nativeRef, newValue);
        }

        /**
         * Each call asks native code for the whole list again and wraps it in a new
         * ImmutableArray. For repeated element access, keep the result, or use streams(int)
         * together with streamsSize().
         */
        public ImmutableArray<ProbedStream> streams() {
            return new ImmutableArray<>(native_streams(nativeRef), ProbedStream.class);
        }

        /**
         * Fetches one element by position without building the whole list. The Java side makes no
         * bounds check; the index goes straight to native code, and the positions in the list run
         * from 0 to streamsSize() - 1.
         */
        public ProbedStream streams(int index) {
            return native_streams_getItem(nativeRef, index);
        }

        public int streamsSize() {
            return native_streams_size(nativeRef);
        }

        public int videoStreamIndex() {
            return native_videoStreamIndex(nativeRef);
        }

        public String aigcInfo() {
            return native_aigcInfo(nativeRef);
        }

        public double duration() {
            return native_duration(nativeRef);
        }

        public long fileSize() {
            return native_fileSize(nativeRef);
        }

        public int fileFormat() {
            return native_fileFormat(nativeRef);
        }

        public long minAvStartTime() {
            return native_minAvStartTime(nativeRef);
        }

        public void setAigcInfo(String newValue) {
            native_setAigcInfo(nativeRef, newValue);
        }

        public void setDuration(double newValue) {
            native_setDuration(nativeRef, newValue);
        }

        public void setFileSize(long newValue) {
            native_setFileSize(nativeRef, newValue);
        }

        public void setMinAvStartTime(long newValue) {
            native_setMinAvStartTime(nativeRef, newValue);
        }
    }

    /**
     * Many fields, such as audioChannels, bitRate, colorRange and nbFrames, have getters only,
     * while the others pair a getter with a setter.
     */
    final class ProbedStream extends ModelBase {
        public long nativeRef;

        public static native int native_audioChannels(long instance);

        public static native int native_audioSampleFmt(long instance);

        public static native int native_audioSampleRate(long instance);

        public static native Rational native_avgFrameRate(long instance);

        public static native long native_bitRate(long instance);

        public static native void native_clear(long instance);

        public static native ProbedStream native_clone(long instance);

        public static native String native_codecName(long instance);

        public static native String native_codecType(long instance);

        public static native int native_colorRange(long instance);

        public static native int native_colorSpace(long instance);

        public static native long native_durationTs(long instance);

        public static native Rational native_guessedFrameRate(long instance);

        public static native int native_height(long instance);

        public static native int native_nbFrames(long instance);

        public static native int native_privateCodecId(long instance);

        public static native Rational native_rFrameRate(long instance);

        public static native int native_rotation(long instance);

        public static native Rational native_sampleAspectRatio(long instance);

        public static native void native_setAvgFrameRate(long instance, Rational newValue);

        public static native void native_setCodecName(long instance, String newValue);

        public static native void native_setCodecType(long instance, String newValue);

        public static native void native_setDurationTs(long instance, long newValue);

        public static native void native_setGuessedFrameRate(long instance, Rational newValue);

        public static native void native_setHeight(long instance, int newValue);

        public static native void native_setHorizontalFlip(long instance, int newValue);

        public static native void native_setRFrameRate(long instance, Rational newValue);

        public static native void native_setRotation(long instance, int newValue);

        public static native void native_setStartTime(long instance, long newValue);

        public static native void native_setTimeBase(long instance, Rational newValue);

        public static native void native_setVideoColorProperties(long instance, VideoColorProperties newValue);

        public static native void native_setWidth(long instance, int newValue);

        public static native long native_startTime(long instance);

        public static native Rational native_timeBase(long instance);

        public static native VideoColorProperties native_videoColorProperties(long instance);

        public static native int native_width(long instance);

        public ProbedStream(long nativeRef) {
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public final native long native_create();

        public static native void native_destroy(long instance);

        public ProbedStream() {
            this.nativeRef = native_create();
            NativeObjectManager.register(this, this.nativeRef);
        }

        public int audioChannels() {
            return native_audioChannels(nativeRef);
        }

        public int audioSampleFmt() {
            return native_audioSampleFmt(nativeRef);
        }

        public int audioSampleRate() {
            return native_audioSampleRate(nativeRef);
        }

        public Rational avgFrameRate() {
            return native_avgFrameRate(nativeRef);
        }

        public long bitRate() {
            return native_bitRate(nativeRef);
        }

        public void clear() {
            native_clear(nativeRef);
        }

        @Override
        public ProbedStream clone() {
            return native_clone(nativeRef);
        }

        public String codecName() {
            return native_codecName(nativeRef);
        }

        public String codecType() {
            return native_codecType(nativeRef);
        }

        public int colorRange() {
            return native_colorRange(nativeRef);
        }

        public int colorSpace() {
            return native_colorSpace(nativeRef);
        }

        public long durationTs() {
            return native_durationTs(nativeRef);
        }

        public Rational guessedFrameRate() {
            return native_guessedFrameRate(nativeRef);
        }

        public int height() {
            return native_height(nativeRef);
        }

        public int nbFrames() {
            return native_nbFrames(nativeRef);
        }

        public int privateCodecId() {
            return native_privateCodecId(nativeRef);
        }

        public Rational rFrameRate() {
            return native_rFrameRate(nativeRef);
        }

        public int rotation() {
            return native_rotation(nativeRef);
        }

        public Rational sampleAspectRatio() {
            return native_sampleAspectRatio(nativeRef);
        }

        public void setAvgFrameRate(Rational newValue) {
            native_setAvgFrameRate(nativeRef, newValue);
        }

        public void setCodecName(String newValue) {
            native_setCodecName(nativeRef, newValue);
        }

        public void setCodecType(String newValue) {
            native_setCodecType(nativeRef, newValue);
        }

        public void setDurationTs(long newValue) {
            native_setDurationTs(nativeRef, newValue);
        }

        public void setGuessedFrameRate(Rational newValue) {
            native_setGuessedFrameRate(nativeRef, newValue);
        }

        public void setHeight(int newValue) {
            native_setHeight(nativeRef, newValue);
        }

        /**
         * Write-only from Java: the flag is passed as an int, and this class has no matching
         * getter.
         */
        public void setHorizontalFlip(int newValue) {
            native_setHorizontalFlip(nativeRef, newValue);
        }

        public void setRFrameRate(Rational newValue) {
            native_setRFrameRate(nativeRef, newValue);
        }

        public void setRotation(int newValue) {
            native_setRotation(nativeRef, newValue);
        }

        public void setStartTime(long newValue) {
            native_setStartTime(nativeRef, newValue);
        }

        public void setTimeBase(Rational newValue) {
            native_setTimeBase(nativeRef, newValue);
        }

        public void setVideoColorProperties(VideoColorProperties newValue) {
            native_setVideoColorProperties(nativeRef, newValue);
        }

        public void setWidth(int newValue) {
            native_setWidth(nativeRef, newValue);
        }

        public long startTime() {
            return native_startTime(nativeRef);
        }

        public Rational timeBase() {
            return native_timeBase(nativeRef);
        }

        public VideoColorProperties videoColorProperties() {
            return native_videoColorProperties(nativeRef);
        }

        public int width() {
            return native_width(nativeRef);
        }
    }

    /**
     * Each edge is read and written separately through native code. Nothing here keeps left <=
     * right or top <= bottom, and replacing a whole rectangle takes four native calls.
     */
    final class RectF extends ModelBase {
        public long nativeRef;

        public static native float native_bottom(long instance);

        public static native void native_clear(long instance);

        public static native RectF native_clone(long instance);

        public static native float native_left(long instance);

        public static native float native_right(long instance);

        public static native void native_setBottom(long instance, float newValue);

        public static native void native_setLeft(long instance, float newValue);

        public static native void native_setRight(long instance, float newValue);

        public static native void native_setTop(long instance, float newValue);

        public static native float native_top(long instance);

        public RectF(long nativeRef) {
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public final native long native_create();

        public static native void native_destroy(long instance);

        public RectF() {
            this.nativeRef = native_create();
            NativeObjectManager.register(this, this.nativeRef);
        }

        public float bottom() {
            return native_bottom(nativeRef);
        }

        public void clear() {
            native_clear(nativeRef);
        }

        @Override
        public RectF clone() {
            return native_clone(nativeRef);
        }

        public float left() {
            return native_left(nativeRef);
        }

        public float right() {
            return native_right(nativeRef);
        }

        public void setBottom(float newValue) {
            native_setBottom(nativeRef, newValue);
        }

        public void setLeft(float newValue) {
            native_setLeft(nativeRef, newValue);
        }

        public void setRight(float newValue) {
            native_setRight(nativeRef, newValue);
        }

        public void setTop(float newValue) {
            native_setTop(nativeRef, newValue);
        }

        public float top() {
            return native_top(nativeRef);
        }
    }
}
