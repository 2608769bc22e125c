/*
 * Defines the integer codes and the callback interfaces through which player events reach client
 * code. The codes fall into four groups, each named by an @IntDef annotation: top-level event
 * types, error subtypes, info subtypes and native-listener subtypes. The same number can appear in
 * more than one group, so a code is only meaningful together with the group it is read from. Most
 * callbacks receive the AemonMediaPlayer that raised them. OnBizInfoListener,
 * OnSubtitleInfoListener, OnFftDataCaptureListener and OnLiveEventListener receive only a Message,
 * an array or a body.
 */
package com.kwai.video.aemonplayer;

import android.os.Message;

import androidx.annotation.IntDef;

import java.util.Map;

import org.json.JSONObject;

/**
 * Interface fields are implicitly public static final and nested interfaces implicitly static, so
 * a client can implement any one listener without the others. Every listener except
 * OnVideoRawDataListener declares a single method and can therefore be written as a lambda.
 */
public interface AemonMediaPlayerListener {

    /**
     * Error subtypes; lint can flag an int carrying this annotation when it is assigned a value
     * that is not in this list.
     */
    @IntDef({MEDIA_ERROR, MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_SERVER_DIED,
            MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK, MEDIA_ERROR_IO, MEDIA_ERROR_TIMED_OUT,
            MEDIA_ERROR_MALFORMED, MEDIA_ERROR_UNSUPPORTED})
    @interface MediaErrorType {
    }

    /**
     * Info subtypes. MEDIA_READY_TO_POST_EVE and MEDIA_READY_TO_POST_HLS_MULTIPLE_EVE are listed
     * both here and in MediaEventType, so either position accepts them.
     */
    @IntDef({MEDIA_INFO, MEDIA_INFO_UNKNOWN, MEDIA_INFO_STARTED_AS_NEXT, MEDIA_INFO_EXTRA,
            MEDIA_INFO_VIDEO_RENDERING_START, MEDIA_INFO_VIDEO_TRACK_LAGGING,
            MEDIA_INFO_BUFFERING_START, MEDIA_INFO_BUFFERING_END, MEDIA_INFO_NETWORK_BANDWIDTH,
            MEDIA_INFO_BAD_INTERLEAVING, MEDIA_INFO_NOT_SEEKABLE, MEDIA_INFO_METADATA_UPDATE,
            MEDIA_INFO_SUBTITLE, MEDIA_INFO_SUBTITLE_TIMED_OUT, MEDIA_INFO_TIMED_TEXT_ERROR,
            MEDIA_INFO_UNSUPPORTED_SUBTITLE, MEDIA_INFO_FIRST_FRAME_FORCE_RENDER,
            MEDIA_INFO_VIDEO_ROTATION_CHANGED, MEDIA_INFO_AUDIO_RENDERING_START_AFTER_SEEK,
            MEDIA_INFO_VIDEO_RENDERING_START_AFTER_SEEK, MEDIA_INFO_AUDIO_RENDERING_START,
            MEDIA_INFO_MEDIA_ACCURATE_SEEK_COMPLETE, MEDIA_INFO_PLAY_TO_END,
            MEDIA_INFO_LIVE_TYPE_CHANGE, MEDIA_INFO_ABLOOP_END_OF_COUNTER,
            MEDIA_INFO_PLAYBACK_STATE_CHANGED, MEDIA_INFO_RELOADED_VIDEO_RENDERING_START,
            MEDIA_INFO_PRELOAD_FINISH, MEDIA_INFO_SET_OUTPUT_SURFACE_SUCCESS,
            MEDIA_INFO_KWAIVPP_EXT_APPLY_SUCCESS, MEDIA_INFO_VIDEO_RENDERING_START_AFTER_RESUME,
            MEDIA_INFO_VIDEO_DECODE_FIRST_FRAME_SUCCESS,
            MEDIA_INFO_VIDEO_RENDERING_START_AFTER_BUFFERING,
            MEDIA_INFO_VIDEO_RENDERING_BUFFERING_START, MEDIA_INFO_VIDEO_RENDERING_BUFFERING_END,
            MEDIA_INFO_VIDEO_MEDIACODEC_IN_ERR, MEDIA_INFO_VIDEO_MEDIACODEC_OUT_ERR,
            MEDIA_INFO_LIVE_REFETCH, MEDIA_INFO_HTTP_CONNECT_TIME_MS,
            MEDIA_INFO_DETECT_MULTI_AUDIO, MEDIA_INFO_FPS, MEDIA_INFO_BITRATE,
            MEDIA_INFO_VPP_TYPE, MEDIA_INFO_RENDER_TYPE, MEDIA_INFO_DECODER_TYPE,
            MEDIA_INFO_STREAM_COUNT, MEDIA_INFO_KFLV_REP_CHANGED, MEDIA_SUBTITLE_STATUS_CHANGE,
            MEDIA_INFO_SUBTITLE_TEXT_POST, MEDIA_INFO_SUBTITLE_INFO_POST,
            MEDIA_READY_TO_POST_EVE, MEDIA_READY_TO_POST_HLS_MULTIPLE_EVE,
            MEDIA_REP_CHANGE_START, MEDIA_REP_CHANGE_END, MEDIA_REP_SELECTED})
    @interface MediaInfoType {
    }

    /**
     * Native-listener subtypes. These are small numbers, 1 to 17, that also occur in other groups;
     * 1 is likewise MEDIA_PREPARED and MEDIA_INFO_UNKNOWN.
     */
    @IntDef({MEDIA_NATIVE_LISTENER_VIDEO_TSPT, MEDIA_NATIVE_LISTENER_VIDEO_FRAME_RENDER,
            MEDIA_NATIVE_LISTENER_AD_SEI_PARSED, MEDIA_NATIVE_LISTENER_VIDEO_SRV_TSPT,
            MEDIA_NATIVE_LISTENER_VIDEO_SEI, MEDIA_NATIVE_LISTENER_REP_ON_SELECT,
            MEDIA_NATIVE_LISTENER_PCM_CALLBACK, MEDIA_NATIVE_LISTENER_VIDEORAWDATA_CALLBACK,
            MEDIA_NATIVE_LISTENER_VIDEOSIZE_CALLBACK, MEDIA_NATIVE_LISTENER_VIDEOSIZECHANGE_EXTRA,
            MEDIA_NATIVE_LISTENER_LIVETYPECHANGE_EXTRA, MEDIA_NATIVE_LISTENER_VIDEO_FPS_CHANGED,
            MEDIA_NATIVE_LISTENER_LIVEPREPULLVIDEO_DROP,
            MEDIA_NATIVE_LISTENER_LIVEREALTIME_LOUDNESS_INFO, MEDIA_NATIVE_LISTENER_PCM_PTSCALLBACK})
    @interface MediaNativeListener {
    }

    /**
     * Top-level event kinds. MEDIA_INFO_READY_PRELOAD_PLAYER is listed here as an event type even
     * though its prefix matches the info subtypes.
     */
    @IntDef({MEDIA_NOP, MEDIA_PREPARED, MEDIA_PLAYBACK_COMPLETE, MEDIA_SEEK_COMPLETE,
            MEDIA_SET_VIDEO_SIZE, MEDIA_ERROR, MEDIA_BUFFERING_UPDATE, MEDIA_TIMED_TEXT,
            MEDIA_LIVE_VC_TIME, MEDIA_LIVE_EVENT, MEDIA_PLAYER_NATIVE_LISTENER,
            MEDIA_VIDEO_FRAME_DROP, MEDIA_READY_TO_POST_EVE,
            MEDIA_READY_TO_POST_HLS_MULTIPLE_EVE,
            MEDIA_SET_VIDEO_SAR, MEDIA_INFO, MEDIA_INFO_READY_PRELOAD_PLAYER})
    @interface MediaEventType {
    }

    public static final int MEDIA_NOP = 0;
    public static final int MEDIA_PREPARED = 1;
    public static final int MEDIA_PLAYBACK_COMPLETE = 2;
    public static final int MEDIA_BUFFERING_UPDATE = 3;
    public static final int MEDIA_SEEK_COMPLETE = 4;
    public static final int MEDIA_SET_VIDEO_SIZE = 5;
    public static final int MEDIA_ERROR = 100;
    /**
     * From here through MEDIA_ERROR_UNSUPPORTED, the error subtypes carry the same values as the
     * like-named public constants of android.media.MediaPlayer, including the negative ones such
     * as -1004 and -1010.
     */
    public static final int MEDIA_ERROR_UNKNOWN = 1;
    public static final int MEDIA_ERROR_SERVER_DIED = 100;
    public static final int MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK = 200;
    public static final int MEDIA_ERROR_IO = -1004;
    public static final int MEDIA_ERROR_TIMED_OUT = -110;
    public static final int MEDIA_ERROR_MALFORMED = -1007;
    public static final int MEDIA_ERROR_UNSUPPORTED = -1010;

    public static final int MEDIA_INFO = 200;
    public static final int MEDIA_INFO_UNKNOWN = 1;
    public static final int MEDIA_INFO_STARTED_AS_NEXT = 2;
    public static final int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    public static final int MEDIA_INFO_VIDEO_TRACK_LAGGING = 700;
    public static final int MEDIA_INFO_BUFFERING_START = 701;
    public static final int MEDIA_INFO_BUFFERING_END = 702;
    public static final int MEDIA_INFO_NETWORK_BANDWIDTH = 703;
    public static final int MEDIA_INFO_BAD_INTERLEAVING = 800;
    public static final int MEDIA_INFO_NOT_SEEKABLE = 801;
    public static final int MEDIA_INFO_METADATA_UPDATE = 802;
    public static final int MEDIA_INFO_EXTRA = 201;

    public static final int MEDIA_INFO_SUBTITLE = 202;
    public static final int MEDIA_INFO_SUBTITLE_TIMED_OUT = 902;
    public static final int MEDIA_INFO_TIMED_TEXT_ERROR = 900;
    public static final int MEDIA_INFO_UNSUPPORTED_SUBTITLE = 901;
    public static final int MEDIA_INFO_FIRST_FRAME_FORCE_RENDER = 10005;
    /**
     * This shares 10001 with MEDIA_INFO_VIDEO_ROTATION_CHANGED. The first is an event type and the
     * second an info subtype, so which meaning applies depends on the group being read.
     */
    public static final int MEDIA_SET_VIDEO_SAR = 10001;
    public static final int MEDIA_INFO_VIDEO_ROTATION_CHANGED = 10001;

    public static final int MEDIA_INFO_VIDEO_RENDERING_START_AFTER_SEEK = 10003; //first frame render
    public static final int MEDIA_INFO_AUDIO_RENDERING_START_AFTER_SEEK = 10004;
    public static final int MEDIA_INFO_AUDIO_RENDERING_START = 10002; //first sample render
    /**
     * Declaration order in this block is not numeric order: 10107 comes before 10103, and 10110
     * comes after 10118. Scan the whole 10100 range before choosing a new number.
     */
    public static final int MEDIA_INFO_MEDIA_ACCURATE_SEEK_COMPLETE = 10100;
    public static final int MEDIA_INFO_PLAY_TO_END = 10101; //stream eof
    public static final int MEDIA_INFO_LIVE_TYPE_CHANGE = 10102;
    public static final int MEDIA_INFO_ABLOOP_END_OF_COUNTER = 10107; //abloop
    public static final int MEDIA_INFO_PLAYBACK_STATE_CHANGED = 10103;
    public static final int MEDIA_INFO_RELOADED_VIDEO_RENDERING_START = 10104;//first frame render
    public static final int MEDIA_INFO_PRELOAD_FINISH = 10105;
    public static final int MEDIA_INFO_SET_OUTPUT_SURFACE_SUCCESS = 10106;
    public static final int MEDIA_INFO_KWAIVPP_EXT_APPLY_SUCCESS = 10108;
    public static final int MEDIA_INFO_VIDEO_RENDERING_START_AFTER_RESUME = 10109;//first frame render
    public static final int MEDIA_INFO_VIDEO_DECODE_FIRST_FRAME_SUCCESS = 10111;//first frame decode
    public static final int MEDIA_INFO_VIDEO_RENDERING_START_AFTER_BUFFERING = 10112;//first frame render
    public static final int MEDIA_INFO_VIDEO_RENDERING_BUFFERING_START = 10113;
    public static final int MEDIA_INFO_VIDEO_RENDERING_BUFFERING_END = 10114;
    public static final int MEDIA_INFO_VIDEO_MEDIACODEC_IN_ERR = 10115;
    public static final int MEDIA_INFO_VIDEO_MEDIACODEC_OUT_ERR = 10116;
    public static final int MEDIA_INFO_LIVE_REFETCH = 10118;
    public static final int MEDIA_INFO_HTTP_CONNECT_TIME_MS = 10110;
    public static final int MEDIA_INFO_DETECT_MULTI_AUDIO = 10133;


    /**
     * These run downward from 10132 to 10128. 16001 and 16002 then begin a separate range.
     */
    public static final int MEDIA_INFO_FPS = 10132;
    public static final int MEDIA_INFO_BITRATE = 10131;
    public static final int MEDIA_INFO_VPP_TYPE = 10130;
    public static final int MEDIA_INFO_RENDER_TYPE = 10129;
    public static final int MEDIA_INFO_DECODER_TYPE = 10128;
    public static final int MEDIA_INFO_STREAM_COUNT = 16001;
    public static final int MEDIA_INFO_KFLV_REP_CHANGED = 16002;

    /**
     * Of this block, MEDIA_TIMED_TEXT, the two MEDIA_LIVE_ codes, MEDIA_PLAYER_NATIVE_LISTENER,
     * MEDIA_VIDEO_FRAME_DROP and MEDIA_INFO_READY_PRELOAD_PLAYER are event types. The
     * subtitle-post, rep-change and subtitle-status codes are info subtypes, and the two
     * MEDIA_READY_TO_POST_ codes belong to both groups.
     */
    public static final int MEDIA_TIMED_TEXT = 99;
    public static final int MEDIA_LIVE_VC_TIME = 300;
    public static final int MEDIA_LIVE_EVENT = 301;
    public static final int MEDIA_PLAYER_NATIVE_LISTENER = 15000;
    public static final int MEDIA_VIDEO_FRAME_DROP = 15001;
    public static final int MEDIA_INFO_READY_PRELOAD_PLAYER = 18000;
    public static final int MEDIA_READY_TO_POST_EVE = 17001;
    public static final int MEDIA_READY_TO_POST_HLS_MULTIPLE_EVE = 17002;
    public static final int MEDIA_INFO_SUBTITLE_TEXT_POST = 17004;
    public static final int MEDIA_INFO_SUBTITLE_INFO_POST = 17005;
    public static final int MEDIA_REP_CHANGE_START = 12001;
    public static final int MEDIA_REP_CHANGE_END = 12002;
    public static final int MEDIA_REP_SELECTED = 12003;
    public static final int MEDIA_SUBTITLE_STATUS_CHANGE = 13004;

    /**
     * The numbering skips 13 and 14, so the next free values are not simply the last one plus one.
     */
    public static final int MEDIA_NATIVE_LISTENER_VIDEO_TSPT = 1;
    public static final int MEDIA_NATIVE_LISTENER_VIDEO_FRAME_RENDER = 2;
    public static final int MEDIA_NATIVE_LISTENER_AD_SEI_PARSED = 3;
    public static final int MEDIA_NATIVE_LISTENER_VIDEO_SRV_TSPT = 4;
    public static final int MEDIA_NATIVE_LISTENER_VIDEO_SEI = 5;
    public static final int MEDIA_NATIVE_LISTENER_REP_ON_SELECT = 6;
    public static final int MEDIA_NATIVE_LISTENER_PCM_CALLBACK = 7;
    public static final int MEDIA_NATIVE_LISTENER_VIDEORAWDATA_CALLBACK = 8;
    public static final int MEDIA_NATIVE_LISTENER_VIDEOSIZE_CALLBACK = 9;
    public static final int MEDIA_NATIVE_LISTENER_VIDEOSIZECHANGE_EXTRA = 10;
    public static final int MEDIA_NATIVE_LISTENER_LIVETYPECHANGE_EXTRA = 11;
    public static final int MEDIA_NATIVE_LISTENER_VIDEO_FPS_CHANGED = 12;
    public static final int MEDIA_NATIVE_LISTENER_LIVEPREPULLVIDEO_DROP = 15;
    public static final int MEDIA_NATIVE_LISTENER_LIVEREALTIME_LOUDNESS_INFO = 16;
    public static final int MEDIA_NATIVE_LISTENER_PCM_PTSCALLBACK = 17;


    interface OnPreparedListener {
        void onPrepared(AemonMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(AemonMediaPlayer mp);
    }

    interface OnBizInfoListener {
        /**
         * Gets the raw android.os.Message with no player reference, so the implementation has to
         * read what, arg1, arg2 and obj itself. OnSubtitleInfoListener follows the same pattern.
         */
        void onBizInfo(Message msg);
    }

    interface OnSubtitleInfoListener {
        void onSubtitleInfo(Message msg);
    }

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(AemonMediaPlayer mp, int percent);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(AemonMediaPlayer mp);
    }

    interface OnEveFeaturesListener {
        /**
         * Six long values are passed by position only. An implementation relies on this parameter
         * order, so any reordering has to change callers and implementers together.
         */
        void onEveFeatures(AemonMediaPlayer mp, long distinct_cnt, long totalZ_width, long sumX_width, long sumX_bwidth, long sumX_sqr, long sumXY);
    }

    interface OnEveHlsMulFeaturesListener {
        /**
         * Values arrive as a String-to-Integer map rather than as fixed parameters, so the set of
         * keys is not fixed by this signature.
         */
        void onEveHlsMulFeatures(AemonMediaPlayer mp, Map<String, Integer> Eves);
    }

    interface OnKflvRepresentationListener {
        /**
         * Reports the quality id in effect before the change and the one after it.
         */
        public void onRepHasChanged(AemonMediaPlayer p, int currentQualityId, int newQualityId);
    }

    interface OnVideoSizeChangedListener {
        /**
         * The sar_num and sar_den ints arrive separately from width and height. A consumer that
         * forms their ratio should divide as floating point and handle a zero sar_den.
         */
        void onVideoSizeChanged(AemonMediaPlayer mp, int width, int height, int
                sar_num, int sar_den);
    }

    interface OnErrorListener {
        boolean onError(AemonMediaPlayer mp, int what, int extra);
    }

    interface OnInfoListener {
        boolean onInfo(AemonMediaPlayer mp, int what, int extra);
    }

    interface OnInfoExtraListener {
        /**
         * Extends the onInfo shape with a second int argument and a String body, for codes whose
         * detail does not fit in one int.
         */
        boolean onInfoExtra(AemonMediaPlayer mp, int what, int arg1, int arg2, String body);
    }


    interface OnLogEventListener {
        public void onLogEvent(AemonMediaPlayer p, String format);
    }

    interface OnQosStatListener {
        /**
         * Statistics arrive as a JSONObject. OnLiveAdaptiveQosStatListener uses the same shape, so
         * the fields are defined by whoever builds the object.
         */
        public void onQosStat(AemonMediaPlayer p, JSONObject joStat);
    }

    interface OnLiveAdaptiveQosStatListener {
        public void onLiveAdaptiveQosStat(AemonMediaPlayer p, JSONObject joStat);
    }

    interface OnLiveVoiceCommentListener {
        public void onLiveVoiceCommentChange(AemonMediaPlayer p, String body);
    }

    interface OnFirstFrameRenderingStartListener {
        /**
         * Both this and OnRenderingStartListener pass a type code plus an elapsed time in
         * milliseconds as ints.
         */
        void onFirstFrameRenderingStart(AemonMediaPlayer mp, int type, int elapsedTimeMs);
    }

    interface OnRenderingStartListener {
        void onRenderingStart(AemonMediaPlayer mp, int type, int elapsedTimeMs);
    }

    /**
     * The only multi-method listener, so an implementation must supply both callbacks. arr comes
     * with the width, height, linesize and pixfmt needed to interpret it, while onVideoRawDataSize
     * delivers those dimensions without any pixel data.
     */
    interface OnVideoRawDataListener {
        void onVideoRawDataAvailable(AemonMediaPlayer mp, byte[] arr,
                                     int width, int height, int linesize,
                                     int pixfmt);

        void onVideoRawDataSize(AemonMediaPlayer mp, int width, int height,
                                int linesize, int pixfmt);
    }

    interface OnFftDataCaptureListener {
        /**
         * Receives only the float array, with no player reference, so a listener shared by several
         * players cannot tell them apart from this call.
         */
        void onFftDataCapture(float[] fft_data);
    }

    interface OnLiveEventListener {
        /**
         * Likewise receives only the raw bytes of the body, with no player or event code.
         */
        void onLiveEventChange(byte[] body);
    }

    interface OnABLoopEndOfCounterListener {
        public void onABLoopEndOfCounter(AemonMediaPlayer p);
    }


}
