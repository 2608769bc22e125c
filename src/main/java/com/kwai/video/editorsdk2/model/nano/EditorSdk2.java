package com.kwai.video.editorsdk2.model.nano;

import com.kwai.video.editorsdk2.model.ImmutableArray;
import com.kwai.video.editorsdk2.model.ImmutableMap;
import com.kwai.video.editorsdk2.model.InvalidModelDataException;
import com.kwai.video.editorsdk2.model.ModelBase;
import com.kwai.video.editorsdk2.model.NativeObjectManager;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/**
 * Every field here is a compile-time constant, so Java copies its value into each class that reads
 * it. A changed number takes effect in a caller only after that caller is recompiled.
 */
public interface EditorSdk2 {
    public static final int ANIMATED_RENDER_TYPE_AE2_EFFECT = 5;
    public static final int ANIMATED_RENDER_TYPE_AE2_STICKER = 6;
    public static final int ANIMATED_RENDER_TYPE_DEFAULT = 0;
    public static final int ANIMATED_RENDER_TYPE_EXTERNAL_CALLBACK = 1;
    public static final int ANIMATED_RENDER_TYPE_MV_TEMPLATE = 2;
    public static final int ANIMATED_RENDER_TYPE_STICKER = 3;
    public static final int ANIMATED_RENDER_TYPE_WITH_AEEFFECT = 4;
    /**
     * Asset types run 0 to 3 with ASSET_TYPE_TRACK at 0, so an unset int reads as a track.
     */
    public static final int ASSET_TYPE_ANIMATED_SUB = 3;
    public static final int ASSET_TYPE_AUDIO = 2;
    public static final int ASSET_TYPE_SUB = 1;
    public static final int ASSET_TYPE_TRACK = 0;
    /**
     * AMPLITUDE and PCM are separate bits, so asking for both is 1 | 2 = 3, and NONE = 0 asks for
     * neither.
     */
    public static final int AUDIO_DATA_RETRIEVER_FLAG_AMPLITUDE = 1;
    public static final int AUDIO_DATA_RETRIEVER_FLAG_NONE = 0;
    public static final int AUDIO_DATA_RETRIEVER_FLAG_PCM = 2;
    public static final int AUDIO_ENCODER_TYPE_DEFAULT = 0;
    public static final int AUDIO_ENCODER_TYPE_LIBFDK_AAC = 1;
    public static final int AUDIO_FLAG_NONE = 0;
    public static final int AUDIO_FLAG_TRACK_AUDIO = 1;
    /**
     * Each planar sample format equals its interleaved form plus 5, e.g. S16 = 1 and S16P = 6, FLT
     * = 3 and FLTP = 8. Keep that offset if a format is added.
     */
    public static final int AUDIO_SAMPLE_FORMAT_DBL = 4;
    public static final int AUDIO_SAMPLE_FORMAT_DBLP = 9;
    public static final int AUDIO_SAMPLE_FORMAT_FLT = 3;
    public static final int AUDIO_SAMPLE_FORMAT_FLTP = 8;
    public static final int AUDIO_SAMPLE_FORMAT_S16 = 1;
    public static final int AUDIO_SAMPLE_FORMAT_S16P = 6;
    public static final int AUDIO_SAMPLE_FORMAT_S32 = 2;
    public static final int AUDIO_SAMPLE_FORMAT_S32P = 7;
    public static final int AUDIO_SAMPLE_FORMAT_U8 = 0;
    public static final int AUDIO_SAMPLE_FORMAT_U8P = 5;
    /**
     * Each AVC level is a distinct power of two, so several levels fit in one int mask, e.g.
     * AVC_LEVEL31 | AVC_LEVEL4 = 512 + 2048 = 2560. AVC_LEVEL1b = 2 sits between AVC_LEVEL1 and
     * AVC_LEVEL11, so numeric order follows level order even though the names sort differently.
     */
    public static final int AVC_LEVEL1 = 1;
    public static final int AVC_LEVEL11 = 4;
    public static final int AVC_LEVEL12 = 8;
    public static final int AVC_LEVEL13 = 16;
    public static final int AVC_LEVEL1b = 2;
    public static final int AVC_LEVEL2 = 32;
    public static final int AVC_LEVEL21 = 64;
    public static final int AVC_LEVEL22 = 128;
    public static final int AVC_LEVEL3 = 256;
    public static final int AVC_LEVEL31 = 512;
    public static final int AVC_LEVEL32 = 1024;
    public static final int AVC_LEVEL4 = 2048;
    public static final int AVC_LEVEL41 = 4096;
    public static final int AVC_LEVEL42 = 8192;
    public static final int AVC_LEVEL5 = 16384;
    public static final int AVC_LEVEL51 = 32768;
    public static final int AVC_LEVEL52 = 65536;
    /**
     * AVC_NONE = 0 has no bit set, so a mask test against it is always false; compare it with ==
     * instead.
     */
    public static final int AVC_NONE = 0;
    /**
     * Profiles are single bits too. BASELINE through HIGH444 take 1 to 64, the two constrained
     * profiles take 65536 and 524288, and AVC_PROFILE_NONE = 0 is the empty mask.
     */
    public static final int AVC_PROFILE_BASELINE = 1;
    public static final int AVC_PROFILE_CONSTRAINED_BASELINE = 65536;
    public static final int AVC_PROFILE_CONSTRAINED_HIGH = 524288;
    public static final int AVC_PROFILE_EXTENDED = 4;
    public static final int AVC_PROFILE_HIGH = 8;
    public static final int AVC_PROFILE_HIGH10 = 16;
    public static final int AVC_PROFILE_HIGH422 = 32;
    public static final int AVC_PROFILE_HIGH444 = 64;
    public static final int AVC_PROFILE_MAIN = 2;
    public static final int AVC_PROFILE_NONE = 0;
    public static final int CONDITION_TYPE_HAS_PHOTO_MOVIE_TRANSITION = 4;
    public static final int CONDITION_TYPE_HD_UPLOAD = 1;
    public static final int CONDITION_TYPE_NONE = 0;
    public static final int CONDITION_TYPE_PIPELINE = 3;
    public static final int CONDITION_TYPE_PREVIEWING_SAVE = 6;
    public static final int CONDITION_TYPE_PREVIEWING_SHARE = 7;
    public static final int CONDITION_TYPE_SINGLE_PICTURE = 5;
    public static final int CONDITION_TYPE_TRANSCODE_DEGRADE = 2;
    public static final int CONFIG_TYPE_EXPORT = 1;
    public static final int CONFIG_TYPE_IMPORT = 2;
    public static final int CONFIG_TYPE_LOCAL_EXPORT = 3;
    public static final int CONFIG_TYPE_NONE = 0;
    public static final int CPU_DATA_FORMAT_I420 = 4;
    public static final int CPU_DATA_FORMAT_NONE = 0;
    public static final int CPU_DATA_FORMAT_NV12 = 2;
    public static final int CPU_DATA_FORMAT_NV21 = 3;
    public static final int CPU_DATA_FORMAT_RGBA = 1;
    public static final int CPU_DATA_FORMAT_VIDEOTOOLBOX = 5;
    /**
     * DEFALUT_ENCODE and ENCODE_HLG8 are both 0, so an int holding 0 cannot tell them apart.
     */
    public static final int DEFALUT_ENCODE = 0;
    public static final int ENCODE_DOLBY = 3;
    public static final int ENCODE_HDR10 = 2;
    public static final int ENCODE_HLG10 = 1;
    public static final int ENCODE_HLG8 = 0;
    /**
     * Every error code is negative, and each subsystem owns its own band: MediaCodec encode -10001
     * to -10016, MediaCodec decode -11001 to -11018, the editor from -20001, TurboJPEG from
     * -30001, and so on. Each band uses 0 for no error, so success is == 0, failure is < 0, and a
     * bare 0 does not say which subsystem reported it.
     */
    public static final int ERROR_COMMAND_LINE_TOOLS_INVALID_CONFIG = -40001;
    public static final int ERROR_COMMAND_LINE_TOOLS_NO_ERROR = 0;
    /**
     * The stuck band opens at -70000 itself, while the encode, editor, TurboJPEG, command line, MV
     * project, remuxer and VQE bands start at their base minus one.
     */
    public static final int ERROR_COMMON_CODE_STUCK = -70000;
    public static final int ERROR_DECODER_DECODE_STUCK = -70003;
    public static final int ERROR_DECODER_INIT_STUCK = -70002;
    public static final int ERROR_DECODER_STOP_STUCK = -70004;
    public static final int ERROR_EDITOR_AUDIO_PLAYER_INIT_FAILED = -20007;
    public static final int ERROR_EDITOR_AUDIO_PLAYER_RELEASE_FAILED = -20008;
    public static final int ERROR_EDITOR_AUDIO_PLAYER_WRITE_DATA_FAILED = -20009;
    public static final int ERROR_EDITOR_AlREADY_STOPPED_ERROR = -20010;
    public static final int ERROR_EDITOR_DATA_EXCHANGE = -20020;
    public static final int ERROR_EDITOR_DECODER_INIT_ERROR = -20026;
    public static final int ERROR_EDITOR_EXCEPTION = -20018;
    public static final int ERROR_EDITOR_EXPORT_DIRTY_FILE_ERROR = -20011;
    public static final int ERROR_EDITOR_EXPORT_FILE_NOT_EXIST = -20015;
    public static final int ERROR_EDITOR_EXPORT_GREEN_FRAMES = -20016;
    public static final int ERROR_EDITOR_EXPORT_LOAD_CONTROL_ERROR = -20027;
    public static final int ERROR_EDITOR_EXPORT_NO_VIDEO_CODEC_ENABLED_ERROR = -20022;
    public static final int ERROR_EDITOR_EXPORT_PROCESS_DIED = -20017;
    public static final int ERROR_EDITOR_FILE_OPEN_ERROR = -20002;
    public static final int ERROR_EDITOR_FILE_RENAME_ERROR = -20028;
    public static final int ERROR_EDITOR_INVALID_CALL = -20014;
    public static final int ERROR_EDITOR_INVALID_PARAM = -20013;
    public static final int ERROR_EDITOR_IO = -20019;
    public static final int ERROR_EDITOR_IOS_DECODING_HEV1_ERROR = -20023;
    public static final int ERROR_EDITOR_NOT_SUPPORTED_ERROR = -20006;
    public static final int ERROR_EDITOR_NO_ERROR = 0;
    public static final int ERROR_EDITOR_OOM = -20012;
    public static final int ERROR_EDITOR_PIXEL_DATA_TO_THUMBNAIL_ERROR = -20025;
    public static final int ERROR_EDITOR_PROJECT_INVALID_ERROR = -20001;
    public static final int ERROR_EDITOR_REACHED_PROJECT_END_ERROR = -20005;
    public static final int ERROR_EDITOR_REACHED_TIME_LIMIT_ERROR = -20004;
    public static final int ERROR_EDITOR_STUCK_ERROR = -20024;
    public static final int ERROR_EDITOR_UNKNOWN = -20021;
    public static final int ERROR_EDITOR_USER_CANCELLED_ERROR = -20003;
    public static final int ERROR_ENCODER_ENCODE_STUCK = -70006;
    public static final int ERROR_ENCODER_INIT_STUCK = -70005;
    public static final int ERROR_ENCODER_STOP_STUCK = -70007;
    public static final int ERROR_IO_STUCK = -70001;
    public static final int ERROR_MEDIACODEC_DECODE_AWAIT_NEW_IMAGE = -11014;
    public static final int ERROR_MEDIACODEC_DECODE_DEQUEUE_INPUT_BUFFER = -11010;
    public static final int ERROR_MEDIACODEC_DECODE_DEQUEUE_OUTPUT_BUFFER = -11013;
    public static final int ERROR_MEDIACODEC_DECODE_INPUT_RETRY_REACH_MAX = -11016;
    public static final int ERROR_MEDIACODEC_DECODE_NO_ERROR = 0;
    public static final int ERROR_MEDIACODEC_DECODE_OOM = -11001;
    public static final int ERROR_MEDIACODEC_DECODE_OUTPUT_RETRY_REACH_MAX = -11017;
    public static final int ERROR_MEDIACODEC_DECODE_PTS_CHECK_FRAME_LOST_ERROR = -11018;
    public static final int ERROR_MEDIACODEC_DECODE_QUEUE_INPUT_BUFFER = -11012;
    public static final int ERROR_MEDIACODEC_DECODE_REFLECT_GET_PLANES = -11004;
    public static final int ERROR_MEDIACODEC_DECODE_REFLECT_GET_PLANE_0 = -11005;
    public static final int ERROR_MEDIACODEC_DECODE_REFLECT_GET_PLANE_1 = -11006;
    public static final int ERROR_MEDIACODEC_DECODE_REFLECT_GET_PLANE_2 = -11007;
    public static final int ERROR_MEDIACODEC_DECODE_REFLECT_RETRIEVE_IMAGE = -11003;
    public static final int ERROR_MEDIACODEC_DECODE_RELEASE_OUTPUT_BUFFER = -11015;
    public static final int ERROR_MEDIACODEC_DECODE_SETUP = -11009;
    public static final int ERROR_MEDIACODEC_DECODE_SET_INPUT_DATA = -11011;
    public static final int ERROR_MEDIACODEC_DECODE_UNEXPECTED_EXCEPTION = -11008;
    public static final int ERROR_MEDIACODEC_DECODE_UNSUPPORT_COLOR_FORMAT = -11002;
    public static final int ERROR_MEDIACODEC_ENCODE_COLOR_CHECK_ERROR = -10016;
    public static final int ERROR_MEDIACODEC_ENCODE_FFMPEG_ERROR = -10012;
    public static final int ERROR_MEDIACODEC_ENCODE_GET_BUFFER_INDEX_ERROR = -10010;
    public static final int ERROR_MEDIACODEC_ENCODE_GET_BYTEBUFFER_ERROR = -10013;
    public static final int ERROR_MEDIACODEC_ENCODE_INIT_CODEC_EXTRA_ERROR = -10007;
    public static final int ERROR_MEDIACODEC_ENCODE_INIT_ERROR = -10002;
    public static final int ERROR_MEDIACODEC_ENCODE_INNER_BUG_ERROR = -10009;
    public static final int ERROR_MEDIACODEC_ENCODE_MAKE_CURRENT_ERROR = -10003;
    public static final int ERROR_MEDIACODEC_ENCODE_NO_ERROR = 0;
    public static final int ERROR_MEDIACODEC_ENCODE_OUTPUT_BUFFER_INDEX_ERROR = -10014;
    public static final int ERROR_MEDIACODEC_ENCODE_OUT_OF_MEMORY_ERROR = -10011;
    public static final int ERROR_MEDIACODEC_ENCODE_PTS_CHECK_BLURRED_ERROR = -10015;
    public static final int ERROR_MEDIACODEC_ENCODE_RELEASE_BUFFER_ERROR = -10008;
    public static final int ERROR_MEDIACODEC_ENCODE_SAVE_CODEC_CONFIG_ERROR = -10006;
    public static final int ERROR_MEDIACODEC_ENCODE_SETTING_ERROR = -10001;
    public static final int ERROR_MEDIACODEC_ENCODE_SET_TIME_ERROR = -10004;
    public static final int ERROR_MEDIACODEC_ENCODE_SWAP_BUFFERS_ERROR = -10005;
    public static final int ERROR_MV_PROJECT_CREATE_FAILED = -50003;
    public static final int ERROR_MV_PROJECT_INITILIZED_FAILED = -50004;
    public static final int ERROR_MV_PROJECT_INVALID_JSON = -50002;
    public static final int ERROR_MV_PROJECT_INVALID_PARAM = -50001;
    public static final int ERROR_MV_PROJECT_NO_ERROR = 0;
    /**
     * A network stream code lies between ERROR_NETWORK_STREAM_PREFIX (-90000) and
     * ERROR_NETWORK_STREAM_MAX_CODE (-99999). The band counts downward, so MAX_CODE is the most
     * negative value.
     */
    public static final int ERROR_NETWORK_STREAM_EXPIRED_URL = -92403;
    public static final int ERROR_NETWORK_STREAM_MAX_CODE = -99999;
    public static final int ERROR_NETWORK_STREAM_NO_ERROR = 0;
    public static final int ERROR_NETWORK_STREAM_PREFIX = -90000;
    public static final int ERROR_PLAYER_DUMP_CACHE_DIR_NOT_EXIST = -90004;
    public static final int ERROR_PLAYER_DUMP_CACHE_DIR_NOT_SET = -90003;
    public static final int ERROR_PLAYER_DUMP_CONVERT_TO_UIIMAGE = -90007;
    public static final int ERROR_PLAYER_DUMP_INVALID_PROJECT = -90006;
    public static final int ERROR_PLAYER_DUMP_INVALID_SIZE = -90008;
    public static final int ERROR_PLAYER_DUMP_NO_ERROR = 0;
    public static final int ERROR_PLAYER_DUMP_SAVE_IMAGE = -90005;
    public static final int ERROR_PLAYER_DUMP_SOURCE_IMAGE_NOT_EXIST = -90002;
    public static final int ERROR_PLAYER_DUMP_TIMEOUT = -90001;
    public static final int ERROR_REMUXER_H264_PPS_CHANGE = -60002;
    public static final int ERROR_REMUXER_H264_SPS_CHANGE = -60001;
    public static final int ERROR_REMUXER_NO_ERROR = 0;
    public static final int ERROR_STUCK_DEFAULT = 0;
    public static final int ERROR_TURBOJPEG_FILE_IS_NOT_IMAGE = -30002;
    public static final int ERROR_TURBOJPEG_FILE_OPEN_FAILED = -30006;
    public static final int ERROR_TURBOJPEG_FILE_WRITE_FAILED = -30007;
    public static final int ERROR_TURBOJPEG_IMAGE_IS_DAMAGED = -30003;
    public static final int ERROR_TURBOJPEG_IMAGE_IS_TOO_LONG = -30004;
    public static final int ERROR_TURBOJPEG_INTERNAL_ERROR = -30005;
    public static final int ERROR_TURBOJPEG_NO_ERROR = 0;
    public static final int ERROR_TURBOJPEG_OUT_OF_MEMORY = -30001;
    public static final int ERROR_TURBOJPEG_USER_CANCELLED = -30008;
    /**
     * Error types are non-negative numbers from 0 to 15, except ERROR_TYPE_NO_SPACE_LEFT_ON_DEVICE
     * = -28. A check such as type >= 0 would drop that one.
     */
    public static final int ERROR_TYPE_BUG = 4;
    public static final int ERROR_TYPE_COMMAND_LINE = 8;
    public static final int ERROR_TYPE_EDITOR = 7;
    public static final int ERROR_TYPE_FFMPEG = 1;
    public static final int ERROR_TYPE_GLES = 2;
    public static final int ERROR_TYPE_GL_ENV = 12;
    public static final int ERROR_TYPE_KGPU = 11;
    public static final int ERROR_TYPE_LOAD_NETWORK_STREAM_IN_MAIN_THREAD = 14;
    public static final int ERROR_TYPE_MEDIACODEC = 5;
    public static final int ERROR_TYPE_MV_PROJECT = 9;
    public static final int ERROR_TYPE_NETWORK = 15;
    public static final int ERROR_TYPE_NO_ERROR = 0;
    public static final int ERROR_TYPE_NO_SPACE_LEFT_ON_DEVICE = -28;
    public static final int ERROR_TYPE_OS = 3;
    public static final int ERROR_TYPE_REMUXER = 10;
    public static final int ERROR_TYPE_TURBOJPEG = 6;
    public static final int ERROR_TYPE_VIDEOTOOLBOX = 13;
    public static final int ERROR_VIDEOTOOLBOX_ENCODE_BFRAME_GENERATE_DTS_FAILED = -12008;
    public static final int ERROR_VIDEOTOOLBOX_ENCODE_CALLBACK_ERROR = -12002;
    public static final int ERROR_VIDEOTOOLBOX_ENCODE_COMPELETE_FAILED = -12006;
    public static final int ERROR_VIDEOTOOLBOX_ENCODE_CREATE_FAILED = -12001;
    public static final int ERROR_VIDEOTOOLBOX_ENCODE_FRAME_FAILED = -12005;
    public static final int ERROR_VIDEOTOOLBOX_ENCODE_FRAME_SIZE_INVALID = -12003;
    public static final int ERROR_VIDEOTOOLBOX_ENCODE_INIT_FAILED = -12007;
    public static final int ERROR_VIDEOTOOLBOX_ENCODE_NO_ERROR = 0;
    public static final int ERROR_VIDEOTOOLBOX_ENCODE_SESSION_INVALID = -12004;
    public static final int ERROR_VIDEOTOOLBOX_ENCODE_UPDATE_BITRATE_ERROR = -12009;
    public static final int ERROR_VQE_CONVERT_FRAME_ERROR = -80003;
    public static final int ERROR_VQE_DECODE_ERROR = -80005;
    public static final int ERROR_VQE_ENCODE_ERROR = -80004;
    public static final int ERROR_VQE_INVALIDE_PRAMA = -80002;
    public static final int ERROR_VQE_NO_ERROR = 0;
    public static final int ERROR_VQE_NO_NEED_TO_RUN = -80001;
    public static final int ERROR_VQE_SDK_ERROR = -80006;
    public static final int EXPORT_BUSINESS = 2;
    /**
     * Export event numbers are identifiers, not lifecycle order: FINISHED is 0 while START is 12.
     */
    public static final int EXPORT_EVENT_CANCELLED = 2;
    public static final int EXPORT_EVENT_ENCODED_BYTE_STREAM = 7;
    public static final int EXPORT_EVENT_ENCODED_ONE_SEGMENT = 4;
    public static final int EXPORT_EVENT_ERROR = 3;
    public static final int EXPORT_EVENT_EXPORT_FILE_CREATED = 5;
    public static final int EXPORT_EVENT_FINISHED = 0;
    public static final int EXPORT_EVENT_MP4_OVER_WRITE_DATA = 8;
    public static final int EXPORT_EVENT_NEW_FRAME = 9;
    public static final int EXPORT_EVENT_PIPELINE_TEMP_FILE_PARSED = 6;
    public static final int EXPORT_EVENT_PROGRESS = 1;
    public static final int EXPORT_EVENT_RETRY = 11;
    public static final int EXPORT_EVENT_START = 12;
    public static final int EXPORT_EVENT_STUCK = 10;
    public static final int EXPORT_INSERT_FRAME_TYPE_BLEND = 0;
    public static final int EXPORT_INSERT_FRAME_TYPE_JELLY = 2;
    public static final int EXPORT_INSERT_FRAME_TYPE_MOTION_COMPENSATION = 1;
    /**
     * ALL = 3 is exactly ONLY_STRATEGY | ONLY_TASK (1 | 2), and NONE = 0 runs neither.
     */
    public static final int EXPORT_RUN_FLAG_ALL = 3;
    public static final int EXPORT_RUN_FLAG_NONE = 0;
    public static final int EXPORT_RUN_FLAG_ONLY_STRATEGY = 1;
    public static final int EXPORT_RUN_FLAG_ONLY_TASK = 2;
    /**
     * FORMAT_DEFAULT is 0 and FORMAT_MP4 is 1, so the default is a different value from an
     * explicit MP4 request.
     */
    public static final int FORMAT_DEFAULT = 0;
    public static final int FORMAT_FRAGMENTED_M3U8 = 3;
    public static final int FORMAT_FRAGMENTED_MP4 = 2;
    public static final int FORMAT_MP4 = 1;
    /**
     * HDR_DECODE_UNKNOWN is 0, so an int field left at its Java default reads as unknown rather
     * than as supported or not supported.
     */
    public static final int HDR_DECODE_NOT_SUPPORT = 2;
    public static final int HDR_DECODE_SUPPORT = 1;
    public static final int HDR_DECODE_UNKNOWN = 0;
    public static final int IMAGE_BUSINESS = 3;
    /**
     * The two load flags are separate bits and can be set together as 3.
     */
    public static final int INPUT_FILE_LOAD_FLAG_CHECK_INDEX_ENTRIES_EXISTENCE = 1;
    public static final int INPUT_FILE_LOAD_FLAG_NONE = 0;
    public static final int INPUT_FILE_LOAD_FLAG_NOT_CHECK_INDEX_ENTRIES_INTEGRITY = 2;
    public static final int JPEGTURBO_ENCODE = 4;
    public static final int JPEG_ENCODE = 2;
    public static final int KUAISHAN_SUB_TEMPLATE_TYPE_ASYNC_TEMPALTE = 1;
    public static final int KUAISHAN_SUB_TEMPLATE_TYPE_DEFAULT = 0;
    /**
     * The color modes and the frame rate modes below share values. MODE_DEFAULT and
     * MODE_8BIT_ADJUST_COLOR are both 0, and MODE_CFR and MODE_8BIT_NOT_ADJUST_COLOR are both 1,
     * so the family a value belongs to has to come from where it is used.
     */
    public static final int MODE_10BIT_ADJUST_COLOR = 2;
    public static final int MODE_8BIT_ADJUST_COLOR = 0;
    public static final int MODE_8BIT_NOT_ADJUST_COLOR = 1;
    public static final int MODE_CFR = 1;
    public static final int MODE_DEFAULT = 0;
    public static final int MODE_VFR1000 = 2;
    /**
     * Remuxer flags are separate bits and may be combined, e.g. NO_FASTSTART | CONCAT = 1 + 8 = 9.
     * A new flag needs the next free bit, 32.
     */
    public static final int MP4_REMUXER_FLAG_CHECK_SPSPPS = 4;
    public static final int MP4_REMUXER_FLAG_CONCAT = 8;
    public static final int MP4_REMUXER_FLAG_NONE = 0;
    public static final int MP4_REMUXER_FLAG_NO_ALIGN_PTS = 2;
    public static final int MP4_REMUXER_FLAG_NO_EMPTY_AUDIO_PACKET = 16;
    public static final int MP4_REMUXER_FLAG_NO_FASTSTART = 1;
    public static final int NETWORK_STREAM_ERROR_MEDIA_ERROR = 2;
    public static final int NETWORK_STREAM_ERROR_NETWORK_ERROR = 1;
    public static final int NETWORK_STREAM_ERROR_STUTTER = 0;
    /**
     * These are plain values, not bits. SWITCH_CHECK_FAIL = 3 equals PREVIOUS_FAILURE |
     * CURRENT_FALLBACK, so OR-ing two of them gives a different reason.
     */
    public static final int OPERATING_RATE_CURRENT_FALLBACK = 2;
    public static final int OPERATING_RATE_ENABLE = 0;
    public static final int OPERATING_RATE_PREVIOUS_FAILURE = 1;
    public static final int OPERATING_RATE_SPEED_CHECK_FAIL = 4;
    public static final int OPERATING_RATE_SWITCH_CHECK_FAIL = 3;
    public static final int PIXEL_FORMAT_BGRA = 4;
    public static final int PIXEL_FORMAT_NV12 = 2;
    public static final int PIXEL_FORMAT_NV21 = 1;
    public static final int PIXEL_FORMAT_RGBA = 3;
    public static final int PIXEL_FORMAT_YUV420P = 0;
    public static final int PLAYBACK_MODE_DEFAULT = 0;
    public static final int PLAYBACK_MODE_MULTI_IMAGE = 1;
    public static final int PREVIEW_BUSINESS = 0;
    /**
     * Preview event numbers are identifiers as well. PLAYING is 0, and the highest here is
     * NETWORK_STREAM_FIRST_FRAME at 25.
     */
    public static final int PREVIEW_EVENT_ANIMATED_SUB_ASSET_RENDER = 15;
    public static final int PREVIEW_EVENT_ATTACHED = 18;
    public static final int PREVIEW_EVENT_DETACHED = 14;
    public static final int PREVIEW_EVENT_ENDED = 10;
    public static final int PREVIEW_EVENT_END_NO_FACE_WARNING = 17;
    public static final int PREVIEW_EVENT_ENHANCE_PARAM_READY = 12;
    public static final int PREVIEW_EVENT_ERROR = 8;
    public static final int PREVIEW_EVENT_FETCH_PIXEL_COLOR = 20;
    public static final int PREVIEW_EVENT_FRAME_RENDER = 4;
    public static final int PREVIEW_EVENT_HAS_NO_FACE_WARNING = 16;
    public static final int PREVIEW_EVENT_LOADED_DATA = 9;
    public static final int PREVIEW_EVENT_MV_SERVICE_DID_INITIALIZED = 13;
    public static final int PREVIEW_EVENT_NETWORK_STREAM_ERROR = 24;
    public static final int PREVIEW_EVENT_NETWORK_STREAM_FIRST_FRAME = 25;
    public static final int PREVIEW_EVENT_PASSED_DATA = 19;
    public static final int PREVIEW_EVENT_PAUSE = 6;
    public static final int PREVIEW_EVENT_PLAY = 5;
    public static final int PREVIEW_EVENT_PLAYING = 0;
    public static final int PREVIEW_EVENT_SEEKED = 3;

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



  /**
   * Wraps one native object through nativeRef. All state lives on the native side, so this class
   * holds no Java fields besides the handle. Classes declared in an interface are implicitly
   * public and static, so each one can be built without an outer instance.
   */
  final class AssetTransformParam extends ModelBase {
    public long nativeRef;

    

/**
 * Resets the native object behind nativeRef. The wrapper and its handle stay the same.
 */
public void clear() {
  native_clear(nativeRef);
}

public static native void native_clear(long nativeRef);

@Override
public AssetTransformParam clone() {
  // The copy is made natively and returned as a new wrapper. super.clone() is never called, so no
  // field-by-field Java copy of nativeRef happens.
  return native_clone(nativeRef);
}

public static native AssetTransformParam native_clone(long nativeRef);

public AssetTransformParam() {
  // nativeRef is assigned before register, so the manager receives this with its handle already
  // set.
  nativeRef = native_create();
  // register gets the handle's value as it is now. Assigning the public nativeRef later does not
  // change what was passed here.
  NativeObjectManager.register(this, nativeRef);
}

/**
 * Wraps an existing handle instead of calling native_create. It is registered just as in the
 * no-arg constructor, and ref is not checked, so zero is accepted.
 */
public AssetTransformParam(long ref) {
  nativeRef = ref;
  NativeObjectManager.register(this, nativeRef);
}

/**
 * Unlike the static natives, this is an instance method, so the native side receives the wrapper
 * object as well as creating the handle.
 */
public final native long native_create();

public static native void native_destroy(long nativeRef);

      }



  /**
   * Exposes the native request as getters and lists. Only enableCgeCore and enableTetris can be
   * set from Java.
   */
  final class ExternalFilterRequest extends ModelBase {
    public long nativeRef;

    
/**
 * The native list is wrapped with its element class so ImmutableArray knows the type of its items.
 * Each call builds a new wrapper from a fresh native result.
 */
public ImmutableArray<AnimatedSubAssetExternalRequest> animatedSubAssetRequest() {
  return new ImmutableArray<>(native_animatedSubAssetRequest(nativeRef),
          AnimatedSubAssetExternalRequest.class);
}

public static native ArrayList<AnimatedSubAssetExternalRequest> native_animatedSubAssetRequest(long nativeRef);

public void clear() {
  native_clear(nativeRef);
}

public static native void native_clear(long nativeRef);

@Override
public ExternalFilterRequest clone() {
  return native_clone(nativeRef);
}

public static native ExternalFilterRequest native_clone(long nativeRef);

public boolean enableCgeCore() {
  return native_enableCgeCore(nativeRef);
}

public static native boolean native_enableCgeCore(long nativeRef);

public boolean enableTetris() {
  return native_enableTetris(nativeRef);
}

public static native boolean native_enableTetris(long nativeRef);

public boolean firstRequestAfterSeek() {
  return native_firstRequestAfterSeek(nativeRef);
}

public static native boolean native_firstRequestAfterSeek(long nativeRef);

public int privateRequestType() {
  return native_privateRequestType(nativeRef);
}

public static native int native_privateRequestType(long nativeRef);

public double pts() {
  return native_pts(nativeRef);
}

public static native double native_pts(long nativeRef);

public double renderPosSec() {
  return native_renderPosSec(nativeRef);
}

public static native double native_renderPosSec(long nativeRef);

public double renderPosSecBefReverse() {
  return native_renderPosSecBefReverse(nativeRef);
}

public static native double native_renderPosSecBefReverse(long nativeRef);

public int renderStage() {
  return native_renderStage(nativeRef);
}

public static native int native_renderStage(long nativeRef);

public int rendererId() {
  return native_rendererId(nativeRef);
}

public static native int native_rendererId(long nativeRef);

public void setEnableCgeCore(boolean enable) {
  native_setEnableCgeCore(nativeRef, enable);
}

public static native void native_setEnableCgeCore(long nativeRef, boolean enable);

public void setEnableTetris(boolean enable) {
  native_setEnableTetris(nativeRef, enable);
}

public static native void native_setEnableTetris(long nativeRef, boolean enable);

public double playPosSec() {
  return native_playPosSec(nativeRef);
}

public static native double native_playPosSec(long nativeRef);

public int targetFbo() {
  return native_targetFbo(nativeRef);
}

public static native int native_targetFbo(long nativeRef);

/**
 * The native double is autoboxed, so this Double is never null. position goes to native code with
 * no Java range check.
 */
public Double texturePts(int position) {
  return native_texturePts_getItem(nativeRef, position);
}

public static native double native_texturePts_getItem(long nativeRef, int position);

/**
 * The int is autoboxed, so the Integer is never null. position is passed on unchecked.
 */
public Integer textures(int position) {
  return native_textures_getItem(nativeRef, position);
}

public static native int native_textures_getItem(long nativeRef, int position);

/**
 * Reports the native textures count. No accessor here compares position against it.
 */
public int texturesSize() {
  return native_textures_size(nativeRef);
}

public static native int native_textures_size(long nativeRef);

/**
 * Reports the native widths count. widths(position) does not check position against it.
 */
public int widthsSize() {
  return native_widths_size(nativeRef);
}

public static native int native_widths_size(long nativeRef);

/**
 * The result is autoboxed and never null. position is passed on unchecked.
 */
public Integer widths(int position) {
  return native_widths_getItem(nativeRef, position);
}

public static native int native_widths_getItem(long nativeRef, int position);

public Integer heights(int position) {
  return native_heights_getItem(nativeRef, position);
}

public static native int native_heights_getItem(long nativeRef, int position);

public Double startTimes(int position) {
  return native_startTimes_getItem(nativeRef, position);
}

public static native double native_startTimes_getItem(long nativeRef, int position);

public Double durations(int position) {
  return native_durations_getItem(nativeRef, position);
}

public static native double native_durations_getItem(long nativeRef, int position);

public Integer trackIndices(int position) {
  return native_trackIndices_getItem(nativeRef, position);
}

public static native int native_trackIndices_getItem(long nativeRef, int position);

/**
 * Reports the native targetFbos count. This is separate from the single targetFbo() value.
 */
public int targetFbosSize() {
  return native_targetFbos_size(nativeRef);
}

public static native int native_targetFbos_size(long nativeRef);

/**
 * The result is autoboxed and never null. position is passed on unchecked.
 */
public Integer targetFbos(int position) {
  return native_targetFbos_getItem(nativeRef, position);
}

public static native int native_targetFbos_getItem(long nativeRef, int position);

public ExternalFilterRequest() {
  nativeRef = native_create();
  NativeObjectManager.register(this, nativeRef);
}

public ExternalFilterRequest(long ref) {
  nativeRef = ref;
  NativeObjectManager.register(this, nativeRef);
}

public final native long native_create();

public static native void native_destroy(long nativeRef);

      }



  /**
   * From Java this configuration can only be written. No getters are declared, so set values can
   * only be observed through native code or a clone.
   */
  final class ExternalFilterDataFormatConfigPrivate extends ModelBase {
    public long nativeRef;

    

public void clear() {
  native_clear(nativeRef);
}

public static native void native_clear(long nativeRef);

public void setCpuDataHeight(int height) {
  native_setCpuDataHeight(nativeRef, height);
}

public static native void native_setCpuDataHeight(long nativeRef, int height);

public void setCpuDataWidth(int width) {
  native_setCpuDataWidth(nativeRef, width);
}

public static native void native_setCpuDataWidth(long nativeRef, int width);

public void setNotNeedFilterData(boolean notNeedFilterData) {
  native_setNotNeedFilterData(nativeRef, notNeedFilterData);
}

public static native void native_setNotNeedFilterData(long nativeRef, boolean notNeedFilterData);

public void setOutputType(int outputType) {
  native_setOutputType(nativeRef, outputType);
}

public static native void native_setOutputType(long nativeRef, int outputType);

@Override
public ExternalFilterDataFormatConfigPrivate clone() {
  return native_clone(nativeRef);
}

public static native ExternalFilterDataFormatConfigPrivate native_clone(long nativeRef);

public ExternalFilterDataFormatConfigPrivate() {
  nativeRef = native_create();
  NativeObjectManager.register(this, nativeRef);
}

public ExternalFilterDataFormatConfigPrivate(long ref) {
  nativeRef = ref;
  NativeObjectManager.register(this, nativeRef);
}

public final native long native_create();

public static native void native_destroy(long nativeRef);

      }



  /**
   * Only lifecycle methods are declared. No configuration value can be read or written from Java.
   */
  final class VideoEditorSessionConfig extends ModelBase {
    public long nativeRef;

    

public void clear() {
  native_clear(nativeRef);
}

public static native void native_clear(long nativeRef);

@Override
public VideoEditorSessionConfig clone() {
  return native_clone(nativeRef);
}

public static native VideoEditorSessionConfig native_clone(long nativeRef);

public VideoEditorSessionConfig() {
  nativeRef = native_create();
  NativeObjectManager.register(this, nativeRef);
}

public VideoEditorSessionConfig(long ref) {
  nativeRef = ref;
  NativeObjectManager.register(this, nativeRef);
}

public final native long native_create();

public static native void native_destroy(long nativeRef);

      }



  /**
   * assetPts is a long here, while the other pts values in this file are doubles.
   */
  final class TrackingTemplateData extends ModelBase {
    public long nativeRef;

    public long assetPts() {
      return native_assetPts(nativeRef);
    }

    public static native long native_assetPts(long nativeRef);

    public void clear() {
      native_clear(nativeRef);
    }

    public static native void native_clear(long nativeRef);

    /**
     * The byte array comes directly from native code. Nothing on the Java side wraps or copies it.
     */
    public byte[] imageData() {
      return native_imageData(nativeRef);
    }

    public static native byte[] native_imageData(long nativeRef);

    public byte[] maskData() {
      return native_maskData(nativeRef);
    }

    public static native byte[] native_maskData(long nativeRef);

    @Override
    public TrackingTemplateData clone() {
      return native_clone(nativeRef);
    }

    public static native TrackingTemplateData native_clone(long nativeRef);

    public void setAssetPts(long v) {
      native_setAssetPts(nativeRef, v);
    }

    public static native void native_setAssetPts(long nativeRef, long v);

    /**
     * The array reference is handed to native code as passed, including null.
     */
    public void setImageData(byte[] v) {
      native_setImageData(nativeRef, v);
    }

    public static native void native_setImageData(long nativeRef, byte[] v);

    public void setMaskData(byte[] v) {
      native_setMaskData(nativeRef, v);
    }

    public static native void native_setMaskData(long nativeRef, byte[] v);

    public TrackingTemplateData() {
      nativeRef = native_create();
      NativeObjectManager.register(this, nativeRef);
    }

    public TrackingTemplateData(long ref) {
      nativeRef = ref;
      NativeObjectManager.register(this, nativeRef);
    }

    public final native long native_create();

    public static native void native_destroy(long nativeRef);

  }



  /**
   * Read-only from Java apart from clear(). Values are filled on the native side.
   */
  final class PreviewJankStats extends ModelBase {
    public long nativeRef;

    
public boolean isBigJank() {
  return native_isBigJank(nativeRef);
}

public static native boolean native_isBigJank(long nativeRef);

public double jankStutterTime() {
  return native_jankStutterTime(nativeRef);
}

public static native double native_jankStutterTime(long nativeRef);

public double jankTime() {
  return native_jankTime(nativeRef);
}

public static native double native_jankTime(long nativeRef);

public void clear() {
  native_clear(nativeRef);
}

public static native void native_clear(long nativeRef);

@Override
public PreviewJankStats clone() {
  return native_clone(nativeRef);
}

public static native PreviewJankStats native_clone(long nativeRef);

public double playbackPts() {
  return native_playbackPts(nativeRef);
}

public static native double native_playbackPts(long nativeRef);

public double previewTime() {
  return native_previewTime(nativeRef);
}

public static native double native_previewTime(long nativeRef);

public PreviewJankStats() {
  nativeRef = native_create();
  NativeObjectManager.register(this, nativeRef);
}

public PreviewJankStats(long ref) {
  nativeRef = ref;
  NativeObjectManager.register(this, nativeRef);
}

public final native long native_create();

public static native void native_destroy(long nativeRef);

      }



  /**
   * detail is the only field Java can set. The counts, rates and janks list are read-only here.
   */
  final class PrivatePreviewStutterStats extends ModelBase {
    public long nativeRef;

    
public int bigJankCount() {
  return native_bigJankCount(nativeRef);
}

public static native int native_bigJankCount(long nativeRef);

public void clear() {
  native_clear(nativeRef);
}

public static native void native_clear(long nativeRef);

public String detail() {
  return native_detail(nativeRef);
}

public static native String native_detail(long nativeRef);

public void setDetail(String v) {
  native_setDetail(nativeRef, v);
}

public static native void native_setDetail(long nativeRef, String v);

@Override
public PrivatePreviewStutterStats clone() {
  return native_clone(nativeRef);
}

public static native PrivatePreviewStutterStats native_clone(long nativeRef);

public double previewTime() {
  return native_previewTime(nativeRef);
}

public static native double native_previewTime(long nativeRef);

public double stutter1() {
  return native_stutter1(nativeRef);
}

public static native double native_stutter1(long nativeRef);

public double stutter2() {
  return native_stutter2(nativeRef);
}

public static native double native_stutter2(long nativeRef);

public int normalJankCount() {
  return native_normalJankCount(nativeRef);
}

public static native int native_normalJankCount(long nativeRef);

public int janksSize() {
  return native_janks_size(nativeRef);
}

public static native int native_janks_size(long nativeRef);

/**
 * Each call returns a PreviewJankStats wrapper produced natively for that position. position is
 * not checked against janksSize() on the Java side.
 */
public PreviewJankStats janks(int position) {
  return native_janks_getItem(nativeRef, position);
}

public static native PreviewJankStats native_janks_getItem(long nativeRef, int position);

public double renderFps() {
  return native_renderFps(nativeRef);
}

public static native double native_renderFps(long nativeRef);

public PrivatePreviewStutterStats() {
  nativeRef = native_create();
  NativeObjectManager.register(this, nativeRef);
}

public PrivatePreviewStutterStats(long ref) {
  nativeRef = ref;
  NativeObjectManager.register(this, nativeRef);
}

public final native long native_create();

public static native void native_destroy(long nativeRef);

      }



  /**
   * operatingRate, profile and disableOperatingRateReason can be read back. Codec, type, speed and
   * support can only be written from Java.
   */
  final class EncodeAbility extends ModelBase {
    public long nativeRef;

    

public void clear() {
  native_clear(nativeRef);
}

public static native void native_clear(long nativeRef);

@Override
public EncodeAbility clone() {
  return native_clone(nativeRef);
}

public static native EncodeAbility native_clone(long nativeRef);

public int operatingRate() {
  return native_operatingRate(nativeRef);
}

public static native int native_operatingRate(long nativeRef);

public int profile() {
  return native_profile(nativeRef);
}

public static native int native_profile(long nativeRef);

public int disableOperatingRateReason() {
  return native_disableOperatingRateReason(nativeRef);
}

public static native int native_disableOperatingRateReason(long nativeRef);

public void setDisableOperatingRateReason(int reason) {
  native_setDisableOperatingRateReason(nativeRef, reason);
}

public static native void native_setDisableOperatingRateReason(long nativeRef, int reason);

public void setEncoderCodec(String v) {
  native_setEncoderCodec(nativeRef, v);
}

public static native void native_setEncoderCodec(long nativeRef, String v);

public void setEncoderType(String v) {
  native_setEncoderType(nativeRef, v);
}

public static native void native_setEncoderType(long nativeRef, String v);

public void setOperatingRate(int v) {
  native_setOperatingRate(nativeRef, v);
}

public static native void native_setOperatingRate(long nativeRef, int v);

public void setProfile(int v) {
  native_setProfile(nativeRef, v);
}

public static native void native_setProfile(long nativeRef, int v);

public void setSpeed(double v) {
  native_setSpeed(nativeRef, v);
}

public static native void native_setSpeed(long nativeRef, double v);

public void setSupport(boolean v) {
  native_setSupport(nativeRef, v);
}

public static native void native_setSupport(long nativeRef, boolean v);

public EncodeAbility() {
  nativeRef = native_create();
  NativeObjectManager.register(this, nativeRef);
}

public EncodeAbility(long ref) {
  nativeRef = ref;
  NativeObjectManager.register(this, nativeRef);
}

public final native long native_create();

public static native void native_destroy(long nativeRef);

      }



  /**
   * Abilities can only be replaced as a whole. No getter is declared.
   */
  final class EncodeAbilitiesArray extends ModelBase {
    public long nativeRef;

    

public void clear() {
  native_clear(nativeRef);
}

public static native void native_clear(long nativeRef);

@Override
public EncodeAbilitiesArray clone() {
  return native_clone(nativeRef);
}

public static native EncodeAbilitiesArray native_clone(long nativeRef);

/**
 * A null v throws NullPointerException at getArrayList(), before anything reaches native code.
 */
public void setAbilities(ImmutableArray<EncodeAbility> v) {
  native_setAbilities(nativeRef, v.getArrayList());
}

public static native void native_setAbilities(long nativeRef, ArrayList<EncodeAbility> v);

public EncodeAbilitiesArray() {
  nativeRef = native_create();
  NativeObjectManager.register(this, nativeRef);
}

public EncodeAbilitiesArray(long ref) {
  nativeRef = ref;
  NativeObjectManager.register(this, nativeRef);
}

public final native long native_create();

public static native void native_destroy(long nativeRef);

      }



  /**
   * The decodeSpeeds map can be read whole, queried by key, updated one entry at a time or
   * replaced as a whole.
   */
  final class DecodeAbility extends ModelBase {
    public long nativeRef;

    

public void clear() {
  native_clear(nativeRef);
}

public static native void native_clear(long nativeRef);

@Override
public DecodeAbility clone() {
  return native_clone(nativeRef);
}

public static native DecodeAbility native_clone(long nativeRef);

public String decodeType() {
  return native_decodeType(nativeRef);
}

public static native String native_decodeType(long nativeRef);

public String decodeCodec() {
  return native_decodeCodec(nativeRef);
}

public static native String native_decodeCodec(long nativeRef);

public int maxLongEdge() {
  return native_maxLongEdge(nativeRef);
}

public static native int native_maxLongEdge(long nativeRef);

/**
 * Each call wraps the map returned by native code in a new ImmutableMap.
 */
public ImmutableMap<Integer, Double> decodeSpeeds() {
  return new ImmutableMap<>(native_decodeSpeeds(nativeRef));
}

public static native Map<Integer, Double> native_decodeSpeeds(long nativeRef);

/**
 * decodeSpeedsGet returns a primitive double and cannot signal a missing key with null. This is
 * the separate presence test.
 */
public boolean decodeSpeedsContains(int key) {
  return native_decodeSpeeds_contains(nativeRef, key);
}

public static native boolean native_decodeSpeeds_contains(long nativeRef, int key);

/**
 * The result is a primitive double, so an absent key cannot come back as null.
 */
public double decodeSpeedsGet(int key) {
  return native_decodeSpeeds_get(nativeRef, key);
}

public static native double native_decodeSpeeds_get(long nativeRef, int key);

/**
 * Key and value are forwarded in one native call. The returned double comes straight from native
 * code.
 */
public double decodeSpeedsPut(int key, double v) {
  return native_decodeSpeeds_put(nativeRef, key, v);
}

public static native double native_decodeSpeeds_put(long nativeRef, int key, double v);

public int decodeSpeedsSize() {
  return native_decodeSpeeds_size(nativeRef);
}

public static native int native_decodeSpeeds_size(long nativeRef);

/**
 * A null v throws NullPointerException at getMap(), before the native call.
 */
public void setDecodeSpeeds(ImmutableMap<Integer, Double> v) {
  native_setDecodeSpeeds(nativeRef, v.getMap());
}

public static native void native_setDecodeSpeeds(long nativeRef, Map<Integer, Double> v);

public void setDecodeType(String v) {
  native_setDecodeType(nativeRef, v);
}

public static native void native_setDecodeType(long nativeRef, String v);

public void setDecodeCodec(String v) {
  native_setDecodeCodec(nativeRef, v);
}

public static native void native_setDecodeCodec(long nativeRef, String v);

public void setMaxLongEdge(int v) {
  native_setMaxLongEdge(nativeRef, v);
}

public static native void native_setMaxLongEdge(long nativeRef, int v);

public DecodeAbility() {
  nativeRef = native_create();
  NativeObjectManager.register(this, nativeRef);
}

public DecodeAbility(long ref) {
  nativeRef = ref;
  NativeObjectManager.register(this, nativeRef);
}

public final native long native_create();

public static native void native_destroy(long nativeRef);

      }



  /**
   * eventType, message and progress can each be read and written, and each one goes straight to
   * the native object.
   */
  final class VideoQualityEvaluateEvent extends ModelBase {
    public long nativeRef;

    public void clear() {
      native_clear(nativeRef);
    }

    public static native void native_clear(long nativeRef);

    @Override
    public VideoQualityEvaluateEvent clone() {
      return native_clone(nativeRef);
    }

    public static native VideoQualityEvaluateEvent native_clone(long nativeRef);

    public int eventType() {
      return native_eventType(nativeRef);
    }

    public static native int native_eventType(long nativeRef);

    public String message() {
      return native_message(nativeRef);
    }

    public static native String native_message(long nativeRef);

    public double progress() {
      return native_progress(nativeRef);
    }

    public static native double native_progress(long nativeRef);

    public void setEventType(int v) {
      native_setEventType(nativeRef, v);
    }

    public static native void native_setEventType(long nativeRef, int v);

    public void setMessage(String v) {
      native_setMessage(nativeRef, v);
    }

    public static native void native_setMessage(long nativeRef, String v);

    public void setProgress(double v) {
      native_setProgress(nativeRef, v);
    }

    public static native void native_setProgress(long nativeRef, double v);

    public VideoQualityEvaluateEvent() {
      nativeRef = native_create();
      NativeObjectManager.register(this, nativeRef);
    }

    public VideoQualityEvaluateEvent(long ref) {
      nativeRef = ref;
      NativeObjectManager.register(this, nativeRef);
    }

    public final native long native_create();

    public static native void native_destroy(long nativeRef);
  }



  /**
   * Only wideGamut can be set from Java. The id, size, texture and transform are read-only here.
   */
  final class AnimatedSubAssetExternalRequest extends ModelBase {
    public long nativeRef;

    public long assetId() {
      return native_assetId(nativeRef);
    }

    public static native long native_assetId(long nativeRef);

    /**
     * Returns an AssetTransformParam wrapper built by native code. It is not a Java-side field.
     */
    public AssetTransformParam assetTransform() {
      return native_assetTransform(nativeRef);
    }

    public static native AssetTransformParam native_assetTransform(long nativeRef);

    public void clear() {
      native_clear(nativeRef);
    }

    public static native void native_clear(long nativeRef);

    @Override
    public AnimatedSubAssetExternalRequest clone() {
      return native_clone(nativeRef);
    }

    public static native AnimatedSubAssetExternalRequest native_clone(long nativeRef);

    /**
     * This string id is separate from the numeric assetId().
     */
    public String externalAssetId() {
      return native_externalAssetId(nativeRef);
    }

    public static native String native_externalAssetId(long nativeRef);

    public int height() {
      return native_height(nativeRef);
    }

    public static native int native_height(long nativeRef);

    public void setWideGamut(boolean v) {
      native_setWideGamut(nativeRef, v);
    }

    public static native void native_setWideGamut(long nativeRef, boolean v);

    public int texture() {
      return native_texture(nativeRef);
    }

    public static native int native_texture(long nativeRef);

    public boolean wideGamut() {
      return native_wideGamut(nativeRef);
    }

    public static native boolean native_wideGamut(long nativeRef);

    public int width() {
      return native_width(nativeRef);
    }

    public static native int native_width(long nativeRef);

    public AnimatedSubAssetExternalRequest() {
      nativeRef = native_create();
      NativeObjectManager.register(this, nativeRef);
    }

    public AnimatedSubAssetExternalRequest(long ref) {
      nativeRef = ref;
      NativeObjectManager.register(this, nativeRef);
    }

    public final native long native_create();

    public static native void native_destroy(long nativeRef);

  }


/**
 * Java view of a native upload-decision record. The scalar fields can only be read here. frameNum
 * is the one field Java can change, whole or per item.
 */
public static final class UploadDecisionParams extends ModelBase
{
    public UploadDecisionParams() {
        // native_create is an instance method and runs before nativeRef is assigned. Its result is
        // stored first and that same value is then registered, so the registered handle and the
        // field always match.
        NativeObjectManager.register(this, nativeRef = native_create());
    }
    @Override
    public UploadDecisionParams clone() {
        // The copy is made on the native side. The result wraps whatever handle native_clone hands
        // back, not this object's nativeRef.
        return EditorSdk2.UploadDecisionParams.native_clone(nativeRef);
    }
    public void clear() {
        // Works on the native object in place. nativeRef and the registration stay as they were.
        EditorSdk2.UploadDecisionParams.native_clear(nativeRef);
    }
    public int encodeType() {
        return EditorSdk2.UploadDecisionParams.native_encodeType(nativeRef);
    }

    public double duration() {
        return EditorSdk2.UploadDecisionParams.native_duration(nativeRef);
    }

    public double totalSize() {
        return EditorSdk2.UploadDecisionParams.native_totalSize(nativeRef);
    }

    public ImmutableArray<Long> frameNum() {
        // Every call asks native code for the current list and wraps it in a new ImmutableArray
        // typed as Long. Keep the reference only as long as a snapshot of that moment is wanted.
        return new ImmutableArray<>(EditorSdk2.UploadDecisionParams.native_frameNum(nativeRef), Long.class);
    }

    public int frameNumSize() {
        return EditorSdk2.UploadDecisionParams.native_frameNum_size(nativeRef);
    }

    /**
     * The native method returns a primitive long, so the boxed result is never null. Index bounds
     * are enforced only by native code.
     */
    public Long frameNum(int index) {
        return EditorSdk2.UploadDecisionParams.native_frameNum_getItem(nativeRef, index);
    }

    /**
     * Writes one element in place. Use setFrameNum to change the list length.
     */
    public void frameNumSetItem(int index, long item) {
        native_frameNum_setItem(nativeRef, index, item);
    }

    public double segmentDuration() {
        return EditorSdk2.UploadDecisionParams.native_segmentDuration(nativeRef);
    }

    public double encodeTime() {
        return EditorSdk2.UploadDecisionParams.native_encodeTime(nativeRef);
    }

    public void setFrameNum(Long[] vars) {
        // The array is copied into a new ArrayList because the native method takes an ArrayList
        // and Arrays.asList returns only a fixed-size view. A null array throws
        // NullPointerException before native code is reached.
        EditorSdk2.UploadDecisionParams.native_setFrameNum(nativeRef, new ArrayList<Long>(Arrays.asList(vars)));
    }
    public void setFrameNum(ImmutableArray<Long> vars) {
        // Passes the list the ImmutableArray exposes. A null argument throws NullPointerException
        // here.
        EditorSdk2.UploadDecisionParams.native_setFrameNum(nativeRef, vars.getArrayList());
    }
    /**
     * Adopts an existing native handle instead of creating one. nR must already refer to a live
     * native object of this type. It is registered exactly as a freshly created handle is.
     */
    public UploadDecisionParams(long nR) {
        nativeRef = nR;
        NativeObjectManager.register(this, nativeRef);
    }
    /**
     * Every accessor forwards this value. Reassigning it points the wrapper at another native
     * object without changing what was registered for it.
     */
    public long nativeRef;
    /**
     * Unlike the other bindings this one is an instance method, so it can only be called once the
     * Java object exists.
     */
    public final native long native_create();
    public static native void native_destroy(long nativeRef);
    public static native UploadDecisionParams native_clone(long nativeRef);
    public static native void native_clear(long nativeRef);
    public static native int native_encodeType(long nativeRef);
    public static native double native_duration(long nativeRef);
    public static native double native_totalSize(long nativeRef);
    public static native long native_frameNum_getItem(long nativeRef, int index);
    public static native ArrayList<Long> native_frameNum(long nativeRef);
    public static native int native_frameNum_size(long nativeRef);
    public static native void native_frameNum_setItem(long nativeRef, int index, long value);
    public static native double native_segmentDuration(long nativeRef);
    public static native double native_encodeTime(long nativeRef);
    public static native void native_setFrameNum(long nativeRef, ArrayList<Long> value);
}

/**
 * Read-only list wrapper. Elements come out as UploadDecisionParams wrappers, and there is no
 * setter or per-item access in this class.
 */
public static final class UploadDecisionParamsArray extends ModelBase
{
    public UploadDecisionParamsArray() {
        NativeObjectManager.register(this, nativeRef = native_create());
    }
    @Override
    public UploadDecisionParamsArray clone() {
        return EditorSdk2.UploadDecisionParamsArray.native_clone(nativeRef);
    }
    public void clear() {
        EditorSdk2.UploadDecisionParamsArray.native_clear(nativeRef);
    }
    public ImmutableArray<UploadDecisionParams> params() {
        // A new list of element wrappers is fetched on each call, typed with
        // UploadDecisionParams.class.
        return new ImmutableArray<>(EditorSdk2.UploadDecisionParamsArray.native_params(nativeRef), UploadDecisionParams.class);
    }

    public UploadDecisionParamsArray(long nR) {
        nativeRef = nR;
        NativeObjectManager.register(this, nativeRef);
    }
    public long nativeRef;
    public final native long native_create();
    public static native void native_destroy(long nativeRef);
    public static native UploadDecisionParamsArray native_clone(long nativeRef);
    public static native void native_clear(long nativeRef);
    public static native ArrayList<UploadDecisionParams> native_params(long nativeRef);
}

/**
 * Error record with type, code, message and filePath. Every field is stored natively and read back
 * through the handle.
 */
public static final class EditorSdkError extends ModelBase
{
    public EditorSdkError() {
        NativeObjectManager.register(this, nativeRef = native_create());
    }
    @Override
    public EditorSdkError clone() {
        return EditorSdk2.EditorSdkError.native_clone(nativeRef);
    }
    public void clear() {
        EditorSdk2.EditorSdkError.native_clear(nativeRef);
    }
    public void setType(int var) {
        native_setType(nativeRef, var);
    }
    public int type() {
        return EditorSdk2.EditorSdkError.native_type(nativeRef);
    }

    public void setCode(int var) {
        native_setCode(nativeRef, var);
    }
    public int code() {
        return EditorSdk2.EditorSdkError.native_code(nativeRef);
    }

    public void setMessage(String var) {
        native_setMessage(nativeRef, var);
    }
    public String message() {
        return EditorSdk2.EditorSdkError.native_message(nativeRef);
    }

    public void setFilePath(String var) {
        native_setFilePath(nativeRef, var);
    }
    public String filePath() {
        return EditorSdk2.EditorSdkError.native_filePath(nativeRef);
    }

    public EditorSdkError(long nR) {
        nativeRef = nR;
        NativeObjectManager.register(this, nativeRef);
    }
    public long nativeRef;
    public final native long native_create();
    public static native void native_destroy(long nativeRef);
    public static native EditorSdkError native_clone(long nativeRef);
    public static native void native_clear(long nativeRef);
    public static native void native_setType(long nativeRef, int var);
    public static native int native_type(long nativeRef);
    public static native void native_setCode(long nativeRef, int var);
    public static native int native_code(long nativeRef);
    public static native void native_setMessage(long nativeRef, String var);
    public static native String native_message(long nativeRef);
    public static native void native_setFilePath(long nativeRef, String var);
    public static native String native_filePath(long nativeRef);
}

/**
 * All values are passed as strings, including ones that read like switches. setCvdCacheOn,
 * setHevcDecoderName and setKw265UsePthread have no getter here, so those values cannot be read
 * back from Java.
 */
public static final class AndroidDecoderConfig extends ModelBase
{
    public AndroidDecoderConfig() {
        NativeObjectManager.register(this, nativeRef = native_create());
    }
    @Override
    public AndroidDecoderConfig clone() {
        return EditorSdk2.AndroidDecoderConfig.native_clone(nativeRef);
    }
    public void clear() {
        EditorSdk2.AndroidDecoderConfig.native_clear(nativeRef);
    }
    public void setTvdType(String var) {
        native_setTvdType(nativeRef, var);
    }
    public String tvdType() {
        return EditorSdk2.AndroidDecoderConfig.native_tvdType(nativeRef);
    }

    public void setCvdType(String var) {
        native_setCvdType(nativeRef, var);
    }
    public String cvdType() {
        return EditorSdk2.AndroidDecoderConfig.native_cvdType(nativeRef);
    }

    /**
     * Write-only from Java. No matching getter exists in this class.
     */
    public void setCvdCacheOn(String var) {
        native_setCvdCacheOn(nativeRef, var);
    }
    public void setTvdTypeHevc(String var) {
        native_setTvdTypeHevc(nativeRef, var);
    }
    public String tvdTypeHevc() {
        return EditorSdk2.AndroidDecoderConfig.native_tvdTypeHevc(nativeRef);
    }

    public void setCvdTypeHevc(String var) {
        native_setCvdTypeHevc(nativeRef, var);
    }
    public String cvdTypeHevc() {
        return EditorSdk2.AndroidDecoderConfig.native_cvdTypeHevc(nativeRef);
    }

    public void setHevcDecoderName(String var) {
        native_setHevcDecoderName(nativeRef, var);
    }
    public void setKw265UsePthread(String var) {
        native_setKw265UsePthread(nativeRef, var);
    }
    public AndroidDecoderConfig(long nR) {
        nativeRef = nR;
        NativeObjectManager.register(this, nativeRef);
    }
    public long nativeRef;
    public final native long native_create();
    public static native void native_destroy(long nativeRef);
    public static native AndroidDecoderConfig native_clone(long nativeRef);
    public static native void native_clear(long nativeRef);
    public static native void native_setTvdType(long nativeRef, String var);
    public static native String native_tvdType(long nativeRef);
    public static native void native_setCvdType(long nativeRef, String var);
    public static native String native_cvdType(long nativeRef);
    public static native void native_setCvdCacheOn(long nativeRef, String var);
    public static native void native_setTvdTypeHevc(long nativeRef, String var);
    public static native String native_tvdTypeHevc(long nativeRef);
    public static native void native_setCvdTypeHevc(long nativeRef, String var);
    public static native String native_cvdTypeHevc(long nativeRef);
    public static native void native_setHevcDecoderName(long nativeRef, String var);
    public static native void native_setKw265UsePthread(long nativeRef, String var);
}

/**
 * HDR switches for the Android decoder. The two support fields are plain ints whose meaning is set
 * by native code.
 */
public static final class AndroidHDRDecoderConfig extends ModelBase
{
    public AndroidHDRDecoderConfig() {
        NativeObjectManager.register(this, nativeRef = native_create());
    }
    @Override
    public AndroidHDRDecoderConfig clone() {
        return EditorSdk2.AndroidHDRDecoderConfig.native_clone(nativeRef);
    }
    public void clear() {
        EditorSdk2.AndroidHDRDecoderConfig.native_clear(nativeRef);
    }
    public void setMcsColorNeedTonemapping(boolean var) {
        native_setMcsColorNeedTonemapping(nativeRef, var);
    }
    public boolean mcsColorNeedTonemapping() {
        return EditorSdk2.AndroidHDRDecoderConfig.native_mcsColorNeedTonemapping(nativeRef);
    }

    public void setMcsHdrSupport(int var) {
        native_setMcsHdrSupport(nativeRef, var);
    }
    public int mcsHdrSupport() {
        return EditorSdk2.AndroidHDRDecoderConfig.native_mcsHdrSupport(nativeRef);
    }

    public void setMcbbHdrSupport(int var) {
        native_setMcbbHdrSupport(nativeRef, var);
    }
    public int mcbbHdrSupport() {
        return EditorSdk2.AndroidHDRDecoderConfig.native_mcbbHdrSupport(nativeRef);
    }

    public AndroidHDRDecoderConfig(long nR) {
        nativeRef = nR;
        NativeObjectManager.register(this, nativeRef);
    }
    public long nativeRef;
    public final native long native_create();
    public static native void native_destroy(long nativeRef);
    public static native AndroidHDRDecoderConfig native_clone(long nativeRef);
    public static native void native_clear(long nativeRef);
    public static native void native_setMcsColorNeedTonemapping(long nativeRef, boolean var);
    public static native boolean native_mcsColorNeedTonemapping(long nativeRef);
    public static native void native_setMcsHdrSupport(long nativeRef, int var);
    public static native int native_mcsHdrSupport(long nativeRef);
    public static native void native_setMcbbHdrSupport(long nativeRef, int var);
    public static native int native_mcbbHdrSupport(long nativeRef);
}

/**
 * Preview settings. extParam is a native String-to-String map that can be replaced whole or edited
 * key by key.
 */
public static final class PreviewOption extends ModelBase
{
    public PreviewOption() {
        NativeObjectManager.register(this, nativeRef = native_create());
    }
    @Override
    public PreviewOption clone() {
        return EditorSdk2.PreviewOption.native_clone(nativeRef);
    }
    public void clear() {
        EditorSdk2.PreviewOption.native_clear(nativeRef);
    }
    public void setAppSandboxFolderPath(String var) {
        native_setAppSandboxFolderPath(nativeRef, var);
    }
    public String appSandboxFolderPath() {
        return EditorSdk2.PreviewOption.native_appSandboxFolderPath(nativeRef);
    }

    public void setExtraRenderFlags(int var) {
        native_setExtraRenderFlags(nativeRef, var);
    }
    public int extraRenderFlags() {
        return EditorSdk2.PreviewOption.native_extraRenderFlags(nativeRef);
    }

    public void setExtParam(ImmutableMap<String,String> var) {
        // var.getMap() is called unconditionally, so a null ImmutableMap throws
        // NullPointerException.
        native_setExtParam(nativeRef, var.getMap());
    }
    public ImmutableMap<String,String> extParam() {

        // Builds a new ImmutableMap around the native result on each call. Later puts go through
        // the handle, not through this map.
        return new ImmutableMap<String,String>(EditorSdk2.PreviewOption.native_extParam(nativeRef));
    }
    public String extParamPut(String key, String value) {
        // Edits the native map in place and returns the String that native code gives back.
        return EditorSdk2.PreviewOption.native_extParam_put(nativeRef, key, value);
    }
    public int extParamSize() {
        return EditorSdk2.PreviewOption.native_extParam_size(nativeRef);
    }
    public boolean extParamContains(String key) {
        return EditorSdk2.PreviewOption.native_extParam_contains(nativeRef, key);
    }
    public String extParamGet(String key) {
        // The lookup happens entirely in native code. Use extParamContains to tell an absent key
        // apart from a stored value.
        return EditorSdk2.PreviewOption.native_extParam_get(nativeRef, key);
    }
    public void setEnableInaccurateSeekOpt(boolean var) {
        native_setEnableInaccurateSeekOpt(nativeRef, var);
    }
    public void setEnableTvdV2(boolean var) {
        native_setEnableTvdV2(nativeRef, var);
    }
    public PreviewOption(long nR) {
        nativeRef = nR;
        NativeObjectManager.register(this, nativeRef);
    }
    public long nativeRef;
    public final native long native_create();
    public static native void native_destroy(long nativeRef);
    public static native PreviewOption native_clone(long nativeRef);
    public static native void native_clear(long nativeRef);
    public static native void native_setAppSandboxFolderPath(long nativeRef, String var);
    public static native String native_appSandboxFolderPath(long nativeRef);
    public static native Map<String,String> native_extParam(long nativeRef);
    public static native int native_extParam_size(long nativeRef);
    public static native String native_extParam_get(long nativeRef, String key);
    public static native String native_extParam_put(long nativeRef, String key, String value);
    public static native boolean native_extParam_contains(long nativeRef, String key);
    public static native void native_setExtParam(long nativeRef, Map<String,String> value);
    public static native void native_setExtraRenderFlags(long nativeRef, int var);
    public static native int native_extraRenderFlags(long nativeRef);
    public static native void native_setEnableInaccurateSeekOpt(long nativeRef, boolean var);
    public static native void native_setEnableTvdV2(long nativeRef, boolean var);
}

/**
 * Export settings. Unlike its siblings it has no clone override and no constructor that takes a
 * handle, so new instances come only from the default constructor or parseFrom.
 */
public static final class ExportOptions extends ModelBase
{
    /**
     * Same create-assign-register order as the other wrappers, so nativeRef always equals the
     * registered handle.
     */
    public ExportOptions() {
        NativeObjectManager.register(this, nativeRef = native_create());
    }
    public void clear() {
        EditorSdk2.ExportOptions.native_clear(nativeRef);
    }

    // Moved from the second copy of ExportOptions (EditorSdk2.5.java).
    /** disable fast start moov for mp4 format */
    public void setNoFastStart(boolean value) {
      native_setNoFastStart(nativeRef, value);
    }
    /** 指定x264编码参数 */
    public void setX264Params(String value) {
      native_setX264Params(nativeRef, value);
    }
    /** 指定x264编码预设(see x264 --help) */
    public void setX264Preset(String value) {
      native_setX264Preset(nativeRef, value);
    }
    /** 指定视频码率 */
    public void setVideoBitrate(long value) {
      // The bitrate is a long and is passed on unchanged.
      native_setVideoBitrate(nativeRef, value);
    }
    /** 导出分辨率 */
    public void setWidth(int value) {
      // Width and height are separate native fields, so changing the resolution takes one call for
      // each.
      native_setWidth(nativeRef, value);
    }
    public void setHeight(int value) {
      native_setHeight(nativeRef, value);
    }
    public int width() {
      return native_width(nativeRef);
    }
    public void setVideoGopSize(int value) {
      native_setVideoGopSize(nativeRef, value);
    }
    public static native void native_setNoFastStart(final long selfPtr, final boolean value);
    public static native void native_setX264Params(final long selfPtr, final String value);
    public static native void native_setX264Preset(final long selfPtr, final String value);
    public static native void native_setVideoBitrate(final long selfPtr, final long value);
    public static native void native_setWidth(final long selfPtr, final int value);
    public static native void native_setHeight(final long selfPtr, final int value);
    public static native int native_width(final long selfPtr);
    public static native void native_setVideoGopSize(final long selfPtr, final int value);
    /**
     * outputFormat and several other fields below (height, isImport, forceColorRange,
     * openUploadDecision and more) have getters but no setter in this class. From Java, parseFrom
     * is the way to give them values.
     */
    public int outputFormat() {
        return EditorSdk2.ExportOptions.native_outputFormat(nativeRef);
    }

    public boolean enableFallbackToLowResolution() {
        return EditorSdk2.ExportOptions.native_enableFallbackToLowResolution(nativeRef);
    }

    public boolean openEncodeAnalyze() {
        return EditorSdk2.ExportOptions.native_openEncodeAnalyze(nativeRef);
    }

    public int insetFrameType() {
        return EditorSdk2.ExportOptions.native_insetFrameType(nativeRef);
    }

    public int insertFrameStep() {
        return EditorSdk2.ExportOptions.native_insertFrameStep(nativeRef);
    }

    public void setAudioProfile(String var) {
        native_setAudioProfile(nativeRef, var);
    }
    public String audioProfile() {
        return EditorSdk2.ExportOptions.native_audioProfile(nativeRef);
    }

    public void setEnableCapeHevcModel(boolean var) {
        native_setEnableCapeHevcModel(nativeRef, var);
    }
    public void setDiscardAudioTrackInMediaFile(boolean var) {
        native_setDiscardAudioTrackInMediaFile(nativeRef, var);
    }
    public boolean discardAudioTrackInMediaFile() {
        return EditorSdk2.ExportOptions.native_discardAudioTrackInMediaFile(nativeRef);
    }

    public void setAudioSampleRate(int var) {
        native_setAudioSampleRate(nativeRef, var);
    }
    public int audioSampleRate() {
        return EditorSdk2.ExportOptions.native_audioSampleRate(nativeRef);
    }

    public void setAudioSampleFmt(int var) {
        native_setAudioSampleFmt(nativeRef, var);
    }
    public int audioSampleFmt() {
        return EditorSdk2.ExportOptions.native_audioSampleFmt(nativeRef);
    }

    public void setAudioChannelLayout(long var) {
        native_setAudioChannelLayout(nativeRef, var);
    }
    public long audioChannelLayout() {
        return EditorSdk2.ExportOptions.native_audioChannelLayout(nativeRef);
    }

    public void setAudioBitrate(long var) {
        native_setAudioBitrate(nativeRef, var);
    }
    public long audioBitrate() {
        return EditorSdk2.ExportOptions.native_audioBitrate(nativeRef);
    }

    public void setAdaptiveX264Config(AdaptiveX264Config var) {
        // Hands the nested wrapper to native code. Whether later changes to var reach this object
        // is decided there.
        native_setAdaptiveX264Config(nativeRef, var);
    }
    public AdaptiveX264Config adaptiveX264Config() {
        return EditorSdk2.ExportOptions.native_adaptiveX264Config(nativeRef);
    }

    /**
     * Always parses into a newly created instance, never into an existing one. On failure that
     * instance is discarded and InvalidModelDataException is thrown, so callers never receive a
     * half-parsed object.
     */
    public static ExportOptions parseFrom(byte[] arr) throws InvalidModelDataException {
        ExportOptions s = new ExportOptions();
        // native_parseFrom signals failure only by returning false. The exception carries no
        // detail about what was wrong.
        if (!native_parseFrom(s.nativeRef, arr)) {
            throw new InvalidModelDataException();
        }
        return s;
    }
    public void setEnableCheckMp4Completeness(boolean var) {
        native_setEnableCheckMp4Completeness(nativeRef, var);
    }
    public void setDisableOptimizeParams(boolean var) {
        native_setDisableOptimizeParams(nativeRef, var);
    }
    public boolean disableOptimizeParams() {
        return EditorSdk2.ExportOptions.native_disableOptimizeParams(nativeRef);
    }

    public void setEnableMp4ByteStreamUpload(boolean var) {
        native_setEnableMp4ByteStreamUpload(nativeRef, var);
    }
    public void setEnableIosVtbBitrateControl(boolean var) {
        native_setEnableIosVtbBitrateControl(nativeRef, var);
    }
    public boolean enableIosVtbBitrateControl() {
        return EditorSdk2.ExportOptions.native_enableIosVtbBitrateControl(nativeRef);
    }

    public boolean openUploadDecision() {
        return EditorSdk2.ExportOptions.native_openUploadDecision(nativeRef);
    }

    public boolean isImport() {
        return EditorSdk2.ExportOptions.native_isImport(nativeRef);
    }

    public int forceColorRange() {
        return EditorSdk2.ExportOptions.native_forceColorRange(nativeRef);
    }

    public int height() {
        return EditorSdk2.ExportOptions.native_height(nativeRef);
    }

    public void setExport60FpsOptimize(boolean var) {
        native_setExport60FpsOptimize(nativeRef, var);
    }
    public void setExport60FpsOptimizeParams(String var) {
        native_setExport60FpsOptimizeParams(nativeRef, var);
    }
    public void setEnableAdaptiveX264Params(boolean var) {
        native_setEnableAdaptiveX264Params(nativeRef, var);
    }
    public void setDisableCgeMetal(boolean var) {
        native_setDisableCgeMetal(nativeRef, var);
    }
    public boolean disableCgeMetal() {
        return EditorSdk2.ExportOptions.native_disableCgeMetal(nativeRef);
    }

    public void setDisableExportHdr(boolean var) {
        native_setDisableExportHdr(nativeRef, var);
    }
    public void setAllowAndroidExportHdr(boolean var) {
        native_setAllowAndroidExportHdr(nativeRef, var);
    }
    public boolean allowAndroidExportHdr() {
        return EditorSdk2.ExportOptions.native_allowAndroidExportHdr(nativeRef);
    }

    public boolean forceExportHdr() {
        return EditorSdk2.ExportOptions.native_forceExportHdr(nativeRef);
    }

    public void setDiscardVideoTrackInMediaFile(boolean var) {
        native_setDiscardVideoTrackInMediaFile(nativeRef, var);
    }
    public boolean discardVideoTrackInMediaFile() {
        return EditorSdk2.ExportOptions.native_discardVideoTrackInMediaFile(nativeRef);
    }

    public void setAudioCutoff(int var) {
        native_setAudioCutoff(nativeRef, var);
    }
    public int audioCutoff() {
        return EditorSdk2.ExportOptions.native_audioCutoff(nativeRef);
    }

    public void setAigcInfo(String var) {
        native_setAigcInfo(nativeRef, var);
    }
    public String aigcInfo() {
        return EditorSdk2.ExportOptions.native_aigcInfo(nativeRef);
    }

    public void setDarkwatermarkId(long var) {
        native_setDarkwatermarkId(nativeRef, var);
    }
    public long darkwatermarkId() {
        return EditorSdk2.ExportOptions.native_darkwatermarkId(nativeRef);
    }

    public void setDarkwatermarkStrength(double var) {
        native_setDarkwatermarkStrength(nativeRef, var);
    }
    public double darkwatermarkStrength() {
        return EditorSdk2.ExportOptions.native_darkwatermarkStrength(nativeRef);
    }

    public void setDarkwatermarkEncryptAsync(boolean var) {
        native_setDarkwatermarkEncryptAsync(nativeRef, var);
    }
    public boolean darkwatermarkEncryptAsync() {
        return EditorSdk2.ExportOptions.native_darkwatermarkEncryptAsync(nativeRef);
    }

    public void setDarkwatermarkEncryptInterval(int var) {
        native_setDarkwatermarkEncryptInterval(nativeRef, var);
    }
    public int darkwatermarkEncryptInterval() {
        return EditorSdk2.ExportOptions.native_darkwatermarkEncryptInterval(nativeRef);
    }

    public void setAndroidExportTryEnablePbo(boolean var) {
        native_setAndroidExportTryEnablePbo(nativeRef, var);
    }
    public int progressCallbackFrequency() {
        return EditorSdk2.ExportOptions.native_progressCallbackFrequency(nativeRef);
    }

    public ImmutableMap<String,Integer> mediaCodecFormatParams() {

        // Integer-valued native map. It gets a fresh ImmutableMap wrapper on every call, like
        // extParam.
        return new ImmutableMap<String,Integer>(EditorSdk2.ExportOptions.native_mediaCodecFormatParams(nativeRef));
    }
    public int mediaCodecFormatParamsPut(String key, int value) {
        // Returns a primitive int, so a null "no previous value" result cannot be expressed.
        return EditorSdk2.ExportOptions.native_mediaCodecFormatParams_put(nativeRef, key, value);
    }
    public int mediaCodecFormatParamsSize() {
        return EditorSdk2.ExportOptions.native_mediaCodecFormatParams_size(nativeRef);
    }
    public boolean mediaCodecFormatParamsContains(String key) {
        return EditorSdk2.ExportOptions.native_mediaCodecFormatParams_contains(nativeRef, key);
    }
    public int mediaCodecFormatParamsGet(String key) {
        // Also returns a primitive int, so a missing key cannot show up as null. Check
        // mediaCodecFormatParamsContains first when absence matters.
        return EditorSdk2.ExportOptions.native_mediaCodecFormatParams_get(nativeRef, key);
    }
    public void setExportResModifyInfo(ExportResModifyInfo var) {
        native_setExportResModifyInfo(nativeRef, var);
    }
    public ExportResModifyInfo exportResModifyInfo() {
        return EditorSdk2.ExportOptions.native_exportResModifyInfo(nativeRef);
    }

    public void setExportThreadOptLevel(int var) {
        native_setExportThreadOptLevel(nativeRef, var);
    }
    public int exportThreadOptLevel() {
        return EditorSdk2.ExportOptions.native_exportThreadOptLevel(nativeRef);
    }

    public void setExportMaxDecodeWaitTime(int var) {
        native_setExportMaxDecodeWaitTime(nativeRef, var);
    }
    public int exportMaxDecodeWaitTime() {
        return EditorSdk2.ExportOptions.native_exportMaxDecodeWaitTime(nativeRef);
    }

    public void setComment(String var) {
        native_setComment(nativeRef, var);
    }
    public String comment() {
        return EditorSdk2.ExportOptions.native_comment(nativeRef);
    }

    public void setExtParam(ImmutableMap<String,String> var) {
        // A null argument throws NullPointerException at getMap() before native code runs.
        native_setExtParam(nativeRef, var.getMap());
    }
    public ImmutableMap<String,String> extParam() {

        return new ImmutableMap<String,String>(EditorSdk2.ExportOptions.native_extParam(nativeRef));
    }
    public String extParamPut(String key, String value) {
        return EditorSdk2.ExportOptions.native_extParam_put(nativeRef, key, value);
    }
    public int extParamSize() {
        return EditorSdk2.ExportOptions.native_extParam_size(nativeRef);
    }
    public boolean extParamContains(String key) {
        return EditorSdk2.ExportOptions.native_extParam_contains(nativeRef, key);
    }
    public String extParamGet(String key) {
        return EditorSdk2.ExportOptions.native_extParam_get(nativeRef, key);
    }
    public void setEnableTvdV2(boolean var) {
        native_setEnableTvdV2(nativeRef, var);
    }
    public void setCapeModelParams(ExportCapeModelParams var) {
        native_setCapeModelParams(nativeRef, var);
    }
    public ExportCapeModelParams capeModelParams() {
        return EditorSdk2.ExportOptions.native_capeModelParams(nativeRef);
    }

    public String metadataLocation() {
        return EditorSdk2.ExportOptions.native_metadataLocation(nativeRef);
    }

    public void setBusinessInfo(BusinessInfo var) {
        native_setBusinessInfo(nativeRef, var);
    }
    public BusinessInfo businessInfo() {
        return EditorSdk2.ExportOptions.native_businessInfo(nativeRef);
    }

    public long lowDiskRemainSize() {
        return EditorSdk2.ExportOptions.native_lowDiskRemainSize(nativeRef);
    }

    public void setFileSizeDegradeOption(ExportFileSizeDegradeOption var) {
        native_setFileSizeDegradeOption(nativeRef, var);
    }
    public ExportFileSizeDegradeOption fileSizeDegradeOption() {
        return EditorSdk2.ExportOptions.native_fileSizeDegradeOption(nativeRef);
    }

    /**
     * The only handle for this object. parseFrom and every accessor read it directly.
     */
    public long nativeRef;

    // Native side of the engine's model (not part of this app).
    public final native long native_create();
    public static native void native_clear(long nativeRef);
    public static native int native_outputFormat(long nativeRef);
    public static native boolean native_enableFallbackToLowResolution(long nativeRef);
    public static native boolean native_openEncodeAnalyze(long nativeRef);
    public static native int native_insetFrameType(long nativeRef);
    public static native int native_insertFrameStep(long nativeRef);
    public static native void native_setAudioProfile(long nativeRef, String var);
    public static native String native_audioProfile(long nativeRef);
    public static native void native_setEnableCapeHevcModel(long nativeRef, boolean var);
    public static native void native_setDiscardAudioTrackInMediaFile(long nativeRef, boolean var);
    public static native boolean native_discardAudioTrackInMediaFile(long nativeRef);
    public static native void native_setAudioSampleRate(long nativeRef, int var);
    public static native int native_audioSampleRate(long nativeRef);
    public static native void native_setAudioSampleFmt(long nativeRef, int var);
    public static native int native_audioSampleFmt(long nativeRef);
    public static native void native_setAudioChannelLayout(long nativeRef, long var);
    public static native long native_audioChannelLayout(long nativeRef);
    public static native void native_setAudioBitrate(long nativeRef, long var);
    public static native long native_audioBitrate(long nativeRef);
    public static native void native_setAdaptiveX264Config(long nativeRef, AdaptiveX264Config var);
    public static native AdaptiveX264Config native_adaptiveX264Config(long nativeRef);
    public static native boolean native_parseFrom(long nativeRef, byte[] data);
    public static native void native_setEnableCheckMp4Completeness(long nativeRef, boolean var);
    public static native void native_setDisableOptimizeParams(long nativeRef, boolean var);
    public static native boolean native_disableOptimizeParams(long nativeRef);
    public static native void native_setEnableMp4ByteStreamUpload(long nativeRef, boolean var);
    public static native void native_setEnableIosVtbBitrateControl(long nativeRef, boolean var);
    public static native boolean native_enableIosVtbBitrateControl(long nativeRef);
    public static native boolean native_openUploadDecision(long nativeRef);
    public static native boolean native_isImport(long nativeRef);
    public static native int native_forceColorRange(long nativeRef);
    public static native int native_height(long nativeRef);
    public static native void native_setExport60FpsOptimize(long nativeRef, boolean var);
    public static native void native_setExport60FpsOptimizeParams(long nativeRef, String var);
    public static native void native_setEnableAdaptiveX264Params(long nativeRef, boolean var);
    public static native void native_setDisableCgeMetal(long nativeRef, boolean var);
    public static native boolean native_disableCgeMetal(long nativeRef);
    public static native void native_setDisableExportHdr(long nativeRef, boolean var);
    public static native void native_setAllowAndroidExportHdr(long nativeRef, boolean var);
    public static native boolean native_allowAndroidExportHdr(long nativeRef);
    public static native boolean native_forceExportHdr(long nativeRef);
    public static native void native_setDiscardVideoTrackInMediaFile(long nativeRef, boolean var);
    public static native boolean native_discardVideoTrackInMediaFile(long nativeRef);
    public static native void native_setAudioCutoff(long nativeRef, int var);
    public static native int native_audioCutoff(long nativeRef);
    public static native void native_setAigcInfo(long nativeRef, String var);
    public static native String native_aigcInfo(long nativeRef);
    public static native void native_setDarkwatermarkId(long nativeRef, long var);
    public static native long native_darkwatermarkId(long nativeRef);
    public static native void native_setDarkwatermarkStrength(long nativeRef, double var);
    public static native double native_darkwatermarkStrength(long nativeRef);
    public static native void native_setDarkwatermarkEncryptAsync(long nativeRef, boolean var);
    public static native boolean native_darkwatermarkEncryptAsync(long nativeRef);
    public static native void native_setDarkwatermarkEncryptInterval(long nativeRef, int var);
    public static native int native_darkwatermarkEncryptInterval(long nativeRef);
    public static native void native_setAndroidExportTryEnablePbo(long nativeRef, boolean var);
    public static native int native_progressCallbackFrequency(long nativeRef);
    public static native Map<String,Integer> native_mediaCodecFormatParams(long nativeRef);
    public static native int native_mediaCodecFormatParams_put(long nativeRef, String key, int value);
    public static native int native_mediaCodecFormatParams_size(long nativeRef);
    public static native boolean native_mediaCodecFormatParams_contains(long nativeRef, String key);
    public static native int native_mediaCodecFormatParams_get(long nativeRef, String key);
    public static native void native_setExportResModifyInfo(long nativeRef, ExportResModifyInfo var);
    public static native ExportResModifyInfo native_exportResModifyInfo(long nativeRef);
    public static native void native_setExportThreadOptLevel(long nativeRef, int var);
    public static native int native_exportThreadOptLevel(long nativeRef);
    public static native void native_setExportMaxDecodeWaitTime(long nativeRef, int var);
    public static native int native_exportMaxDecodeWaitTime(long nativeRef);
    public static native void native_setComment(long nativeRef, String var);
    public static native String native_comment(long nativeRef);
    public static native void native_setExtParam(long nativeRef, Map<String, String> value);
    public static native Map<String,String> native_extParam(long nativeRef);
    public static native String native_extParam_put(long nativeRef, String key, String value);
    public static native int native_extParam_size(long nativeRef);
    public static native boolean native_extParam_contains(long nativeRef, String key);
    public static native String native_extParam_get(long nativeRef, String key);
    public static native void native_setEnableTvdV2(long nativeRef, boolean var);
    public static native void native_setCapeModelParams(long nativeRef, ExportCapeModelParams var);
    public static native ExportCapeModelParams native_capeModelParams(long nativeRef);
    public static native String native_metadataLocation(long nativeRef);
    public static native void native_setBusinessInfo(long nativeRef, BusinessInfo var);
    public static native BusinessInfo native_businessInfo(long nativeRef);
    public static native long native_lowDiskRemainSize(long nativeRef);
    public static native void native_setFileSizeDegradeOption(long nativeRef, ExportFileSizeDegradeOption var);
    public static native ExportFileSizeDegradeOption native_fileSizeDegradeOption(long nativeRef);

    // Moved from the second copy of ExportOptions (EditorSdk2.5.java).
    /** specfied the output format */
    public void setOutputFormat(int value) {
      // Every ExportOptions accessor forwards to native with nativeRef. Values are never cached in
      // Java, so a getter always reports the native state.
      native_setOutputFormat(nativeRef, value);
    }

    public void setSingleImageQuality(int value) {
      native_setSingleImageQuality(nativeRef, value);
    }

    /** 指定x264编码参数 */
    public String x264Params() {
      return native_x264Params(nativeRef);
    }

    public String x264Preset() {
      return native_x264Preset(nativeRef);
    }

    public long videoBitrate() {
      return native_videoBitrate(nativeRef);
    }

    public int videoGopSize() {
      return native_videoGopSize(nativeRef);
    }

    /** 视频编码器选择 */
    public void setVideoEncoderType(int value) {
      native_setVideoEncoderType(nativeRef, value);
    }

    public int videoEncoderType() {
      return native_videoEncoderType(nativeRef);
    }

    /** 视频帧率 */
    public void setVideoFrameRate(Rational value) {
      // The Rational object is handed to native. videoFrameRate() returns one built by native.
      native_setVideoFrameRate(nativeRef, value);
    }

    public Rational videoFrameRate() {
      return native_videoFrameRate(nativeRef);
    }

    public void setFrameRateMode(int value) {
      native_setFrameRateMode(nativeRef, value);
    }

    /** 导出 HEVC 时使用的 profile */
    public void setHevcProfile(int value) {
      native_setHevcProfile(nativeRef, value);
    }

    public void setForceExportHdr(boolean value) {
      native_setForceExportHdr(nativeRef, value);
    }

    public void setMediaCodecEncoderMaxPendingCount(int value) {
      native_setMediaCodecEncoderMaxPendingCount(nativeRef, value);
    }

    public void setIsImport(boolean value) {
      native_setIsImport(nativeRef, value);
    }

    public void setTemporaryFilesDirectory(String value) {
      native_setTemporaryFilesDirectory(nativeRef, value);
    }

    public String temporaryFilesDirectory() {
      return native_temporaryFilesDirectory(nativeRef);
    }

    public void setLowDiskRemainSize(long value) {
      native_setLowDiskRemainSize(nativeRef, value);
    }

    public void setInsertFrameStep(int value) {
      native_setInsertFrameStep(nativeRef, value);
    }

    /** 设置hidden user info */
    public void setHiddenUserInfo(byte[] value) {
      // The whole byte array is passed to native as given.
      native_setHiddenUserInfo(nativeRef, value);
    }

    /** 设置导出的插帧类型 */
    public void setInsetFrameType(int value) {
      native_setInsetFrameType(nativeRef, value);
    }

    /** 指定导出时排除的轨，并保存到额外的地址 */
    public void setSeparateAudioTrack(boolean value) {
      native_setSeparateAudioTrack(nativeRef, value);
    }

    public void setSeparateAudioTrackPath(String value) {
      native_setSeparateAudioTrackPath(nativeRef, value);
    }

    /** 设置 HdExport */
    public void setHdExport(boolean value) {
      native_setHdExport(nativeRef, value);
    }

    /** 设置 setHdExportParams */
    public void setHdExportParams(String value) {
      native_setHdExportParams(nativeRef, value);
    }

    /** video meta rotation */
    public void setSpecifiedVideoMetaRotation(String value) {
      native_setSpecifiedVideoMetaRotation(nativeRef, value);
    }

    public void setVideoType(int value) {
      native_setVideoType(nativeRef, value);
    }

    public int videoType() {
      return native_videoType(nativeRef);
    }

    public void setMp4CompletenessFailedRerunTimes(int value) {
      native_setMp4CompletenessFailedRerunTimes(nativeRef, value);
    }

    public void setMp4ByteStreamUploadSizeKb(int value) {
      native_setMp4ByteStreamUploadSizeKb(nativeRef, value);
    }

    public void setMetadataLocation(String value) {
      native_setMetadataLocation(nativeRef, value);
    }

    public void setFmp4IncreasingFragStr(String value) {
      native_setFmp4IncreasingFragStr(nativeRef, value);
    }

    public void setOpenEncodeAnalyze(boolean value) {
      native_setOpenEncodeAnalyze(nativeRef, value);
    }

    public void setOpenUploadDecision(boolean value) {
      native_setOpenUploadDecision(nativeRef, value);
    }

    public void setForceMediacodecBaseline(boolean value) {
      native_setForceMediacodecBaseline(nativeRef, value);
    }

    public void setForceColorRange(int value) {
      native_setForceColorRange(nativeRef, value);
    }

    public void setProgressCallbackFrequency(int value) {
      native_setProgressCallbackFrequency(nativeRef, value);
    }

    public void setMediaCodecFormatParams(ImmutableMap<String, Integer> value) {
      // value.getMap() is read before the native call, so a null map throws NullPointerException
      // in Java and the native options are not touched.
      native_setMediaCodecFormatParams(nativeRef, value.getMap());
    }

    /** 设置skip transcode config */

    public void setSkipTranscodeConfig(ProtoSkipTranscodeConfig value) {
      // The config object is passed to native. skipTranscodeConfig() returns one from native.
      native_setSkipTranscodeConfig(nativeRef, value);
    }
    
    public ProtoSkipTranscodeConfig skipTranscodeConfig() {
      return native_skipTranscodeConfig(nativeRef);
    }
  
    @Override
    public byte[] toByteArray() {
      // Serializes the native object to bytes. native_parseFrom takes bytes of this kind.
      return native_toByteArray(nativeRef);
    }
    public static native void native_destroy(final long selfPtr);
    public static native com.kwai.video.editorsdk2.model.nano.EditorSdk2.ExportOptions native_clone(final long selfPtr);
    public static native void native_setOutputFormat(final long selfPtr, final int value);
    public static native void native_setSingleImageQuality(final long selfPtr, final int value);
    public static native String native_x264Params(final long selfPtr);
    public static native String native_x264Preset(final long selfPtr);
    public static native long native_videoBitrate(final long selfPtr);
    public static native int native_videoGopSize(final long selfPtr);
    public static native void native_setVideoEncoderType(final long selfPtr, final int value);
    public static native int native_videoEncoderType(final long selfPtr);
    public static native void native_setVideoFrameRate(final long selfPtr, final com.kwai.video.editorsdk2.model.nano.EditorSdk2.Rational value);
    public static native com.kwai.video.editorsdk2.model.nano.EditorSdk2.Rational native_videoFrameRate(final long selfPtr);
    public static native void native_setFrameRateMode(final long selfPtr, final int value);
    public static native void native_setHevcProfile(final long selfPtr, final int value);
    public static native void native_setForceExportHdr(final long selfPtr, final boolean value);
    public static native void native_setMediaCodecEncoderMaxPendingCount(final long selfPtr, final int value);
    public static native void native_setIsImport(final long selfPtr, final boolean value);
    public static native void native_setTemporaryFilesDirectory(final long selfPtr, final String value);
    public static native String native_temporaryFilesDirectory(final long selfPtr);
    public static native void native_setLowDiskRemainSize(final long selfPtr, final long value);
    public static native void native_setInsertFrameStep(final long selfPtr, final int value);
    public static native void native_setHiddenUserInfo(final long selfPtr, final byte[] value);
    public static native void native_setInsetFrameType(final long selfPtr, final int value);
    public static native void native_setSeparateAudioTrack(final long selfPtr, final boolean value);
    public static native void native_setSeparateAudioTrackPath(final long selfPtr, final String value);
    public static native void native_setHdExport(final long selfPtr, final boolean value);
    public static native void native_setHdExportParams(final long selfPtr, final String value);
    public static native void native_setSpecifiedVideoMetaRotation(final long selfPtr, final String value);
    public static native void native_setVideoType(final long selfPtr, final int value);
    public static native int native_videoType(final long selfPtr);
    public static native void native_setOpenEncodeAnalyze(final long selfPtr, final boolean value);
    public static native void native_setOpenUploadDecision(final long selfPtr, final boolean value);
    public static native void native_setMetadataLocation(final long selfPtr, final String value);
    public static native void native_setForceMediacodecBaseline(final long selfPtr, final boolean value);
    public static native void native_setForceColorRange(final long selfPtr, final int value);
    public static native void native_setProgressCallbackFrequency(final long selfPtr, final int value);
    public static native void native_setFmp4IncreasingFragStr(final long selfPtr, final String value);
    public static native void native_setMp4CompletenessFailedRerunTimes(final long selfPtr, final int value);
    public static native void native_setMp4ByteStreamUploadSizeKb(final long selfPtr, final int value);
    public static native void native_setMediaCodecFormatParams(final long selfPtr, final java.util.Map<String, Integer> value);
    public static native void native_setSkipTranscodeConfig(final long selfPtr, final ProtoSkipTranscodeConfig value);
    public static native com.kwai.video.editorsdk2.model.nano.EditorSdk2.ProtoSkipTranscodeConfig native_skipTranscodeConfig(final long selfPtr);
    public static native byte[] native_toByteArray(final long selfPtr);
}

/**
 * Despite having no public modifier, this class is public because it is declared inside an
 * interface. ExportOptions exposes it through adaptiveX264Config.
 */
static final class AdaptiveX264Config extends ModelBase
{
    public AdaptiveX264Config() {
        NativeObjectManager.register(this, nativeRef = native_create());
    }
    @Override
    public AdaptiveX264Config clone() {
        return EditorSdk2.AdaptiveX264Config.native_clone(nativeRef);
    }
    public void clear() {
        EditorSdk2.AdaptiveX264Config.native_clear(nativeRef);
    }
    public void setInterThreshold(double var) {
        native_setInterThreshold(nativeRef, var);
    }
    public void setExtraX264Params(String var) {
        // Stored as one opaque string. No format is checked on the Java side.
        native_setExtraX264Params(nativeRef, var);
    }
    public AdaptiveX264Config(long nR) {
        nativeRef = nR;
        NativeObjectManager.register(this, nativeRef);
    }
    public long nativeRef;
    public final native long native_create();
    public static native void native_destroy(long nativeRef);
    public static native AdaptiveX264Config native_clone(long nativeRef);
    public static native void native_clear(long nativeRef);
    public static native void native_setInterThreshold(long nativeRef, double var);
    public static native void native_setExtraX264Params(long nativeRef, String var);
}


  /**
   * Holds two MapContainer values, a prefer config and a context, both stored on the native side.
   */
  static final class BusinessInfo extends com.kwai.video.editorsdk2.model.ModelBase {
    /** PreferConfig */
    public void setBusinessPreferConfig(
        com.kwai.video.editorsdk2.model.nano.EditorSdk2.MapContainer value) {
      // The MapContainer is passed to native as an object. businessPreferConfig() returns what
      // native gives back.
      native_setBusinessPreferConfig(nativeRef, value);
    }

    public MapContainer businessPreferConfig() {
      return native_businessPreferConfig(nativeRef);
    }

    public void setBusinessContext(
        com.kwai.video.editorsdk2.model.nano.EditorSdk2.MapContainer value) {
      // Same as setBusinessPreferConfig, but for the context map.
      native_setBusinessContext(nativeRef, value);
    }

    public MapContainer businessContext() {
      return native_businessContext(nativeRef);
    }

    public BusinessInfo() {
      super();
      nativeRef = native_create();
      com.kwai.video.editorsdk2.model.NativeObjectManager.register(this, nativeRef);
    }

    /**
     * Resets the native BusinessInfo in place. nativeRef keeps its value.
     */
    public void clear() {
      native_clear(nativeRef);
    }

    @Override
    public byte[] toByteArray() {
      // Serializes the native BusinessInfo. parseFrom reads bytes of this kind back.
      return native_toByteArray(nativeRef);
    }

    /**
     * Always builds a new BusinessInfo first, so a native object exists even when data is
     * rejected. It returns a parsed object or throws InvalidModelDataException and never returns
     * null. data goes to native without a Java-side check.
     */
    public static com.kwai.video.editorsdk2.model.nano.EditorSdk2.BusinessInfo parseFrom(byte[] data) throws InvalidModelDataException {
      com.kwai.video.editorsdk2.model.nano.EditorSdk2.BusinessInfo ret = new com.kwai.video.editorsdk2.model.nano.EditorSdk2.BusinessInfo();
      // native_parseFrom is static, so calling it through ret only picks the method; ret.nativeRef
      // is the object that gets filled. A false result means the bytes were not accepted. ret is
      // then not returned, but its native object was already created and registered by the
      // constructor.
      if (ret.native_parseFrom(ret.nativeRef, data))
        return ret;
      throw new InvalidModelDataException();
    }

    @Override
    public BusinessInfo clone() {
      // Copying happens in native. The result is a separate BusinessInfo wrapper.
      return native_clone(nativeRef);
    }

    /** 在需要通过指针获取的情况下会使用 */
    public BusinessInfo(final long ref) {
      // Adopts the given pointer and does not call native_create. ref must refer to a native
      // BusinessInfo.
      nativeRef = ref;
      com.kwai.video.editorsdk2.model.NativeObjectManager.register(this, ref);
    }

    public final native long native_create();
    public static native void native_destroy(final long selfPtr);
    public static native void native_clear(final long selfPtr);
    public static native com.kwai.video.editorsdk2.model.nano.EditorSdk2.BusinessInfo native_clone(final long selfPtr);
    /**
     * Native pointer behind this BusinessInfo. Every accessor forwards it.
     */
    public long nativeRef;
    public static native void native_setBusinessPreferConfig(final long selfPtr, final com.kwai.video.editorsdk2.model.nano.EditorSdk2.MapContainer value);
    public static native com.kwai.video.editorsdk2.model.nano.EditorSdk2.MapContainer native_businessPreferConfig(final long selfPtr);
    public static native void native_setBusinessContext(final long selfPtr, final com.kwai.video.editorsdk2.model.nano.EditorSdk2.MapContainer value);
    public static native com.kwai.video.editorsdk2.model.nano.EditorSdk2.MapContainer native_businessContext(final long selfPtr);
    public static native boolean native_parseFrom(final long selfPtr, final byte[] data);
    public static native byte[] native_toByteArray(final long selfPtr);
  }


  /**
   * Four string-keyed maps (int, double, string and bool) kept on the native side. Each type has
   * the same calls: set, get all, size, contains, get and put.
   */
  static final class MapContainer extends com.kwai.video.editorsdk2.model.ModelBase {
    public void setIntMap(ImmutableMap<String, Integer> value) {
      // value.getMap() runs before native is reached, so a null argument fails in Java with
      // NullPointerException. The same holds for setDoubleMap, setStringMap and setBoolMap.
      native_setIntMap(nativeRef, value.getMap());
    }

    public ImmutableMap<String, Integer> intMap() {
      // Each call asks native for the map again and wraps the result in a new ImmutableMap.
      return new ImmutableMap<>(native_intMap(nativeRef));
    }

    public int intMapSize() {
      // Size is read from the native map without copying it to Java.
      return native_intMap_size(nativeRef);
    }

    public boolean intMapContains(final String key) {
      // Checks the key on the native side without building the Java map.
      return native_intMap_contains(nativeRef, key);
    }

    public int intMapGet(final String key) {
      // The int return type cannot be null, so a missing key cannot be signalled here. Use
      // intMapContains to tell an absent key from a stored value.
      return native_intMap_get(nativeRef, key);
    }

    public int intMapPut(final String key, final int value) {
      // Passes one key and value to native. The returned int comes from native.
      return native_intMap_put(nativeRef, key, value);
    }

    /** Double类型 */
    public void setDoubleMap(ImmutableMap<String, Double> value) {
      native_setDoubleMap(nativeRef, value.getMap());
    }

    public ImmutableMap<String, Double> doubleMap() {
      return new ImmutableMap<>(native_doubleMap(nativeRef));
    }

    public int doubleMapSize() {
      return native_doubleMap_size(nativeRef);
    }

    public boolean doubleMapContains(final String key) {
      return native_doubleMap_contains(nativeRef, key);
    }

    public double doubleMapGet(final String key) {
      // The double return type cannot be null. Check doubleMapContains first to tell a missing key
      // from a stored value.
      return native_doubleMap_get(nativeRef, key);
    }

    public double doubleMapPut(final String key, final double value) {
      return native_doubleMap_put(nativeRef, key, value);
    }

    /** String类型 */
    public void setStringMap(ImmutableMap<String, String> value) {
      native_setStringMap(nativeRef, value.getMap());
    }

    public ImmutableMap<String, String> stringMap() {
      return new ImmutableMap<>(native_stringMap(nativeRef));
    }

    public int stringMapSize() {
      return native_stringMap_size(nativeRef);
    }

    public boolean stringMapContains(final String key) {
      return native_stringMap_contains(nativeRef, key);
    }

    public String stringMapGet(final String key) {
      // The returned String comes straight from native. Check stringMapContains when a missing key
      // matters.
      return native_stringMap_get(nativeRef, key);
    }

    public String stringMapPut(final String key, final String value) {
      // Passes one entry to native. The returned String comes from native.
      return native_stringMap_put(nativeRef, key, value);
    }

    /** Bool类型 */
    public void setBoolMap(ImmutableMap<String, Boolean> value) {
      native_setBoolMap(nativeRef, value.getMap());
    }

    public ImmutableMap<String, Boolean> boolMap() {
      return new ImmutableMap<>(native_boolMap(nativeRef));
    }

    public int boolMapSize() {
      return native_boolMap_size(nativeRef);
    }

    public boolean boolMapContains(final String key) {
      return native_boolMap_contains(nativeRef, key);
    }

    public boolean boolMapGet(final String key) {
      // The boolean result cannot mark a missing key, so false alone does not show the key is
      // absent. Use boolMapContains for that.
      return native_boolMap_get(nativeRef, key);
    }

    public boolean boolMapPut(final String key, final boolean value) {
      return native_boolMap_put(nativeRef, key, value);
    }

    public MapContainer() {
      super();
      nativeRef = native_create();
      com.kwai.video.editorsdk2.model.NativeObjectManager.register(this, nativeRef);
    }

    /**
     * Resets the native MapContainer in place. nativeRef keeps its value.
     */
    public void clear() {
      native_clear(nativeRef);
    }

    @Override
    public byte[] toByteArray() {
      // Serializes all four typed maps from the native object.
      return native_toByteArray(nativeRef);
    }

    /**
     * Returns a new MapContainer filled from data, or throws InvalidModelDataException. It never
     * returns a partly parsed object.
     */
    public static com.kwai.video.editorsdk2.model.nano.EditorSdk2.MapContainer parseFrom(byte[] data) throws InvalidModelDataException {
      com.kwai.video.editorsdk2.model.nano.EditorSdk2.MapContainer ret = new com.kwai.video.editorsdk2.model.nano.EditorSdk2.MapContainer();
      // Same pattern as BusinessInfo.parseFrom. A false result from native throws, and the freshly
      // registered MapContainer is not handed back.
      if (ret.native_parseFrom(ret.nativeRef, data))
        return ret;
      throw new InvalidModelDataException();
    }

    @Override
    public MapContainer clone() {
      // Copying happens in native, so all four maps travel with the copy.
      return native_clone(nativeRef);
    }

    /** 在需要通过指针获取的情况下会使用 */
    public MapContainer(final long ref) {
      // Adopts the given pointer and does not call native_create. ref must refer to a native
      // MapContainer.
      nativeRef = ref;
      com.kwai.video.editorsdk2.model.NativeObjectManager.register(this, ref);
    }

    public final native long native_create();
    public static native void native_destroy(final long selfPtr);
    public static native void native_clear(final long selfPtr);
    public static native com.kwai.video.editorsdk2.model.nano.EditorSdk2.MapContainer native_clone(final long selfPtr);
    /**
     * Native pointer behind this MapContainer. All four typed maps live on that object.
     */
    public long nativeRef;
    public static native void native_setIntMap(final long selfPtr, final java.util.Map<String, Integer> value);
    public static native java.util.Map<String, Integer> native_intMap(final long selfPtr);
    public static native int native_intMap_size(final long selfPtr);
    public static native boolean native_intMap_contains(final long selfPtr, final String key);
    public static native int native_intMap_get(final long selfPtr,final String key);
    public static native int native_intMap_put(final long selfPtr, final String key, final int value);
    public static native void native_setDoubleMap(final long selfPtr, final java.util.Map<String, Double> value);
    public static native java.util.Map<String, Double> native_doubleMap(final long selfPtr);
    public static native int native_doubleMap_size(final long selfPtr);
    public static native boolean native_doubleMap_contains(final long selfPtr, final String key);
    public static native double native_doubleMap_get(final long selfPtr,final String key);
    public static native double native_doubleMap_put(final long selfPtr, final String key, final double value);
    public static native void native_setStringMap(final long selfPtr, final java.util.Map<String, String> value);
    public static native java.util.Map<String, String> native_stringMap(final long selfPtr);
    public static native int native_stringMap_size(final long selfPtr);
    public static native boolean native_stringMap_contains(final long selfPtr, final String key);
    public static native String native_stringMap_get(final long selfPtr,final String key);
    public static native String native_stringMap_put(final long selfPtr, final String key, final String value);
    public static native void native_setBoolMap(final long selfPtr, final java.util.Map<String, Boolean> value);
    public static native java.util.Map<String, Boolean> native_boolMap(final long selfPtr);
    public static native int native_boolMap_size(final long selfPtr);
    public static native boolean native_boolMap_contains(final long selfPtr, final String key);
    public static native boolean native_boolMap_get(final long selfPtr,final String key);
    public static native boolean native_boolMap_put(final long selfPtr, final String key, final boolean value);
    public static native boolean native_parseFrom(final long selfPtr, final byte[] data);
    public static native byte[] native_toByteArray(final long selfPtr);
  }



  /**
   * All fields live in a native object reached through nativeRef. Each getter and setter is a
   * separate JNI call, and a getter always returns the native value, never a Java copy.
   */
  final class ImageSaveResult extends ModelBase {
    /**
     * Public and not final, but register received this value at construction; assigning a
     * different handle later does not move that registration, and every accessor then reads the
     * new handle.
     */
    public long nativeRef;
    /**
     * An instance method, unlike the static accessors, because it runs before any handle exists.
     */
    public final native long native_create();

    public ImageSaveResult() {
      this.nativeRef = native_create();
      // Registers the handle only after native_create has returned it, so the manager never sees
      // the default 0 that nativeRef holds before this assignment.
      NativeObjectManager.register(this, this.nativeRef);
    }

    public static native void native_setSourcePath(long nativeRef, String path);
    public static native void native_setResult(long nativeRef, int result);
    public static native void native_setEncodeQuality(long nativeRef, int quality);
    public static native void native_setEstimateUploadTime(long nativeRef, int time);
    /**
     * Held as int, so sizes, times and speeds above 2147483647 cannot be stored. Callers must
     * clamp before narrowing from long.
     */
    public static native void native_setEstimateEncodeFileSize(long nativeRef, int size);
    public static native void native_setTranscodeReason(long nativeRef, int reason);
    public static native void native_setUploadSpeed(long nativeRef, int speed);
    public static native void native_setEstimateEncodeCostTime(long nativeRef, int time);

    public static native String native_sourcePath(long nativeRef);
    public static native int native_result(long nativeRef);
    public static native int native_encodeQuality(long nativeRef);
    public static native int native_estimateUploadTime(long nativeRef);
    public static native int native_estimateEncodeFileSize(long nativeRef);
    public static native int native_transcodeReason(long nativeRef);
    public static native int native_uploadSpeed(long nativeRef);
    public static native int native_estimateEncodeCostTime(long nativeRef);

    public static native void native_clear(long nativeRef);
    /**
     * Native code builds the returned ImageSaveResult, so the copy gets its own handle rather than
     * sharing this one.
     */
    public static native ImageSaveResult native_clone(long nativeRef);
    public static native void native_destroy(long nativeRef);

    public void setSourcePath(String path) {
      // The path goes to native code as given; null is not rejected here.
      native_setSourcePath(this.nativeRef, path);
    }
    public void setResult(int result) {
      native_setResult(this.nativeRef, result);
    }
    public void setEncodeQuality(int quality) {
      native_setEncodeQuality(this.nativeRef, quality);
    }
    public void setEstimateUploadTime(int time) {
      native_setEstimateUploadTime(this.nativeRef, time);
    }
    public void setEstimateEncodeFileSize(int size) {
      native_setEstimateEncodeFileSize(this.nativeRef, size);
    }
    public void setTranscodeReason(int reason) {
      native_setTranscodeReason(this.nativeRef, reason);
    }
    public void setUploadSpeed(int speed) {
      native_setUploadSpeed(this.nativeRef, speed);
    }
    public void setEstimateEncodeCostTime(int time) {
      native_setEstimateEncodeCostTime(this.nativeRef, time);
    }

    public String sourcePath() {
      return native_sourcePath(this.nativeRef);
    }
    public int result() {
      return native_result(this.nativeRef);
    }
    public int encodeQuality() {
      return native_encodeQuality(this.nativeRef);
    }
    public int estimateUploadTime() {
      return native_estimateUploadTime(this.nativeRef);
    }
    public int estimateEncodeFileSize() {
      return native_estimateEncodeFileSize(this.nativeRef);
    }
    public int transcodeReason() {
      return native_transcodeReason(this.nativeRef);
    }
    public int uploadSpeed() {
      return native_uploadSpeed(this.nativeRef);
    }
    public int estimateEncodeCostTime() {
      return native_estimateEncodeCostTime(this.nativeRef);
    }

    public void clear() {
      // Leaves nativeRef and its registration unchanged. Only the native contents are reset, so
      // the instance stays usable afterwards.
      native_clear(this.nativeRef);
    }


    public ImageSaveResult(long nativeRef) {
      this.nativeRef = nativeRef;
      // Wraps and registers whatever handle it is given. Nothing checks that it is nonzero or that
      // another live instance does not already wrap it.
      NativeObjectManager.register(this, this.nativeRef);
    }
    @Override
    public ImageSaveResult clone() {
      return native_clone(this.nativeRef);
    }
  }


  /**
   * Only network state and duration can be read back through this class. Condition type and the
   * minimum source height, width and fps are write-only from Java.
   */
  final class ConditionConfig extends ModelBase {
    public long nativeRef;
    public final native long native_create();

    public ConditionConfig() {
      this.nativeRef = native_create();
      NativeObjectManager.register(this, this.nativeRef);
    }

    // 条件类型
    public static native void native_setConditionType(long nativeRef,  int setConditionType);
    // 条件需要的网络状态
    public static native void native_setNetworkState(long nativeRef,  int setNetworkState);
    // 条件需要的时长
    public static native void native_setDuration(long nativeRef,  double setDuration);
    public static native void native_setMinSourceHeight(long nativeRef, int height);
    public static native void native_setMinSourceWidth(long nativeRef, int width);
    /**
     * Fps is a float here, while duration is a double.
     */
    public static native void native_setMinSourceVideoFps(long nativeRef, float fps);
    // 条件需要的网络状态
    public static native int native_networkState(long nativeRef);
    // 条件需要的时长
    public static native double native_duration(long nativeRef);

    public static native void native_clear(long nativeRef);
    public static native ConditionConfig native_clone(long nativeRef);
    public static native void native_destroy(long nativeRef);
    // 条件类型
    public void setConditionType(int setConditionType) {
      native_setConditionType(this.nativeRef, setConditionType);
    }
    // 条件需要的网络状态
    public void setNetworkState(int setNetworkState) {
      native_setNetworkState(this.nativeRef, setNetworkState);
    }
    // 条件需要的时长
    public void setDuration(double setDuration) {
      native_setDuration(this.nativeRef, setDuration);
    }
    public void setMinSourceHeight(int height) {
      native_setMinSourceHeight(this.nativeRef, height);
    }
    public void setMinSourceWidth(int width) {
      native_setMinSourceWidth(this.nativeRef, width);
    }
    public void setMinSourceVideoFps(float fps) {
      native_setMinSourceVideoFps(this.nativeRef, fps);
    }
    // 条件需要的网络状态
    public int networkState() {
      return native_networkState(this.nativeRef);
    }
    // 条件需要的时长
    public double duration() {
      return native_duration(this.nativeRef);
    }

    public void clear() {
      native_clear(this.nativeRef);
    }


    public ConditionConfig(long nativeRef) {
      this.nativeRef = nativeRef;
      NativeObjectManager.register(this, this.nativeRef);
    }
    @Override
    public ConditionConfig clone() {
      return native_clone(this.nativeRef);
    }
  }


  /**
   * No setters exist. Values can only come from native code, for example through an instance built
   * on an existing handle, and a fresh instance reports whatever native_create set.
   */
  final class ConditionLimit extends ModelBase {
    public long nativeRef;
    public final native long native_create();

    public ConditionLimit() {
      this.nativeRef = native_create();
      NativeObjectManager.register(this, this.nativeRef);
    }

    public static native int native_videoLimitHeight(long nativeRef);
    public static native int native_videoLimitWidth(long nativeRef);
    public static native int native_imageLimitHeight(long nativeRef);
    public static native int native_imageLimitWidth(long nativeRef);

    public static native void native_clear(long nativeRef);
    public static native ConditionLimit native_clone(long nativeRef);
    public static native void native_destroy(long nativeRef);

    public int videoLimitHeight() {
      return native_videoLimitHeight(this.nativeRef);
    }
    public int videoLimitWidth() {
      return native_videoLimitWidth(this.nativeRef);
    }
    public int imageLimitHeight() {
      return native_imageLimitHeight(this.nativeRef);
    }
    public int imageLimitWidth() {
      return native_imageLimitWidth(this.nativeRef);
    }

    public void clear() {
      native_clear(this.nativeRef);
    }


    public ConditionLimit(long nativeRef) {
      this.nativeRef = nativeRef;
      NativeObjectManager.register(this, this.nativeRef);
    }
    @Override
    public ConditionLimit clone() {
      return native_clone(this.nativeRef);
    }
  }


  /**
   * One of the serializable models. parseFrom and toByteArray move its whole native state as
   * bytes.
   */
  final class ExportResModifyInfo extends ModelBase {
    public long nativeRef;
    public final native long native_create();

    public ExportResModifyInfo() {
      this.nativeRef = native_create();
      NativeObjectManager.register(this, this.nativeRef);
    }

    public static native void native_setModifyReason(long nativeRef,  int setModifyReason);
    /**
     * The parameter name differs from the method, but the value is what the 30 fps threshold
     * getter returns.
     */
    public static native void native_setTimelineComplexThreshold30Fps(long nativeRef,  double setTimelineComplexCalc30Fps);
    public static native void native_setTimelineComplexThreshold60Fps(long nativeRef,  double setTimelineComplexCalc60Fps);
    public static native void native_setOriExportWidth(long nativeRef,  int setOriExportWidth);
    public static native void native_setOriExportHeight(long nativeRef,  int setOriExportHeight);
    public static native void native_setOriExportFps(long nativeRef,  double setOriExportFps);
    public static native void native_setRealtimeAvailableMemory(long nativeRef,  double setRealtimeAvailableMemory);
    public static native void native_setMemoryAvailableThreshold(long nativeRef,  double setMemoryAvailableThreshold);
    public static native void native_setTimelineComplexityScore(long nativeRef,  double setTimelineComplexityScore);
    public static native ExportResModifyInfo native_clone(long nativeRef);
    public static native void native_destroy(long nativeRef);

    public static native void native_clear(long nativeRef);
    public static native int native_modifyReason(long nativeRef);
    public static native int native_oriExportWidth(long nativeRef);
    public static native int native_oriExportHeight(long nativeRef);
    public static native double native_realtimeAvailableMemory(long nativeRef);
    public static native double native_memoryAvailableThreshold(long nativeRef);
    public static native double native_oriExportFps(long nativeRef);
    public static native double native_timelineComplexThreshold30Fps(long nativeRef);
    public static native double native_timelineComplexThreshold60Fps(long nativeRef);
    public static native double native_timelineComplexityScore(long nativeRef);

    public void setModifyReason(int setModifyReason) {
      native_setModifyReason(this.nativeRef, setModifyReason);
    }
    public void setTimelineComplexThreshold30Fps(double setTimelineComplexCalc30Fps) {
      native_setTimelineComplexThreshold30Fps(this.nativeRef, setTimelineComplexCalc30Fps);
    }
    public void setTimelineComplexThreshold60Fps(double setTimelineComplexCalc60Fps) {
      native_setTimelineComplexThreshold60Fps(this.nativeRef, setTimelineComplexCalc60Fps);
    }
    public void setOriExportWidth(int setOriExportWidth) {
      native_setOriExportWidth(this.nativeRef, setOriExportWidth);
    }
    public void setOriExportHeight(int setOriExportHeight) {
      native_setOriExportHeight(this.nativeRef, setOriExportHeight);
    }
    public void setOriExportFps(double setOriExportFps) {
      native_setOriExportFps(this.nativeRef, setOriExportFps);
    }
    public void setRealtimeAvailableMemory(double setRealtimeAvailableMemory) {
      native_setRealtimeAvailableMemory(this.nativeRef, setRealtimeAvailableMemory);
    }
    public void setMemoryAvailableThreshold(double setMemoryAvailableThreshold) {
      native_setMemoryAvailableThreshold(this.nativeRef, setMemoryAvailableThreshold);
    }
    public void setTimelineComplexityScore(double setTimelineComplexityScore) {
      native_setTimelineComplexityScore(this.nativeRef, setTimelineComplexityScore);
    }
    public int modifyReason() {
      return native_modifyReason(this.nativeRef);
    }
    public int oriExportWidth() {
      return native_oriExportWidth(this.nativeRef);
    }
    public int oriExportHeight() {
      return native_oriExportHeight(this.nativeRef);
    }
    public double realtimeAvailableMemory() {
      return native_realtimeAvailableMemory(this.nativeRef);
    }
    public double memoryAvailableThreshold() {
      return native_memoryAvailableThreshold(this.nativeRef);
    }
    public double oriExportFps() {
      return native_oriExportFps(this.nativeRef);
    }
    public double timelineComplexThreshold30Fps() {
      return native_timelineComplexThreshold30Fps(this.nativeRef);
    }
    public double timelineComplexThreshold60Fps() {
      return native_timelineComplexThreshold60Fps(this.nativeRef);
    }
    public double timelineComplexityScore() {
      return native_timelineComplexityScore(this.nativeRef);
    }

    public void clear() {
      native_clear(this.nativeRef);
    }


    public ExportResModifyInfo(long nativeRef) {
      this.nativeRef = nativeRef;
      NativeObjectManager.register(this, this.nativeRef);
    }
    @Override
    public ExportResModifyInfo clone() {
      return native_clone(this.nativeRef);
    }

    public static ExportResModifyInfo parseFrom(byte[] data)
        throws InvalidModelDataException {
      ExportResModifyInfo res = new ExportResModifyInfo();
      // The empty instance is created first because the native parser needs a target handle. When
      // parsing fails, that instance is discarded unreturned, and its registration is the only
      // link to its handle.
      if(!native_parseFrom(res.nativeRef, data)) {
        // A false result from the native parser is the only failure signal. Null or empty data
        // goes to native code unchecked, and whatever it returns decides the outcome.
        throw new InvalidModelDataException();
      }
      return res;
    }

    public static native boolean native_parseFrom(long nativeRef, byte[] data);
    @Override
    public byte[] toByteArray() {
      return native_toByteArray(this.nativeRef);
    }
    public static native byte[] native_toByteArray(long nativeRef);
  }


  /**
   * Serializable like ExportResModifyInfo. The flag is an int and the weights are doubles, with no
   * range check on the Java side.
   */
  final class ExportFileSizeDegradeConfig extends ModelBase {
    public long nativeRef;
    public final native long native_create();

    public ExportFileSizeDegradeConfig() {
      this.nativeRef = native_create();
      NativeObjectManager.register(this, this.nativeRef);
    }

    public static native void native_setDegradeFlag(long nativeRef,  int flag);
    public static native void native_setBitrateDegradeWeight(long nativeRef,  double weight);
    public static native void native_setSkipSizeWeight(long nativeRef,  double weight);
    public static native ExportFileSizeDegradeConfig native_clone(long nativeRef);
    public static native void native_destroy(long nativeRef);

    public static native void native_clear(long nativeRef);
    public static native int native_degradeFlag(long nativeRef);
    public static native double native_bitrateDegradeWeight(long nativeRef);
    public static native double native_skipSizeWeight(long nativeRef);

    public void setDegradeFlag(int flag) {
      native_setDegradeFlag(this.nativeRef, flag);
    }
    public void setBitrateDegradeWeight(double weight) {
      native_setBitrateDegradeWeight(this.nativeRef, weight);
    }
    public void setSkipSizeWeight(double weight) {
      native_setSkipSizeWeight(this.nativeRef, weight);
    }
    public int degradeFlag() {
      return native_degradeFlag(this.nativeRef);
    }
    public double bitrateDegradeWeight() {
      return native_bitrateDegradeWeight(this.nativeRef);
    }
    public double skipSizeWeight() {
      return native_skipSizeWeight(this.nativeRef);
    }

    public void clear() {
      native_clear(this.nativeRef);
    }


    public ExportFileSizeDegradeConfig(long nativeRef) {
      this.nativeRef = nativeRef;
      NativeObjectManager.register(this, this.nativeRef);
    }
    @Override
    public ExportFileSizeDegradeConfig clone() {
      return native_clone(this.nativeRef);
    }

    public static ExportFileSizeDegradeConfig parseFrom(byte[] data)
        throws InvalidModelDataException {
      ExportFileSizeDegradeConfig res = new ExportFileSizeDegradeConfig();
      // A fresh instance is needed per parse, so the result never shares a handle with an earlier
      // one.
      if(!native_parseFrom(res.nativeRef, data)) {
        throw new InvalidModelDataException();
      }
      return res;
    }

    public static native boolean native_parseFrom(long nativeRef, byte[] data);
    @Override
    public byte[] toByteArray() {
      return native_toByteArray(this.nativeRef);
    }
    public static native byte[] native_toByteArray(long nativeRef);
  }


  /**
   * Keeps separate bitrate weights for the sw, H.264 and HEVC paths. Each one is set and read
   * independently of the others.
   */
  final class ExportFileSizeDegradeOption extends ModelBase {
    public long nativeRef;
    public final native long native_create();

    public ExportFileSizeDegradeOption() {
      this.nativeRef = native_create();
      NativeObjectManager.register(this, this.nativeRef);
    }

    public static native void native_setDegradeFlag(long nativeRef,  int flag);
    public static native void native_setSwBitrateWeight(long nativeRef,  double weight);
    public static native void native_setHwH264BitrateWeight(long nativeRef,  double weight);
    public static native void native_setHwHevcBitrateWeight(long nativeRef,  double weight);
    public static native ExportFileSizeDegradeOption native_clone(long nativeRef);
    public static native void native_destroy(long nativeRef);

    public static native void native_clear(long nativeRef);
    public static native int native_degradeFlag(long nativeRef);
    public static native double native_swBitrateWeight(long nativeRef);
    public static native double native_hwH264BitrateWeight(long nativeRef);
    public static native double native_hwHevcBitrateWeight(long nativeRef);

    public void setDegradeFlag(int flag) {
      native_setDegradeFlag(this.nativeRef, flag);
    }
    public void setSwBitrateWeight(double weight) {
      native_setSwBitrateWeight(this.nativeRef, weight);
    }
    public void setHwH264BitrateWeight(double weight) {
      native_setHwH264BitrateWeight(this.nativeRef, weight);
    }
    public void setHwHevcBitrateWeight(double weight) {
      native_setHwHevcBitrateWeight(this.nativeRef, weight);
    }
    public int degradeFlag() {
      return native_degradeFlag(this.nativeRef);
    }
    public double swBitrateWeight() {
      return native_swBitrateWeight(this.nativeRef);
    }
    public double hwH264BitrateWeight() {
      return native_hwH264BitrateWeight(this.nativeRef);
    }
    public double hwHevcBitrateWeight() {
      return native_hwHevcBitrateWeight(this.nativeRef);
    }

    public void clear() {
      native_clear(this.nativeRef);
    }


    public ExportFileSizeDegradeOption(long nativeRef) {
      this.nativeRef = nativeRef;
      NativeObjectManager.register(this, this.nativeRef);
    }
    @Override
    public ExportFileSizeDegradeOption clone() {
      return native_clone(this.nativeRef);
    }

    public static ExportFileSizeDegradeOption parseFrom(byte[] data)
        throws InvalidModelDataException {
      ExportFileSizeDegradeOption res = new ExportFileSizeDegradeOption();
      if(!native_parseFrom(res.nativeRef, data)) {
        throw new InvalidModelDataException();
      }
      return res;
    }

    public static native boolean native_parseFrom(long nativeRef, byte[] data);
    @Override
    public byte[] toByteArray() {
      return native_toByteArray(this.nativeRef);
    }
    public static native byte[] native_toByteArray(long nativeRef);
  }


  /**
   * Offset, min and max are longs while fps and linearRateMinMax are floats. A caller holding
   * doubles loses precision when it narrows them to pass in.
   */
  final class ExportCapeCodecModelParams extends ModelBase {
    public long nativeRef;
    public final native long native_create();

    public ExportCapeCodecModelParams() {
      this.nativeRef = native_create();
      NativeObjectManager.register(this, this.nativeRef);
    }

    public static native void native_setVersion(long nativeRef,  int version);
    public static native void native_setFps(long nativeRef,  float fps);
    public static native void native_setLinearRateMinMax(long nativeRef,  float linearRateMinMax);
    /**
     * Long, so the full 64-bit range reaches native code without narrowing.
     */
    public static native void native_setOffset(long nativeRef,  long offset);
    public static native void native_setMin(long nativeRef,  long min);
    public static native void native_setMax(long nativeRef,  long max);
    public static native ExportCapeCodecModelParams native_clone(long nativeRef);
    public static native void native_destroy(long nativeRef);

    public static native void native_clear(long nativeRef);
    public static native int native_version(long nativeRef);
    public static native float native_fps(long nativeRef);
    public static native float native_linearRateMinMax(long nativeRef);
    public static native long native_offset(long nativeRef);
    public static native long native_min(long nativeRef);
    public static native long native_max(long nativeRef);

    public void setVersion(int version) {
      native_setVersion(this.nativeRef, version);
    }
    public void setFps(float fps) {
      native_setFps(this.nativeRef, fps);
    }
    public void setLinearRateMinMax(float linearRateMinMax) {
      native_setLinearRateMinMax(this.nativeRef, linearRateMinMax);
    }
    public void setOffset(long offset) {
      native_setOffset(this.nativeRef, offset);
    }
    public void setMin(long min) {
      native_setMin(this.nativeRef, min);
    }
    public void setMax(long max) {
      native_setMax(this.nativeRef, max);
    }
    public int version() {
      return native_version(this.nativeRef);
    }
    public float fps() {
      return native_fps(this.nativeRef);
    }
    public float linearRateMinMax() {
      return native_linearRateMinMax(this.nativeRef);
    }
    public long offset() {
      return native_offset(this.nativeRef);
    }
    public long min() {
      return native_min(this.nativeRef);
    }
    public long max() {
      return native_max(this.nativeRef);
    }

    public void clear() {
      native_clear(this.nativeRef);
    }


    public ExportCapeCodecModelParams(long nativeRef) {
      this.nativeRef = nativeRef;
      NativeObjectManager.register(this, this.nativeRef);
    }
    @Override
    public ExportCapeCodecModelParams clone() {
      return native_clone(this.nativeRef);
    }

    public static ExportCapeCodecModelParams parseFrom(byte[] data)
        throws InvalidModelDataException {
      // Same order as the other parseFrom methods: create, parse into it, and throw on a false
      // result.
      ExportCapeCodecModelParams res = new ExportCapeCodecModelParams();
      if(!native_parseFrom(res.nativeRef, data)) {
        throw new InvalidModelDataException();
      }
      return res;
    }

    public static native boolean native_parseFrom(long nativeRef, byte[] data);
    @Override
    public byte[] toByteArray() {
      return native_toByteArray(this.nativeRef);
    }
    public static native byte[] native_toByteArray(long nativeRef);
  }


  /**
   * Holds three ExportCapeCodecModelParams children, one each for sw, H.264 and HEVC, next to the
   * standard and actual encode sizes. Serializing this object covers whatever children native code
   * holds.
   */
  final class ExportCapeModelParams extends ModelBase {
    public long nativeRef;
    public final native long native_create();

    public ExportCapeModelParams() {
      this.nativeRef = native_create();
      NativeObjectManager.register(this, this.nativeRef);
    }

    public static native void native_setStandardEncodeWidth(long nativeRef,  int stdEncodeWidth);
    public static native void native_setStandardEncodeHeight(long nativeRef,  int stdEncodeHeight);
    public static native void native_setWidth(long nativeRef,  int width);
    public static native void native_setHeight(long nativeRef,  int height);
    public static native void native_setSw(long nativeRef,  ExportCapeCodecModelParams sw);
    public static native void native_setH264(long nativeRef,  ExportCapeCodecModelParams h264);
    public static native void native_setHevc(long nativeRef,  ExportCapeCodecModelParams hevc);
    public static native ExportCapeModelParams native_clone(long nativeRef);
    public static native void native_destroy(long nativeRef);

    public static native void native_clear(long nativeRef);
    public static native int native_standardEncodeWidth(long nativeRef);
    public static native int native_standardEncodeHeight(long nativeRef);
    public static native int native_width(long nativeRef);
    public static native int native_height(long nativeRef);
    public static native ExportCapeCodecModelParams native_sw(long nativeRef);
    public static native ExportCapeCodecModelParams native_h264(long nativeRef);
    public static native ExportCapeCodecModelParams native_hevc(long nativeRef);

    public void setStandardEncodeWidth(int stdEncodeWidth) {
      native_setStandardEncodeWidth(this.nativeRef, stdEncodeWidth);
    }
    public void setStandardEncodeHeight(int stdEncodeHeight) {
      native_setStandardEncodeHeight(this.nativeRef, stdEncodeHeight);
    }
    public void setWidth(int width) {
      native_setWidth(this.nativeRef, width);
    }
    public void setHeight(int height) {
      native_setHeight(this.nativeRef, height);
    }
    public void setSw(ExportCapeCodecModelParams sw) {
      // Passes the Java wrapper itself, not its nativeRef, so native code resolves the child
      // handle. A null argument is forwarded unchecked.
      native_setSw(this.nativeRef, sw);
    }
    public void setH264(ExportCapeCodecModelParams h264) {
      native_setH264(this.nativeRef, h264);
    }
    public void setHevc(ExportCapeCodecModelParams hevc) {
      native_setHevc(this.nativeRef, hevc);
    }
    public int standardEncodeWidth() {
      return native_standardEncodeWidth(this.nativeRef);
    }
    public int standardEncodeHeight() {
      return native_standardEncodeHeight(this.nativeRef);
    }
    public int width() {
      return native_width(this.nativeRef);
    }
    public int height() {
      return native_height(this.nativeRef);
    }
    public ExportCapeCodecModelParams sw() {
      // Returns a wrapper built in native code, separate from any object passed to setSw. Whether
      // changes to it reach this object is decided natively, so pass it back through setSw when
      // that matters.
      return native_sw(this.nativeRef);
    }
    public ExportCapeCodecModelParams h264() {
      return native_h264(this.nativeRef);
    }
    public ExportCapeCodecModelParams hevc() {
      return native_hevc(this.nativeRef);
    }

    public void clear() {
      native_clear(this.nativeRef);
    }


    public ExportCapeModelParams(long nativeRef) {
      this.nativeRef = nativeRef;
      NativeObjectManager.register(this, this.nativeRef);
    }
    @Override
    public ExportCapeModelParams clone() {
      return native_clone(this.nativeRef);
    }

    public static ExportCapeModelParams parseFrom(byte[] data)
        throws InvalidModelDataException {
      ExportCapeModelParams res = new ExportCapeModelParams();
      if(!native_parseFrom(res.nativeRef, data)) {
        // Failure here can come from a child codec block as well, since all of the nested state is
        // parsed natively in one call.
        throw new InvalidModelDataException();
      }
      return res;
    }

    public static native boolean native_parseFrom(long nativeRef, byte[] data);
    @Override
    public byte[] toByteArray() {
      return native_toByteArray(this.nativeRef);
    }
    public static native byte[] native_toByteArray(long nativeRef);
  }

  final class ExportLoadControlConfig extends ModelBase {
    public ExportLoadControlConfig() {
      this.nativeRef = native_create();
      // Registration runs only after the handle is assigned, so NativeObjectManager receives the
      // newly created handle rather than the field's default of 0.
      NativeObjectManager.register(this, this.nativeRef);
    }

    /**
     * Wraps a handle created elsewhere and registers it the same way as the allocating constructor
     * does. Passing one handle to two wrappers registers it twice.
     */
    public ExportLoadControlConfig(long ref) {
      this.nativeRef = ref;
      NativeObjectManager.register(this, nativeRef);
    }

    public int defaultLoad() {
      return native_defaultLoad(this.nativeRef);
    }

    /**
     * Each call fetches the whole list from native code and wraps it in a new ImmutableArray. Use
     * units(index) when only one element is needed.
     */
    public ImmutableArray<ExportLoadControlConfigUnit> units() {
      return new ImmutableArray<>(native_units(this.nativeRef), ExportLoadControlConfigUnit.class);
    }

    /**
     * Valid indices run from 0 to unitsSize() - 1.
     */
    public ExportLoadControlConfigUnit units(int index) {
      return native_units_getItem(this.nativeRef, index);
    }

    public int unitsSize() {
      return native_units_size(this.nativeRef);
    }

    /**
     * Replaces a single element in place. The index range is the same as for units(index).
     */
    public void unitsSetItem(int index, ExportLoadControlConfigUnit item) {
      native_units_setItem(this.nativeRef, index, item);
    }

    public int refreshInterval() {
      return native_refreshInterval(this.nativeRef);
    }

    public int pausedLoadA1() {
      return native_pausedLoadA1(this.nativeRef);
    }

    public boolean onlyIncrease() {
      return native_onlyIncrease(this.nativeRef);
    }

    /**
     * Resets only the native state. The handle in nativeRef is left unchanged.
     */
    public void clear() {
      native_clear(this.nativeRef);
    }

    public void setDefaultLoad(int value) {
      native_setDefaultLoad(this.nativeRef, value);
    }

    /**
     * A null argument throws NullPointerException here, before any native call is made.
     */
    public void setUnits(ImmutableArray<ExportLoadControlConfigUnit> value) {
      native_setUnits(this.nativeRef, value.getArrayList());
    }

    /**
     * The new ArrayList copies the elements, so later writes into the caller's array do not reach
     * the list handed to native code. A null array throws NullPointerException from Arrays.asList,
     * while null elements pass through into the list.
     */
    public void setUnits(ExportLoadControlConfigUnit[] value) {
      native_setUnits(this.nativeRef, new ArrayList<>(Arrays.asList(value)));
    }

    public void setRefreshInterval(int value) {
      native_setRefreshInterval(this.nativeRef, value);
    }

    public void setPausedLoadA1(int value) {
      native_setPausedLoadA1(this.nativeRef, value);
    }

    public void setOnlyIncrease(boolean value) {
      native_setOnlyIncrease(this.nativeRef, value);
    }

    @Override
    public ExportLoadControlConfig clone() {
      return native_clone(this.nativeRef);
    }

    /**
     * Public and mutable. Every method passes this value straight to native code, so reassigning
     * it points the whole wrapper at a different native object.
     */
    public long nativeRef;

    /**
     * native_create is the only native method bound to an instance. All the others are static and
     * take the handle explicitly.
     */
    public static native void native_destroy(long nativeRef);
    public final native long native_create();
    public static native int native_defaultLoad(long nativeRef);
    public static native ArrayList<ExportLoadControlConfigUnit> native_units(long nativeRef);
    public static native ExportLoadControlConfigUnit native_units_getItem(long nativeRef, int index);
    public static native int native_units_size(long nativeRef);
    public static native void native_units_setItem(long nativeRef, int index, ExportLoadControlConfigUnit value);
    public static native int native_refreshInterval(long nativeRef);
    public static native int native_pausedLoadA1(long nativeRef);
    public static native boolean native_onlyIncrease(long nativeRef);
    public static native void native_clear(long nativeRef);
    public static native void native_setDefaultLoad(long nativeRef, int value);
    public static native void native_setUnits(long nativeRef, ArrayList<ExportLoadControlConfigUnit> value);
    public static native void native_setRefreshInterval(long nativeRef, int value);
    public static native void native_setPausedLoadA1(long nativeRef, int value);
    public static native void native_setOnlyIncrease(long nativeRef, boolean value);
    public static native ExportLoadControlConfig native_clone(long nativeRef);
  }


  /**
   * Uses the same handle pattern as ExportLoadControlConfig. This is the element type held in that
   * class's units list.
   */
  final class ExportLoadControlConfigUnit extends ModelBase {
    public ExportLoadControlConfigUnit() {
      this.nativeRef = native_create();
      NativeObjectManager.register(this, this.nativeRef);
    }

    public ExportLoadControlConfigUnit(long ref) {
      this.nativeRef = ref;
      NativeObjectManager.register(this, nativeRef);
    }

    public int size() {
      return native_size(this.nativeRef);
    }

    public int load() {
      return native_load(this.nativeRef);
    }

    public double teScore() {
      return native_teScore(this.nativeRef);
    }

    public double tiScore() {
      return native_tiScore(this.nativeRef);
    }

    public int cpuLoad() {
      return native_cpuLoad(this.nativeRef);
    }

    public int memAvl() {
      return native_memAvl(this.nativeRef);
    }

    public double stutters() {
      return native_stutters(this.nativeRef);
    }

    public double renderFps() {
      return native_renderFps(this.nativeRef);
    }

    public void clear() {
      native_clear(this.nativeRef);
    }

    public void setSize(int value) {
      native_setSize(this.nativeRef, value);
    }

    public void setLoad(int value) {
      native_setLoad(this.nativeRef, value);
    }

    public void setTeScore(double value) {
      native_setTeScore(this.nativeRef, value);
    }

    public void setTiScore(double value) {
      native_setTiScore(this.nativeRef, value);
    }

    public void setCpuLoad(int value) {
      native_setCpuLoad(this.nativeRef, value);
    }

    public void setMemAvl(int value) {
      native_setMemAvl(this.nativeRef, value);
    }

    public void setStutters(double value) {
      native_setStutters(this.nativeRef, value);
    }

    public void setRenderFps(double value) {
      native_setRenderFps(this.nativeRef, value);
    }

    @Override
    public ExportLoadControlConfigUnit clone() {
      return native_clone(this.nativeRef);
    }

    public long nativeRef;

    public static native void native_destroy(long nativeRef);
    public final native long native_create();
    public static native int native_size(long nativeRef);
    public static native int native_load(long nativeRef);
    public static native double native_teScore(long nativeRef);
    public static native double native_tiScore(long nativeRef);
    public static native int native_cpuLoad(long nativeRef);
    public static native int native_memAvl(long nativeRef);
    public static native double native_stutters(long nativeRef);
    public static native double native_renderFps(long nativeRef);
    public static native void native_clear(long nativeRef);
    public static native void native_setSize(long nativeRef, int value);
    public static native void native_setLoad(long nativeRef, int value);
    public static native void native_setTeScore(long nativeRef, double value);
    public static native void native_setTiScore(long nativeRef, double value);
    public static native void native_setCpuLoad(long nativeRef, int value);
    public static native void native_setMemAvl(long nativeRef, int value);
    public static native void native_setStutters(long nativeRef, double value);
    public static native void native_setRenderFps(long nativeRef, double value);
    public static native ExportLoadControlConfigUnit native_clone(long nativeRef);
  }


  /**
   * Uses the same handle pattern. Every flag and limit is read from and written to the native
   * object on each call.
   */
  final class ProtoSkipTranscodeConfig extends ModelBase {
    public ProtoSkipTranscodeConfig() {
      this.nativeRef = native_create();
      NativeObjectManager.register(this, this.nativeRef);
    }

    public ProtoSkipTranscodeConfig(long ref) {
      this.nativeRef = ref;
      NativeObjectManager.register(this, nativeRef);
    }

    public boolean addSei() {
      return native_addSei(this.nativeRef);
    }

    public boolean addMetadata() {
      return native_addMetadata(this.nativeRef);
    }

    /**
     * The byte limits and the width and fps values are carried as long, while maxAvgVideoBitrate
     * is an int. Keep each setter's parameter type matched to its native counterpart.
     */
    public long maxBytes() {
      return native_maxBytes(this.nativeRef);
    }

    public boolean allowAudioSkipTranscode() {
      return native_allowAudioSkipTranscode(this.nativeRef);
    }

    public boolean enabled() {
      return native_enabled(this.nativeRef);
    }

    public boolean supportAdvancedColorspace() {
      return native_supportAdvancedColorspace(this.nativeRef);
    }

    public boolean hdrForceEncode() {
      return native_hdrForceEncode(this.nativeRef);
    }

    public long maxBytesWifi() {
      return native_maxBytesWifi(this.nativeRef);
    }

    public long maxBytes4G() {
      return native_maxBytes4G(this.nativeRef);
    }

    public long maxBytesDegrade() {
      return native_maxBytesDegrade(this.nativeRef);
    }

    public long uploadDecisionMaxBytes() {
      return native_uploadDecisionMaxBytes(this.nativeRef);
    }

    public long srcVideoWidthThor() {
      return native_srcVideoWidthThor(this.nativeRef);
    }

    public long srcVideoFpsThor() {
      return native_srcVideoFpsThor(this.nativeRef);
    }

    public boolean enableUploadDecision() {
      return native_enableUploadDecision(this.nativeRef);
    }

    public int maxAvgVideoBitrate() {
      return native_maxAvgVideoBitrate(this.nativeRef);
    }

    public void clear() {
      native_clear(this.nativeRef);
    }

    public void setAddSei(boolean value) {
      native_setAddSei(this.nativeRef, value);
    }

    public void setAddMetadata(boolean value) {
      native_setAddMetadata(this.nativeRef, value);
    }

    public void setMaxBytes(long value) {
      native_setMaxBytes(this.nativeRef, value);
    }

    public void setAllowAudioSkipTranscode(boolean value) {
      native_setAllowAudioSkipTranscode(this.nativeRef, value);
    }

    /**
     * Only a setter is declared for this value in this class, so Java code can write it but not
     * read it back.
     */
    public void setAllowTrackSizeExceedsProject(boolean value) {
      native_setAllowTrackSizeExceedsProject(this.nativeRef, value);
    }

    public void setEnabled(boolean value) {
      native_setEnabled(this.nativeRef, value);
    }

    public void setSupportAdvancedColorspace(boolean value) {
      native_setSupportAdvancedColorspace(this.nativeRef, value);
    }

    public void setHdrForceEncode(boolean value) {
      native_setHdrForceEncode(this.nativeRef, value);
    }

    public void setMaxBytesWifi(long value) {
      native_setMaxBytesWifi(this.nativeRef, value);
    }

    public void setMaxBytes4G(long value) {
      native_setMaxBytes4G(this.nativeRef, value);
    }

    public void setMaxBytesDegrade(long value) {
      native_setMaxBytesDegrade(this.nativeRef, value);
    }

    public void setUploadDecisionMaxBytes(long value) {
      native_setUploadDecisionMaxBytes(this.nativeRef, value);
    }

    public void setSrcVideoWidthThor(long value) {
      native_setSrcVideoWidthThor(this.nativeRef, value);
    }

    public void setSrcVideoFpsThor(long value) {
      native_setSrcVideoFpsThor(this.nativeRef, value);
    }

    public void setEnableUploadDecision(boolean value) {
      native_setEnableUploadDecision(this.nativeRef, value);
    }

    public void setMaxAvgVideoBitrate(int value) {
      native_setMaxAvgVideoBitrate(this.nativeRef, value);
    }

    @Override
    public ProtoSkipTranscodeConfig clone() {
      return native_clone(this.nativeRef);
    }

    public long nativeRef;

    public static native void native_destroy(long nativeRef);
    public final native long native_create();
    public static native boolean native_addSei(long nativeRef);
    public static native boolean native_addMetadata(long nativeRef);
    public static native long native_maxBytes(long nativeRef);
    public static native boolean native_allowAudioSkipTranscode(long nativeRef);
    public static native boolean native_enabled(long nativeRef);
    public static native boolean native_supportAdvancedColorspace(long nativeRef);
    public static native boolean native_hdrForceEncode(long nativeRef);
    public static native long native_maxBytesWifi(long nativeRef);
    public static native long native_maxBytes4G(long nativeRef);
    public static native long native_maxBytesDegrade(long nativeRef);
    public static native long native_uploadDecisionMaxBytes(long nativeRef);
    public static native long native_srcVideoWidthThor(long nativeRef);
    public static native long native_srcVideoFpsThor(long nativeRef);
    public static native boolean native_enableUploadDecision(long nativeRef);
    public static native int native_maxAvgVideoBitrate(long nativeRef);
    public static native void native_clear(long nativeRef);
    public static native void native_setAddSei(long nativeRef, boolean value);
    public static native void native_setAddMetadata(long nativeRef, boolean value);
    public static native void native_setMaxBytes(long nativeRef, long value);
    public static native void native_setAllowAudioSkipTranscode(long nativeRef, boolean value);
    public static native void native_setAllowTrackSizeExceedsProject(long nativeRef, boolean value);
    public static native void native_setEnabled(long nativeRef, boolean value);
    public static native void native_setSupportAdvancedColorspace(long nativeRef, boolean value);
    public static native void native_setHdrForceEncode(long nativeRef, boolean value);
    public static native void native_setMaxBytesWifi(long nativeRef, long value);
    public static native void native_setMaxBytes4G(long nativeRef, long value);
    public static native void native_setMaxBytesDegrade(long nativeRef, long value);
    public static native void native_setUploadDecisionMaxBytes(long nativeRef, long value);
    public static native void native_setSrcVideoWidthThor(long nativeRef, long value);
    public static native void native_setSrcVideoFpsThor(long nativeRef, long value);
    public static native void native_setEnableUploadDecision(long nativeRef, boolean value);
    public static native void native_setMaxAvgVideoBitrate(long nativeRef, int value);
    public static native ProtoSkipTranscodeConfig native_clone(long nativeRef);
  }


  /**
   * Uses the same handle pattern. It pairs one serialized string with a list of DiagnoseStats
   * entries.
   */
  final class MetricCenterStats extends ModelBase {
    public MetricCenterStats() {
      this.nativeRef = native_create();
      NativeObjectManager.register(this, this.nativeRef);
    }

    public MetricCenterStats(long ref) {
      this.nativeRef = ref;
      NativeObjectManager.register(this, nativeRef);
    }

    public String serializedMetrics() {
      return native_serializedMetrics(this.nativeRef);
    }

    /**
     * Each call fetches the full list from native code. For single reads, use diagnoseStats(index)
     * together with diagnoseStatsSize().
     */
    public ImmutableArray<DiagnoseStats> diagnoseStats() {
      return new ImmutableArray<>(native_diagnoseStats(this.nativeRef), DiagnoseStats.class);
    }

    public DiagnoseStats diagnoseStats(int index) {
      return native_diagnoseStats_getItem(this.nativeRef, index);
    }

    public int diagnoseStatsSize() {
      return native_diagnoseStats_size(this.nativeRef);
    }

    public void diagnoseStatsSetItem(int index, DiagnoseStats item) {
      native_diagnoseStats_setItem(this.nativeRef, index, item);
    }

    public void clear() {
      native_clear(this.nativeRef);
    }

    public void setSerializedMetrics(String value) {
      native_setSerializedMetrics(this.nativeRef, value);
    }

    /**
     * A null ImmutableArray throws NullPointerException before any native call is made.
     */
    public void setDiagnoseStats(ImmutableArray<DiagnoseStats> value) {
      native_setDiagnoseStats(this.nativeRef, value.getArrayList());
    }

    /**
     * Copies into a new ArrayList, the same way setUnits does. A null array throws from
     * Arrays.asList.
     */
    public void setDiagnoseStats(DiagnoseStats[] value) {
      native_setDiagnoseStats(this.nativeRef, new ArrayList<>(Arrays.asList(value)));
    }

    @Override
    public MetricCenterStats clone() {
      return native_clone(this.nativeRef);
    }

    public long nativeRef;

    public static native void native_destroy(long nativeRef);
    public final native long native_create();
    public static native String native_serializedMetrics(long nativeRef);
    public static native ArrayList<DiagnoseStats> native_diagnoseStats(long nativeRef);
    public static native DiagnoseStats native_diagnoseStats_getItem(long nativeRef, int index);
    public static native int native_diagnoseStats_size(long nativeRef);
    public static native void native_diagnoseStats_setItem(long nativeRef, int index, DiagnoseStats value);
    public static native void native_clear(long nativeRef);
    public static native void native_setSerializedMetrics(long nativeRef, String value);
    public static native void native_setDiagnoseStats(long nativeRef, ArrayList<DiagnoseStats> value);
    public static native MetricCenterStats native_clone(long nativeRef);
  }


  /**
   * Uses the same handle pattern. It holds a time value, an evidence string, a list of integer
   * reasons and a symptom code.
   */
  final class DiagnoseStats extends ModelBase {
    public DiagnoseStats() {
      this.nativeRef = native_create();
      NativeObjectManager.register(this, this.nativeRef);
    }

    public DiagnoseStats(long ref) {
      this.nativeRef = ref;
      NativeObjectManager.register(this, nativeRef);
    }

    public long epochTime() {
      return native_epochTime(this.nativeRef);
    }

    public String evidence() {
      return native_evidence(this.nativeRef);
    }

    /**
     * The list is boxed into Integer objects for ImmutableArray. Each call fetches the whole list
     * again.
     */
    public ImmutableArray<Integer> diagnoseReasons() {
      return new ImmutableArray<>(native_diagnoseReasons(this.nativeRef), Integer.class);
    }

    /**
     * The native side returns a primitive int, which is boxed here, so this method never returns
     * null.
     */
    public Integer diagnoseReasons(int index) {
      return native_diagnoseReasons_getItem(this.nativeRef, index);
    }

    public int diagnoseReasonsSize() {
      return native_diagnoseReasons_size(this.nativeRef);
    }

    /**
     * Takes a primitive int, so a null element cannot be written through this path.
     */
    public void diagnoseReasonsSetItem(int index, int item) {
      native_diagnoseReasons_setItem(this.nativeRef, index, item);
    }

    public int symptom() {
      return native_symptom(this.nativeRef);
    }

    public void clear() {
      native_clear(this.nativeRef);
    }

    public void setEpochTime(long value) {
      native_setEpochTime(this.nativeRef, value);
    }

    public void setEvidence(String value) {
      native_setEvidence(this.nativeRef, value);
    }

    public void setDiagnoseReasons(ImmutableArray<Integer> value) {
      native_setDiagnoseReasons(this.nativeRef, value.getArrayList());
    }

    /**
     * Copies into a new ArrayList, the same way as the other array setters. Null elements are
     * passed through unchanged, unlike diagnoseReasonsSetItem, which accepts only primitives.
     */
    public void setDiagnoseReasons(Integer[] value) {
      native_setDiagnoseReasons(this.nativeRef, new ArrayList<>(Arrays.asList(value)));
    }

    public void setSymptom(int value) {
      native_setSymptom(this.nativeRef, value);
    }

    @Override
    public DiagnoseStats clone() {
      return native_clone(this.nativeRef);
    }

    public long nativeRef;

    public static native void native_destroy(long nativeRef);
    public final native long native_create();
    public static native long native_epochTime(long nativeRef);
    public static native String native_evidence(long nativeRef);
    public static native ArrayList<Integer> native_diagnoseReasons(long nativeRef);
    public static native int native_diagnoseReasons_getItem(long nativeRef, int index);
    public static native int native_diagnoseReasons_size(long nativeRef);
    public static native void native_diagnoseReasons_setItem(long nativeRef, int index, int value);
    public static native int native_symptom(long nativeRef);
    public static native void native_clear(long nativeRef);
    public static native void native_setEpochTime(long nativeRef, long value);
    public static native void native_setEvidence(long nativeRef, String value);
    public static native void native_setDiagnoseReasons(long nativeRef, ArrayList<Integer> value);
    public static native void native_setSymptom(long nativeRef, int value);
    public static native DiagnoseStats native_clone(long nativeRef);
  }


  /**
   * Uses the same handle pattern. It is a list holder for CustomMetricViewStats entries.
   */
  final class CustomMetricViewStatsList extends ModelBase {
    public CustomMetricViewStatsList() {
      this.nativeRef = native_create();
      NativeObjectManager.register(this, this.nativeRef);
    }

    public CustomMetricViewStatsList(long ref) {
      this.nativeRef = ref;
      NativeObjectManager.register(this, nativeRef);
    }

    /**
     * Each call fetches the full list from native code. viewData(index) reads one element, with
     * indices from 0 to viewDataSize() - 1.
     */
    public ImmutableArray<CustomMetricViewStats> viewData() {
      return new ImmutableArray<>(native_viewData(this.nativeRef), CustomMetricViewStats.class);
    }

    public CustomMetricViewStats viewData(int index) {
      return native_viewData_getItem(this.nativeRef, index);
    }

    public int viewDataSize() {
      return native_viewData_size(this.nativeRef);
    }

    public void viewDataSetItem(int index, CustomMetricViewStats item) {
      native_viewData_setItem(this.nativeRef, index, item);
    }

    public void clear() {
      native_clear(this.nativeRef);
    }

    /**
     * A null ImmutableArray throws NullPointerException before any native call is made.
     */
    public void setViewData(ImmutableArray<CustomMetricViewStats> value) {
      native_setViewData(this.nativeRef, value.getArrayList());
    }

    /**
     * Copies into a new ArrayList, so later changes to the caller's array are not seen by native
     * code.
     */
    public void setViewData(CustomMetricViewStats[] value) {
      native_setViewData(this.nativeRef, new ArrayList<>(Arrays.asList(value)));
    }

    @Override
    public CustomMetricViewStatsList clone() {
      return native_clone(this.nativeRef);
    }

    public long nativeRef;

    public static native void native_destroy(long nativeRef);
    public final native long native_create();
    public static native ArrayList<CustomMetricViewStats> native_viewData(long nativeRef);
    public static native CustomMetricViewStats native_viewData_getItem(long nativeRef, int index);
    public static native int native_viewData_size(long nativeRef);
    public static native void native_viewData_setItem(long nativeRef, int index, CustomMetricViewStats value);
    public static native void native_clear(long nativeRef);
    public static native void native_setViewData(long nativeRef, ArrayList<CustomMetricViewStats> value);
    public static native CustomMetricViewStatsList native_clone(long nativeRef);
  }


  /**
   * Uses the same handle pattern. It holds a start time, a name and a serialized string for one
   * view entry.
   */
  final class CustomMetricViewStats extends ModelBase {
    public CustomMetricViewStats() {
      this.nativeRef = native_create();
      NativeObjectManager.register(this, this.nativeRef);
    }

    public CustomMetricViewStats(long ref) {
      this.nativeRef = ref;
      NativeObjectManager.register(this, nativeRef);
    }

    public long startTime() {
      return native_startTime(this.nativeRef);
    }

    public String name() {
      return native_name(this.nativeRef);
    }

    public String serialized() {
      return native_serialized(this.nativeRef);
    }

    public void clear() {
      native_clear(this.nativeRef);
    }

    public void setStartTime(long value) {
      native_setStartTime(this.nativeRef, value);
    }

    public void setName(String value) {
      native_setName(this.nativeRef, value);
    }

    public void setSerialized(String value) {
      native_setSerialized(this.nativeRef, value);
    }

    @Override
    public CustomMetricViewStats clone() {
      return native_clone(this.nativeRef);
    }

    public long nativeRef;

    public static native void native_destroy(long nativeRef);
    public final native long native_create();
    public static native long native_startTime(long nativeRef);
    public static native String native_name(long nativeRef);
    public static native String native_serialized(long nativeRef);
    public static native void native_clear(long nativeRef);
    public static native void native_setStartTime(long nativeRef, long value);
    public static native void native_setName(long nativeRef, String value);
    public static native void native_setSerialized(long nativeRef, String value);
    public static native CustomMetricViewStats native_clone(long nativeRef);
  }

    /**
     * Snapshot of playback and render statistics held in native memory. Every getter reads through
     * to the native object on each call, and nothing is cached in Java.
     */
    final class RealtimeStats extends ModelBase {
        /**
         * 当前所有内存分类的内存占用
         */
        public ImmutableArray<PrivateAllocatedMemoryStatsUnit> allocatedMemoryStats() {
            // Builds a new ImmutableArray from a fresh native list on every call, so two calls
            // give separate snapshots. To read one entry, allocatedMemoryStats(int) avoids copying
            // the whole list.
            return new ImmutableArray<PrivateAllocatedMemoryStatsUnit>(native_allocatedMemoryStats(nativeRef), PrivateAllocatedMemoryStatsUnit.class);
        }
        
        public int allocatedMemoryStatsSize() {
            return native_allocatedMemoryStats_size(nativeRef);
        }
        
        /**
         * 当前音频buffer数据长度
         */
        public int audioBufferedDataSize() {
            return native_audioBufferedDataSize(nativeRef);
        }
        
        public int bigJankCount() {
            return native_bigJankCount(nativeRef);
        }
        
        /**
         * Resets the native object in place. The handle stays the same, so other wrappers sharing
         * it see the cleared values.
         */
        public void clear() {
            native_clear(nativeRef);
        }
        
        public String configTvdType() {
            return native_configTvdType(nativeRef);
        }
        
        /**
         * 当前解码tick
         */
        public double currentDecoderTick() {
            return native_currentDecoderTick(nativeRef);
        }
        
        /**
         * 当前播放的视频track的FPS
         */
        public double currentTrackFps() {
            return native_currentTrackFps(nativeRef);
        }
        
        /**
         * 当前播放的视频track的帧率
         */
        public double currentTrackRFrameRate() {
            return native_currentTrackRFrameRate(nativeRef);
        }
        
        public String cutoutType() {
            return native_cutoutType(nativeRef);
        }
        
        /**
         * 当前掉帧率
         */
        public double dropFrameRate() {
            return native_dropFrameRate(nativeRef);
        }
        
        /**
         * 视频buffer数据掉帧累计丢帧个数
         */
        public int droppedFrameCount() {
            return native_droppedFrameCount(nativeRef);
        }
        
        /**
         * 是否开启多线程渲染
         */
        public boolean enableMultiThread() {
            return native_enableMultiThread(nativeRef);
        }
        
        /**
         * 多线程渲染的fence同步
         */
        public boolean enableMultiThreadFence() {
            return native_enableMultiThreadFence(nativeRef);
        }
        
        /**
         * 是否开启多线程渲染的调度优化
         */
        public boolean enableMultiThreadScheduleOpt() {
            return native_enableMultiThreadScheduleOpt(nativeRef);
        }

        public boolean isContinuePlaying() {
            return native_isContinuePlaying(nativeRef);
        }
        
        /**
         * 播放器是否暂停
         */
        public boolean isPlayerPaused() {
            return native_isPlayerPaused(nativeRef);
        }
        
        /**
         * 是否渲染暂停
         */
        public boolean isRenderPaused() {
            return native_isRenderPaused(nativeRef);
        }

        public boolean isServerAlbumOrignVideo() {
            return native_isServerAlbumOrignVideo(nativeRef);
        }
        
        /**
         * Jank Count
         */
        public int jankCount() {
            return native_jankCount(nativeRef);
        }
        
        /**
         * 是否是低内存模式
         */
        public boolean lowMemoryMode() {
            return native_lowMemoryMode(nativeRef);
        }
        
        /**
         * 最大解码路数
         */
        public int maxDecodingCount() {
            return native_maxDecodingCount(nativeRef);
        }
        
        /**
         * 最大解码像素点
         */
        public int maxDecodingPixel() {
            return native_maxDecodingPixel(nativeRef);
        }
        
        /**
         * 各个pass的调用次数
         */
        public ImmutableMap<String, Integer> passCallCount() {
            // Wraps a fresh native map on every call. Counts taken at different times are separate
            // objects and do not update.
            return new ImmutableMap<String, Integer>(native_passCallCount(nativeRef));
        }
        
        /**
         * 播放帧率
         */
        public double playFps() {
            return native_playFps(nativeRef);
        }
        
        /**
         * 播放时长
         */
        public double playingDuration() {
            return native_playingDuration(nativeRef);
        }
        
        public int processCpuUsage() {
            return native_processCpuUsage(nativeRef);
        }
        
        /**
         * 进程的内存占用量，单位kb
         */
        public int processMemorySizeKb() {
            // Unlike the per-category counters, which are in bytes, this is in kilobytes. For
            // example, 524288 here means 512 MiB.
            return native_processMemorySizeKb(nativeRef);
        }
        
        public String projectBrief() {
            return native_projectBrief(nativeRef);
        }
        
        /**
         * 工程中是否包含VE的Sharpen滤镜
         */
        public boolean projectHasVeSharpenFilter() {
            return native_projectHasVeSharpenFilter(nativeRef);
        }
        
        /**
         * 工程中是否包含美颜滤镜参数
         */
        public boolean projectHasWesterosBeautyFilterParam() {
            return native_projectHasWesterosBeautyFilterParam(nativeRef);
        }
        
        /**
         * 工程中是否包含瘦身参数
         */
        public boolean projectHasWesterosBodySlimmingParam() {
            return native_projectHasWesterosBodySlimmingParam(nativeRef);
        }
        
        /**
         * 工程中是否包含脸型参数
         */
        public boolean projectHasWesterosFaceMagicParam() {
            return native_projectHasWesterosFaceMagicParam(nativeRef);
        }
        
        /**
         * 工程中是否包含美妆参数
         */
        public boolean projectHasWesterosMakeUpParam() {
            return native_projectHasWesterosMakeUpParam(nativeRef);
        }
        
        /**
         * 工程中是否包含美颜参数
         */
        public boolean projectHasWesterosParam() {
            return native_projectHasWesterosParam(nativeRef);
        }
        
        /**
         * Returned as a long in milliseconds, while the stutter and jank counts are ints.
         */
        public long realtimeStutterTimeMs() {
            return native_realtimeStutterTimeMs(nativeRef);
        }
        
        public double renderFps() {
            return native_renderFps(nativeRef);
        }

        /**
         * 是否使用了AE渲染
         */
        public boolean renderUseAe() {
            return native_renderUseAe(nativeRef);
        }

        public int seekCount() {
            return native_seekCount(nativeRef);
        }
        
        /**
         * 设置多线程渲染
         */
        public void setEnableMultiThread(boolean val) {
            // Writes through to the native object immediately. A later enableMultiThread() call
            // reflects the new value because nothing is cached in Java.
            native_setEnableMultiThread(nativeRef, val);
        }
        
        /**
         * 多线程渲染的fence同步
         */
        public void setEnableMultiThreadFence(boolean val) {
            native_setEnableMultiThreadFence(nativeRef, val);
        }
        
        /**
         * 多线程渲染的调度优化
         */
        public void setEnableMultiThreadScheduleOpt(boolean val) {
            native_setEnableMultiThreadScheduleOpt(nativeRef, val);
        }

        public void setIsServerAlbumOrignVideo(boolean val) {
            native_setIsServerAlbumOrignVideo(nativeRef, val);
        }

        /**
         * 当前是否是简单渲染模式
         */
        public boolean simpleRender() {
            return native_simpleRender(nativeRef);
        }
        
        /**
         * Stutter Count
         */
        public int stutterCount() {
            return native_stutterCount(nativeRef);
        }
        
        public String stutterPositions() {
            return native_stutterPositions(nativeRef);
        }
        
        /**
         * 当前系统的cpu占用率
         */
        public int systemCpuUsage() {
            return native_systemCpuUsage(nativeRef);
        }
        
        public double targetRenderFps() {
            return native_targetRenderFps(nativeRef);
        }
        
        /**
         * timeline是否包含嵌套组合节点
         */
        public boolean timelineContainNestedStack() {
            return native_timelineContainNestedStack(nativeRef);
        }
        
        /**
         * 记录设备性能的分级
         */
        public int veSharpenFilterDevicePerformance() {
            return native_veSharpenFilterDevicePerformance(nativeRef);
        }
        
        public int videoBufferedFrameCount() {
            return native_videoBufferedFrameCount(nativeRef);
        }
        
        /**
         * 当前所有内存分类的内存占用
         */
        public PrivateAllocatedMemoryStatsUnit allocatedMemoryStats(int i) {
            // Reads a single entry straight from native memory, without building the array. The
            // index is not checked on the Java side; keep it in 0..allocatedMemoryStatsSize()-1.
            return native_allocatedMemoryStats_getItem(nativeRef, i);
        }
        
        @Override
        public RealtimeStats clone() {
            // Copying is done by the native side, which returns a new wrapper. Object.clone is not
            // used, so no Java fields are copied.
            return native_clone(nativeRef);
        }
        
        public RealtimeStats() {
            // The handle must be assigned before registering, because register reads nativeRef as
            // the object to track. native_create is an instance method, unlike the static
            // accessors, so it runs with this already constructed.
            nativeRef = native_create();
            NativeObjectManager.register(this, nativeRef);
        }
        
        public RealtimeStats(long ref) {
            // Adopts a handle that already exists instead of creating one. Registering it again
            // means whatever register does for this handle also applies to this wrapper, so a
            // handle should not be wrapped by two Java objects unless that is intended.
            nativeRef = ref;
            NativeObjectManager.register(this, nativeRef);
        }
        /**
         * The accessors are static and take the handle explicitly, so each call reaches the object
         * that nativeRef holds at the moment of the call.
         */
        public static native ArrayList<PrivateAllocatedMemoryStatsUnit> native_allocatedMemoryStats(long ref);
        public static native PrivateAllocatedMemoryStatsUnit native_allocatedMemoryStats_getItem(long ref, int i);
        public static native int native_allocatedMemoryStats_size(long ref);
        public static native int native_audioBufferedDataSize(long ref);
        public static native int native_bigJankCount(long ref);
        public static native void native_clear(long ref);
        public static native RealtimeStats native_clone(long ref);
        public static native String native_configTvdType(long ref);
        public static native double native_currentDecoderTick(long ref);
        public static native double native_currentTrackFps(long ref);
        public static native double native_currentTrackRFrameRate(long ref);
        public static native String native_cutoutType(long ref);
        public static native void native_destroy(long ref);
        public static native double native_dropFrameRate(long ref);
        public static native int native_droppedFrameCount(long ref);
        public static native boolean native_enableMultiThread(long ref);
        public static native boolean native_enableMultiThreadFence(long ref);
        public static native boolean native_enableMultiThreadScheduleOpt(long ref);
        public static native boolean native_isContinuePlaying(long ref);
        public static native boolean native_isPlayerPaused(long ref);
        public static native boolean native_isRenderPaused(long ref);
        public static native boolean native_isServerAlbumOrignVideo(long ref);
        public static native int native_jankCount(long ref);
        public static native boolean native_lowMemoryMode(long ref);
        public static native int native_maxDecodingCount(long ref);
        public static native int native_maxDecodingPixel(long ref);
        public static native Map<String, Integer> native_passCallCount(long ref);
        public static native double native_playFps(long ref);
        public static native double native_playingDuration(long ref);
        public static native int native_processCpuUsage(long ref);
        public static native int native_processMemorySizeKb(long ref);
        public static native String native_projectBrief(long ref);
        public static native boolean native_projectHasVeSharpenFilter(long ref);
        public static native boolean native_projectHasWesterosBeautyFilterParam(long ref);
        public static native boolean native_projectHasWesterosBodySlimmingParam(long ref);
        public static native boolean native_projectHasWesterosFaceMagicParam(long ref);
        public static native boolean native_projectHasWesterosMakeUpParam(long ref);
        public static native boolean native_projectHasWesterosParam(long ref);
        public static native long native_realtimeStutterTimeMs(long ref);
        public static native double native_renderFps(long ref);
        public static native boolean native_renderUseAe(long ref);
        public static native int native_seekCount(long ref);
        public static native void native_setEnableMultiThread(long ref, boolean val);
        public static native void native_setEnableMultiThreadFence(long ref, boolean val);
        public static native void native_setEnableMultiThreadScheduleOpt(long ref, boolean val);
        public static native void native_setIsServerAlbumOrignVideo(long ref, boolean val);
        public static native boolean native_simpleRender(long ref);
        public static native int native_stutterCount(long ref);
        public static native String native_stutterPositions(long ref);
        public static native int native_systemCpuUsage(long ref);
        public static native double native_targetRenderFps(long ref);
        public static native boolean native_timelineContainNestedStack(long ref);
        public static native int native_veSharpenFilterDevicePerformance(long ref);
        public static native int native_videoBufferedFrameCount(long ref);
        /**
         * The only native method declared as an instance method. Every constructor that creates a
         * new native object calls it.
         */
        public final native long native_create();
        
        /**
         * Raw handle of the native object that every accessor passes through. It is public and
         * mutable, so reassigning it redirects all later calls without re-registering.
         */
        public long nativeRef;
    }

 /* final class RealtimeStats */
    
    /**
     * One memory category entry, as returned inside RealtimeStats.allocatedMemoryStats. It follows
     * the same handle and registration pattern as RealtimeStats.
     */
    final class PrivateAllocatedMemoryStatsUnit extends ModelBase {
        /**
         * 资源高
         */
        public int assetHeight() {
            return native_assetHeight(nativeRef);
        }
        
        /**
         * 资源宽
         */
        public int assetWidth() {
            return native_assetWidth(nativeRef);
        }
        
        public void clear() {
            native_clear(nativeRef);
        }
        
        /**
         * 分类cpu内存占用，单位byte
         */
        public int cpuMemoryInBytes() {
            // Held as an int, so the largest value that can be returned is 2,147,483,647 bytes,
            // just under 2 GiB. gpuMemoryInBytes has the same limit.
            return native_cpuMemoryInBytes(nativeRef);
        }
        
        /**
         * 分类显存占用，单位byte
         */
        public int gpuMemoryInBytes() {
            return native_gpuMemoryInBytes(nativeRef);
        }
        
        /**
         * 分类占用的模块名称
         */
        public String moduleType() {
            return native_moduleType(nativeRef);
        }
        
        public String tag() {
            return native_tag(nativeRef);
        }
        
        /**
         * 资源的标识符
         */
        public long taskId() {
            // A long, unlike the int-sized counters in this entry.
            return native_taskId(nativeRef);
        }
        
        @Override
        public PrivateAllocatedMemoryStatsUnit clone() {
            return native_clone(nativeRef);
        }
        
        public PrivateAllocatedMemoryStatsUnit() {
            nativeRef = native_create();
            NativeObjectManager.register(this, nativeRef);
        }
        
        public PrivateAllocatedMemoryStatsUnit(long ref) {
            nativeRef = ref;
            NativeObjectManager.register(this, nativeRef);
        }
        public static native int native_assetHeight(long ref);
        public static native int native_assetWidth(long ref);
        public static native void native_clear(long ref);
        public static native PrivateAllocatedMemoryStatsUnit native_clone(long ref);
        public static native int native_cpuMemoryInBytes(long ref);
        public static native void native_destroy(long ref);
        public static native int native_gpuMemoryInBytes(long ref);
        public static native String native_moduleType(long ref);
        public static native String native_tag(long ref);
        public static native long native_taskId(long ref);
        public final native long native_create();
        
        public long nativeRef;
    }

 /* final class PrivateAllocatedMemoryStatsUnit */
    
    /**
     * Encoder settings recorded before and after a degrade step. Each before/after pair has its
     * own setter and is stored natively.
     */
    final class PrivateFileSizeDegradeInfo extends ModelBase {
        /**
         * degrade 后码率
         */
        public long bitrateAfter() {
            return native_bitrateAfter(nativeRef);
        }
        
        /**
         * degrade 前码率
         */
        public long bitrateBefore() {
            return native_bitrateBefore(nativeRef);
        }
        
        public void clear() {
            native_clear(nativeRef);
        }
        
        public int degradeResult() {
            return native_degradeResult(nativeRef);
        }
        
        /**
         * degrade 后编码器类型
         */
        public String encoderTypeAfter() {
            return native_encoderTypeAfter(nativeRef);
        }
        
        /**
         * degrade 前编码器类型
         */
        public String encoderTypeBefore() {
            return native_encoderTypeBefore(nativeRef);
        }
        
        /**
         * degrade 后码率
         */
        public void setBitrateAfter(long val) {
            // The bitrate is a long here, while PrivateSmartControlStatsUnit stores bitrates as
            // int.
            native_setBitrateAfter(nativeRef, val);
        }
        
        /**
         * degrade 前码率
         */
        public void setBitrateBefore(long val) {
            native_setBitrateBefore(nativeRef, val);
        }
        
        public void setDegradeResult(int val) {
            native_setDegradeResult(nativeRef, val);
        }
        
        /**
         * degrade 后编码器类型
         */
        public void setEncoderTypeAfter(String val) {
            native_setEncoderTypeAfter(nativeRef, val);
        }
        
        /**
         * degrade 前编码器类型
         */
        public void setEncoderTypeBefore(String val) {
            native_setEncoderTypeBefore(nativeRef, val);
        }
        
        @Override
        public PrivateFileSizeDegradeInfo clone() {
            return native_clone(nativeRef);
        }
        
        public PrivateFileSizeDegradeInfo() {
            nativeRef = native_create();
            NativeObjectManager.register(this, nativeRef);
        }
        
        public PrivateFileSizeDegradeInfo(long ref) {
            nativeRef = ref;
            NativeObjectManager.register(this, nativeRef);
        }
        public static native long native_bitrateAfter(long ref);
        public static native long native_bitrateBefore(long ref);
        public static native void native_clear(long ref);
        public static native PrivateFileSizeDegradeInfo native_clone(long ref);
        public static native int native_degradeResult(long ref);
        public static native void native_destroy(long ref);
        public static native String native_encoderTypeAfter(long ref);
        public static native String native_encoderTypeBefore(long ref);
        public static native void native_setBitrateAfter(long ref, long val);
        public static native void native_setBitrateBefore(long ref, long val);
        public static native void native_setDegradeResult(long ref, int val);
        public static native void native_setEncoderTypeAfter(long ref, String val);
        public static native void native_setEncoderTypeBefore(long ref, String val);
        public final native long native_create();
        
        public long nativeRef;
    }

 /* final class PrivateFileSizeDegradeInfo */
    
    /**
     * Smart-control statistics whose fields are all stored natively. Several flag-like fields,
     * such as isRealDegrade, isRealUpgrade and openSmartControl, are ints rather than booleans and
     * are passed through unchanged.
     */
    final class PrivateSmartControlStatsUnit extends ModelBase {
        public int bitrate() {
            return native_bitrate(nativeRef);
        }
        
        public int cachedOptionsFlag() {
            return native_cachedOptionsFlag(nativeRef);
        }
        
        public void clear() {
            native_clear(nativeRef);
        }
        
        public int degradeSuccessRatioThreshold() {
            return native_degradeSuccessRatioThreshold(nativeRef);
        }
        
        public int errorCode() {
            return native_errorCode(nativeRef);
        }
        
        public double firstAlgoCostTime() {
            return native_firstAlgoCostTime(nativeRef);
        }
        
        public double firstAlgoResult() {
            return native_firstAlgoResult(nativeRef);
        }
        
        public double fps() {
            return native_fps(nativeRef);
        }
        
        public int height() {
            return native_height(nativeRef);
        }
        
        public int isRealDegrade() {
            return native_isRealDegrade(nativeRef);
        }
        
        public int isRealUpgrade() {
            return native_isRealUpgrade(nativeRef);
        }
        
        public int openSmartControl() {
            return native_openSmartControl(nativeRef);
        }
        
        public int originBitrate() {
            return native_originBitrate(nativeRef);
        }
        
        public double originFps() {
            return native_originFps(nativeRef);
        }
        
        public int originHeight() {
            return native_originHeight(nativeRef);
        }
        
        public int originWidth() {
            return native_originWidth(nativeRef);
        }
        
        public boolean processAlgo() {
            return native_processAlgo(nativeRef);
        }
        
        public double secondAlgoCostTime() {
            return native_secondAlgoCostTime(nativeRef);
        }
        
        public ImmutableArray<Double> secondAlgoResult() {
            // Returns a new ImmutableArray copied from the native list on each call, so later
            // setItem calls do not change an array that was already returned.
            return new ImmutableArray<Double>(native_secondAlgoResult(nativeRef), Double.class);
        }
        
        public void secondAlgoResultSetItem(int i, double val) {
            // Replaces one element in place. The index is not checked in Java, and setting an
            // element does not grow the list; use secondAlgoResultSize() for the valid range.
            native_secondAlgoResult_setItem(nativeRef, i, val);
        }
        
        public int secondAlgoResultSize() {
            return native_secondAlgoResult_size(nativeRef);
        }
        
        public void setBitrate(int val) {
            native_setBitrate(nativeRef, val);
        }
        
        public void setCachedOptionsFlag(int val) {
            native_setCachedOptionsFlag(nativeRef, val);
        }
        
        public void setDegradeSuccessRatioThreshold(int val) {
            native_setDegradeSuccessRatioThreshold(nativeRef, val);
        }
        
        public void setErrorCode(int val) {
            native_setErrorCode(nativeRef, val);
        }
        
        public void setFirstAlgoCostTime(double val) {
            native_setFirstAlgoCostTime(nativeRef, val);
        }
        
        public void setFirstAlgoResult(double val) {
            native_setFirstAlgoResult(nativeRef, val);
        }
        
        public void setFps(double val) {
            native_setFps(nativeRef, val);
        }
        
        public void setHeight(int val) {
            native_setHeight(nativeRef, val);
        }
        
        public void setIsRealDegrade(int val) {
            native_setIsRealDegrade(nativeRef, val);
        }
        
        public void setIsRealUpgrade(int val) {
            native_setIsRealUpgrade(nativeRef, val);
        }
        
        public void setOpenSmartControl(int val) {
            native_setOpenSmartControl(nativeRef, val);
        }
        
        public void setOriginBitrate(int val) {
            native_setOriginBitrate(nativeRef, val);
        }
        
        public void setOriginFps(double val) {
            native_setOriginFps(nativeRef, val);
        }
        
        public void setOriginHeight(int val) {
            native_setOriginHeight(nativeRef, val);
        }
        
        public void setOriginWidth(int val) {
            native_setOriginWidth(nativeRef, val);
        }
        
        public void setProcessAlgo(boolean val) {
            native_setProcessAlgo(nativeRef, val);
        }
        
        public void setSecondAlgoCostTime(double val) {
            native_setSecondAlgoCostTime(nativeRef, val);
        }
        
        public void setSecondAlgoResult(ImmutableArray<Double> val) {
            // Only the backing list of the ImmutableArray is passed to native code, and a null
            // argument throws NullPointerException before the native call.
            native_setSecondAlgoResult(nativeRef, val.getArrayList());
        }
        
        public void setStrategyExecuteCostTime(double val) {
            native_setStrategyExecuteCostTime(nativeRef, val);
        }
        
        public void setUpgradeSuccessRatioThreshold(int val) {
            native_setUpgradeSuccessRatioThreshold(nativeRef, val);
        }
        
        public void setWidth(int val) {
            native_setWidth(nativeRef, val);
        }
        
        public double strategyExecuteCostTime() {
            return native_strategyExecuteCostTime(nativeRef);
        }
        
        public int upgradeSuccessRatioThreshold() {
            return native_upgradeSuccessRatioThreshold(nativeRef);
        }
        
        public int width() {
            return native_width(nativeRef);
        }
        
        @Override
        public PrivateSmartControlStatsUnit clone() {
            return native_clone(nativeRef);
        }
        
        public Double secondAlgoResult(int i) {
            // The native getter returns a primitive double that is boxed on return, so this never
            // returns null. The index is passed through unchecked; use secondAlgoResultSize() for
            // the valid range.
            return native_secondAlgoResult_getItem(nativeRef, i);
        }
        
        public void setSecondAlgoResult(Double[] val) {
            // Arrays.asList returns a fixed-size list that is not a java.util.ArrayList, so the
            // elements are copied into a new ArrayList to match the native parameter type. A null
            // array throws NullPointerException here, before the native call.
            native_setSecondAlgoResult(nativeRef, new ArrayList<Double>(Arrays.asList(val)));
        }
        
        public PrivateSmartControlStatsUnit() {
            // The handle is created first and then registered, in the same order as the other
            // models.
            nativeRef = native_create();
            NativeObjectManager.register(this, nativeRef);
        }
        
        public PrivateSmartControlStatsUnit(long ref) {
            nativeRef = ref;
            NativeObjectManager.register(this, nativeRef);
        }
        public static native int native_bitrate(long ref);
        public static native int native_cachedOptionsFlag(long ref);
        public static native void native_clear(long ref);
        public static native PrivateSmartControlStatsUnit native_clone(long ref);
        public static native int native_degradeSuccessRatioThreshold(long ref);
        public static native void native_destroy(long ref);
        public static native int native_errorCode(long ref);
        public static native double native_firstAlgoCostTime(long ref);
        public static native double native_firstAlgoResult(long ref);
        public static native double native_fps(long ref);
        public static native int native_height(long ref);
        public static native int native_isRealDegrade(long ref);
        public static native int native_isRealUpgrade(long ref);
        public static native int native_openSmartControl(long ref);
        public static native int native_originBitrate(long ref);
        public static native double native_originFps(long ref);
        public static native int native_originHeight(long ref);
        public static native int native_originWidth(long ref);
        public static native boolean native_processAlgo(long ref);
        public static native double native_secondAlgoCostTime(long ref);
        public static native ArrayList<Double> native_secondAlgoResult(long ref);
        public static native double native_secondAlgoResult_getItem(long ref, int i);
        public static native void native_secondAlgoResult_setItem(long ref, int i, double val);
        public static native int native_secondAlgoResult_size(long ref);
        public static native void native_setBitrate(long ref, int val);
        public static native void native_setCachedOptionsFlag(long ref, int val);
        public static native void native_setDegradeSuccessRatioThreshold(long ref, int val);
        public static native void native_setErrorCode(long ref, int val);
        public static native void native_setFirstAlgoCostTime(long ref, double val);
        public static native void native_setFirstAlgoResult(long ref, double val);
        public static native void native_setFps(long ref, double val);
        public static native void native_setHeight(long ref, int val);
        public static native void native_setIsRealDegrade(long ref, int val);
        public static native void native_setIsRealUpgrade(long ref, int val);
        public static native void native_setOpenSmartControl(long ref, int val);
        public static native void native_setOriginBitrate(long ref, int val);
        public static native void native_setOriginFps(long ref, double val);
        public static native void native_setOriginHeight(long ref, int val);
        public static native void native_setOriginWidth(long ref, int val);
        public static native void native_setProcessAlgo(long ref, boolean val);
        public static native void native_setSecondAlgoCostTime(long ref, double val);
        /**
         * Both setSecondAlgoResult overloads end here with a java.util.ArrayList, which is the
         * only list type this native method accepts.
         */
        public static native void native_setSecondAlgoResult(long ref, ArrayList<Double> val);
        public static native void native_setStrategyExecuteCostTime(long ref, double val);
        public static native void native_setUpgradeSuccessRatioThreshold(long ref, int val);
        public static native void native_setWidth(long ref, int val);
        public static native double native_strategyExecuteCostTime(long ref);
        public static native int native_upgradeSuccessRatioThreshold(long ref);
        public static native int native_width(long ref);
        public final native long native_create();
        
        public long nativeRef;
    }


  /**
   * Read-only from Java: there are getters, clear and clone but no setters, so only native code
   * fills these values. Bitrates come back as ints and the two complexity values as floats.
   */
  public final static class PrivateCapeAnalyzeStatsUnit extends ModelBase {
    public static native int native_analyzeTime(long ptr);
    public static native int native_br1080PMax(long ptr);
    public static native int native_br1080PMin(long ptr);
    public static native int native_br720PMax(long ptr);
    public static native int native_br720PMin(long ptr);
    public static native void native_clear(long ptr);
    public static native PrivateCapeAnalyzeStatsUnit native_clone(long ptr);
    public static native int native_decodeTime(long ptr);
    public static native void native_destroy(long ptr);
    public static native int native_errorCode(long ptr);
    public static native int native_hardEncBitrate(long ptr);
    public static native int native_hardEncCalBitrate(long ptr);
    public static native int native_hardHevcEncBitrate(long ptr);
    public static native int native_hardHevcEncCalBitrate(long ptr);
    public static native float native_interComplexity(long ptr);
    public static native float native_intraComplexity(long ptr);
    public static native boolean native_openCapeAnalyzer(long ptr);
    public static native int native_pairTotalCount(long ptr);
    public static native int native_softEncEstBitrate(long ptr);
    public static native int native_softEncEstCalBitrate(long ptr);
    public static native int native_softEncMaxBitrate(long ptr);
    public static native int native_softEncMaxCalBitrate(long ptr);
    public static native int native_totalTime(long ptr);
    public static native boolean native_useCapeAnalyzer(long ptr);
    /**
     * The handle is public and not final. Both constructors register the value it holds at
     * construction time. If another value is assigned later, the getters address a different
     * native object from the one that was registered.
     */
    public long nativeRef;
    /**
     * Makes a new native object. native_create is the only instance native and runs while
     * nativeRef is still 0, so it cannot depend on this field.
     */
    public PrivateCapeAnalyzeStatsUnit() {
      this.nativeRef = native_create();
      NativeObjectManager.register(this, this.nativeRef);
    }
    /**
     * Wraps a handle that already exists without creating a new native object. The handle is still
     * registered, just as in the no-arg constructor.
     */
    public PrivateCapeAnalyzeStatsUnit(long ref) {
      this.nativeRef = ref;
      NativeObjectManager.register(this, this.nativeRef);
    }
    public final native long native_create();
    /**
     * 分析耗时
     */
    public int analyzeTime() {
      return native_analyzeTime(nativeRef);
    }
    /**
     * 1080P最大推荐码率
     */
    public int br1080PMax() {
      return native_br1080PMax(nativeRef);
    }
    /**
     * 1080P最小推荐码率
     */
    public int br1080PMin() {
      return native_br1080PMin(nativeRef);
    }
    /**
     * 720P最大推荐码率
     */
    public int br720PMax() {
      return native_br720PMax(nativeRef);
    }
    /**
     * 720P最小推荐码率
     */
    public int br720PMin() {
      return native_br720PMin(nativeRef);
    }
    public void clear() {
      native_clear(nativeRef);
    }

    /**
     * Object.clone is not called. The returned wrapper is whatever native_clone builds from this
     * handle, and no Java field of this object is copied by Java code. The other classes' clone
     * methods work the same way.
     */
    @Override
    public PrivateCapeAnalyzeStatsUnit clone() {
        return native_clone(nativeRef);
    }
    /**
     * 解码耗时
     */
    public int decodeTime() {
      return native_decodeTime(nativeRef);
    }
    /**
     * 分析失败原因
     */
    public int errorCode() {
      return native_errorCode(nativeRef);
    }
    /**
     * 硬编1080P码率预测
     */
    public int hardEncBitrate() {
      return native_hardEncBitrate(nativeRef);
    }
    /**
     * 硬编1080P码率预测(等效质量)
     */
    public int hardEncCalBitrate() {
      return native_hardEncCalBitrate(nativeRef);
    }
    /**
     * 硬编hevcAndroid 1080P码率预测
     */
    public int hardHevcEncBitrate() {
      return native_hardHevcEncBitrate(nativeRef);
    }
    /**
     * 硬编hevcAndroid 1080P码率预测(等效质量)
     */
    public int hardHevcEncCalBitrate() {
      return native_hardHevcEncCalBitrate(nativeRef);
    }
    /**
     * 帧间复杂度
     */
    public float interComplexity() {
      return native_interComplexity(nativeRef);
    }
    /**
     * 帧内复杂度
     */
    public float intraComplexity() {
      return native_intraComplexity(nativeRef);
    }
    /**
     * cape分析是否正常打开 true：打开成功  false: 打开失败
     */
    public boolean openCapeAnalyzer() {
      return native_openCapeAnalyzer(nativeRef);
    }
    /**
     * 分析次数
     */
    public int pairTotalCount() {
      return native_pairTotalCount(nativeRef);
    }
    /**
     * 软编预测码率
     */
    public int softEncEstBitrate() {
      return native_softEncEstBitrate(nativeRef);
    }
    /**
     * 软编预测码率(等效质量)
     */
    public int softEncEstCalBitrate() {
      return native_softEncEstCalBitrate(nativeRef);
    }
    /**
     * 软编1080P最大推荐码率
     */
    public int softEncMaxBitrate() {
      return native_softEncMaxBitrate(nativeRef);
    }
    /**
     * 软编1080P最大推荐码率（等效质量码率）
     */
    public int softEncMaxCalBitrate() {
      return native_softEncMaxCalBitrate(nativeRef);
    }
    /**
     * 总耗时
     */
    public int totalTime() {
      return native_totalTime(nativeRef);
    }
    /**
     * cape分析是否被使用 true:使用 false:未使用
     */
    public boolean useCapeAnalyzer() {
      return native_useCapeAnalyzer(nativeRef);
    }
  };

  /**
   * Also read-only from Java. Sizes, durations and the hw and sw encode times are doubles, while
   * costTime and every error code are ints. The hw, hwHevc and sw groups each have their own time,
   * size, duration and error code getters.
   */
  public final static class PrivateUploadDecisionStatsUnit extends ModelBase {
    public static native int native_chosenEncodeType(long ptr);
    public static native void native_clear(long ptr);
    public static native PrivateUploadDecisionStatsUnit native_clone(long ptr);
    public static native int native_costTime(long ptr);
    public static native int native_decisionErrorCode(long ptr);
    public static native void native_destroy(long ptr);
    public static native double native_duration(long ptr);
    public static native boolean native_hevcFallbackToH264(long ptr);
    public static native double native_hwEncodeTime(long ptr);
    public static native int native_hwErrorCode(long ptr);
    public static native double native_hwHevcEncodeTime(long ptr);
    public static native int native_hwHevcErrorCode(long ptr);
    public static native double native_hwHevcSegmentDuration(long ptr);
    public static native double native_hwHevcTotalSize(long ptr);
    public static native double native_hwSegmentDuration(long ptr);
    public static native double native_hwTotalSize(long ptr);
    public static native boolean native_openUploadDecision(long ptr);
    public static native double native_originFileSize(long ptr);
    public static native int native_skipErrorCode(long ptr);
    public static native double native_swEncodeTime(long ptr);
    public static native int native_swErrorCode(long ptr);
    public static native double native_swSegmentDuration(long ptr);
    public static native double native_swTotalSize(long ptr);
    public static native boolean native_useUploadDecision(long ptr);
    public long nativeRef;
    public PrivateUploadDecisionStatsUnit() {
      this.nativeRef = native_create();
      NativeObjectManager.register(this, this.nativeRef);
    }
    public PrivateUploadDecisionStatsUnit(long ref) {
      this.nativeRef = ref;
      NativeObjectManager.register(this, this.nativeRef);
    }
    public final native long native_create();
    /**
     * 最后使用的编码类型
     */
    public int chosenEncodeType() {
      return native_chosenEncodeType(nativeRef);
    }
    public void clear() {
      native_clear(nativeRef);
    }

    @Override
    public PrivateUploadDecisionStatsUnit clone() {
        return native_clone(nativeRef);
    }
    /**
     * 总编码耗时
     */
    public int costTime() {
      return native_costTime(nativeRef);
    }
    /**
     * 决策逻辑错误码
     */
    public int decisionErrorCode() {
      return native_decisionErrorCode(nativeRef);
    }
    /**
     * 文件时长
     */
    public double duration() {
      return native_duration(nativeRef);
    }
    /**
     * 是否回退到h264
     */
    public boolean hevcFallbackToH264() {
      return native_hevcFallbackToH264(nativeRef);
    }
    /**
     * 硬编编码耗时
     */
    public double hwEncodeTime() {
      return native_hwEncodeTime(nativeRef);
    }
    /**
     * 硬编错误码
     */
    public int hwErrorCode() {
      return native_hwErrorCode(nativeRef);
    }
    public double hwHevcEncodeTime() {
      return native_hwHevcEncodeTime(nativeRef);
    }
    /**
     * 硬编hevc错误码
     */
    public int hwHevcErrorCode() {
      return native_hwHevcErrorCode(nativeRef);
    }
    /**
     * 硬编hevc 编码后的时长
     */
    public double hwHevcSegmentDuration() {
      return native_hwHevcSegmentDuration(nativeRef);
    }
    /**
     * 硬编hevc 编码后的总大小
     */
    public double hwHevcTotalSize() {
      return native_hwHevcTotalSize(nativeRef);
    }
    /**
     * 硬编 编码后的时长
     */
    public double hwSegmentDuration() {
      return native_hwSegmentDuration(nativeRef);
    }
    /**
     * 硬编 编码后的总大小
     */
    public double hwTotalSize() {
      return native_hwTotalSize(nativeRef);
    }
    /**
     * 是否打开了编码决策
     */
    public boolean openUploadDecision() {
      return native_openUploadDecision(nativeRef);
    }
    /**
     * 原始文件的大小
     */
    public double originFileSize() {
      return native_originFileSize(nativeRef);
    }
    /**
     * 跳过编码决策时的错误码
     */
    public int skipErrorCode() {
      return native_skipErrorCode(nativeRef);
    }
    /**
     * 软编编码耗时
     */
    public double swEncodeTime() {
      return native_swEncodeTime(nativeRef);
    }
    /**
     * 软编错误码
     */
    public int swErrorCode() {
      return native_swErrorCode(nativeRef);
    }
    /**
     * 编码转码软编(h264) 编码后的时长
     */
    public double swSegmentDuration() {
      return native_swSegmentDuration(nativeRef);
    }
    /**
     * 编码转码软编(h264)编码后的总大小
     */
    public double swTotalSize() {
      return native_swTotalSize(nativeRef);
    }
    /**
     * 是否使用了编码决策的最终结果
     */
    public boolean useUploadDecision() {
      return native_useUploadDecision(nativeRef);
    }
  };

  /**
   * Two of the cost values are PrivatePerfData objects, not numbers, while maxLoadSetProjectCost
   * is a plain int. setProjectCostMs has a getter but no setter here. Java can therefore overwrite
   * only the load cost, the load count and the max load cost.
   */
  public final static class PrivateSetProjectStats extends ModelBase {
    public static native void native_clear(long ptr);
    public static native PrivateSetProjectStats native_clone(long ptr);
    public static native void native_destroy(long ptr);
    public static native PrivatePerfData native_loadSetProjectCostMs(long ptr);
    public static native int native_loadSetProjectCount(long ptr);
    public static native int native_maxLoadSetProjectCost(long ptr);
    public static native void native_setLoadSetProjectCostMs(long ptr, PrivatePerfData value);
    public static native void native_setLoadSetProjectCount(long ptr, int value);
    public static native void native_setMaxLoadSetProjectCost(long ptr, int value);
    public static native PrivatePerfData native_setProjectCostMs(long ptr);
    public long nativeRef;
    public PrivateSetProjectStats() {
      this.nativeRef = native_create();
      NativeObjectManager.register(this, this.nativeRef);
    }
    public PrivateSetProjectStats(long ref) {
      this.nativeRef = ref;
      NativeObjectManager.register(this, this.nativeRef);
    }
    public final native long native_create();
    public void clear() {
      native_clear(nativeRef);
    }

    @Override
    public PrivateSetProjectStats clone() {
        return native_clone(nativeRef);
    }
    /**
     * load耗时
     */
    public PrivatePerfData loadSetProjectCostMs() {
      return native_loadSetProjectCostMs(nativeRef);
    }
    /**
     * 调用load set的 次数
     */
    public int loadSetProjectCount() {
      return native_loadSetProjectCount(nativeRef);
    }
    /**
     * 最大的 infile 调用 load set project 的耗时
     */
    public int maxLoadSetProjectCost() {
      return native_maxLoadSetProjectCost(nativeRef);
    }
    public void setLoadSetProjectCostMs(PrivatePerfData value) {
      native_setLoadSetProjectCostMs(nativeRef, value);
    }
    public void setLoadSetProjectCount(int value) {
      native_setLoadSetProjectCount(nativeRef, value);
    }
    public void setMaxLoadSetProjectCost(int value) {
      native_setMaxLoadSetProjectCost(nativeRef, value);
    }
    /**
     * set耗时
     */
    public PrivatePerfData setProjectCostMs() {
      return native_setProjectCostMs(nativeRef);
    }
  };

  /**
   * No setters: pts, a long, and type, an int, can only be read after native code sets them.
   */
  public final static class PtsCheckInfo extends ModelBase {
    public static native void native_clear(long ptr);
    public static native PtsCheckInfo native_clone(long ptr);
    public static native void native_destroy(long ptr);
    public static native long native_pts(long ptr);
    public static native int native_type(long ptr);
    public long nativeRef;
    public PtsCheckInfo() {
      this.nativeRef = native_create();
      NativeObjectManager.register(this, this.nativeRef);
    }
    public PtsCheckInfo(long ref) {
      this.nativeRef = ref;
      NativeObjectManager.register(this, this.nativeRef);
    }
    public final native long native_create();
    public void clear() {
      native_clear(nativeRef);
    }

    @Override
    public PtsCheckInfo clone() {
        return native_clone(nativeRef);
    }
    public long pts() {
      return native_pts(nativeRef);
    }
    public int type() {
      return native_type(nativeRef);
    }
  };

  /**
   * One element of PrivateVideoBitrateControlStats.bitrateChanges, pairing a frame index with a
   * bitrate. For example, bitRateKbs 2500 means 2,500,000 bits per second.
   */
  public final static class VideoBitrateChangeInfo extends ModelBase {
    public static native int native_bitRateKbs(long ptr);
    public static native void native_clear(long ptr);
    public static native VideoBitrateChangeInfo native_clone(long ptr);
    public static native void native_destroy(long ptr);
    public static native int native_frameIndex(long ptr);
    public static native void native_setBitRateKbs(long ptr, int value);
    public static native void native_setFrameIndex(long ptr, int value);
    public long nativeRef;
    public VideoBitrateChangeInfo() {
      this.nativeRef = native_create();
      NativeObjectManager.register(this, this.nativeRef);
    }
    public VideoBitrateChangeInfo(long ref) {
      this.nativeRef = ref;
      NativeObjectManager.register(this, this.nativeRef);
    }
    public final native long native_create();
    /**
     * 码率，单位kbps
     */
    public int bitRateKbs() {
      return native_bitRateKbs(nativeRef);
    }
    public void clear() {
      native_clear(nativeRef);
    }

    @Override
    public VideoBitrateChangeInfo clone() {
        return native_clone(nativeRef);
    }
    /**
     * 帧的索引
     */
    public int frameIndex() {
      return native_frameIndex(nativeRef);
    }
    /**
     * The value is taken as kbps, as bitRateKbs reports it, so 2 Mbps is passed as 2000.
     */
    public void setBitRateKbs(int value) {
      native_setBitRateKbs(nativeRef, value);
    }
    public void setFrameIndex(int value) {
      native_setFrameIndex(nativeRef, value);
    }
  };

  /**
   * Unlike the stats classes above, every scalar field here has a setter, and the change list can
   * be replaced whole or one entry at a time.
   */
  public final static class PrivateVideoBitrateControlStats extends ModelBase {
    public static native double native_analyzeAvgCost(long ptr);
    public static native VideoBitrateChangeInfo native_bitrateChanges_getItem(long ptr, int index);
    public static native void native_bitrateChanges_setItem(long ptr, int index, VideoBitrateChangeInfo value);
    public static native int native_bitrateChanges_size(long ptr);
    public static native ArrayList<VideoBitrateChangeInfo> native_bitrateChanges(long ptr);
    public static native void native_clear(long ptr);
    public static native PrivateVideoBitrateControlStats native_clone(long ptr);
    public static native void native_destroy(long ptr);
    public static native int native_encoderType(long ptr);
    public static native int native_errorCode(long ptr);
    public static native String native_errorMsg(long ptr);
    public static native int native_frameCount(long ptr);
    public static native double native_getBitrateAvgCost(long ptr);
    public static native double native_getBitrateTotalCost(long ptr);
    public static native int native_resetAnalyzerCount(long ptr);
    public static native void native_setAnalyzeAvgCost(long ptr, double value);
    public static native void native_setBitrateChanges(long ptr, ArrayList<VideoBitrateChangeInfo> value);
    public static native void native_setEncoderType(long ptr, int value);
    public static native void native_setErrorCode(long ptr, int value);
    public static native void native_setErrorMsg(long ptr, String value);
    public static native void native_setFrameCount(long ptr, int value);
    public static native void native_setGetBitrateAvgCost(long ptr, double value);
    public static native void native_setGetBitrateTotalCost(long ptr, double value);
    public static native void native_setResetAnalyzerCount(long ptr, int value);
    public static native void native_setTimeoutCount(long ptr, int value);
    public static native void native_setTimeoutThreshold(long ptr, int value);
    public static native int native_timeoutCount(long ptr);
    public static native int native_timeoutThreshold(long ptr);
    public long nativeRef;
    public PrivateVideoBitrateControlStats() {
      this.nativeRef = native_create();
      NativeObjectManager.register(this, this.nativeRef);
    }
    public PrivateVideoBitrateControlStats(long ref) {
      this.nativeRef = ref;
      NativeObjectManager.register(this, this.nativeRef);
    }
    public final native long native_create();
    /**
     * 视频质量分析平均耗时
     */
    public double analyzeAvgCost() {
      return native_analyzeAvgCost(nativeRef);
    }
    /**
     * 码率变化信息的数组
     */
    public ImmutableArray<VideoBitrateChangeInfo> bitrateChanges() {
      // Fetches the whole list in one native call and passes the element class to ImmutableArray
      // along with it.
      return new ImmutableArray<VideoBitrateChangeInfo>(native_bitrateChanges(nativeRef), VideoBitrateChangeInfo.class);
    }
    /**
     * Reads a single entry with a native call and builds no list. Java does no bounds check, so
     * the index goes to native code as given.
     */
    public VideoBitrateChangeInfo bitrateChanges(int index) {
      return native_bitrateChanges_getItem(nativeRef, index);
    }
    /**
     * Replaces one entry by index. As with the getter, Java does not check the index.
     */
    public void bitrateChangesSetItem(int index, VideoBitrateChangeInfo value) {
      native_bitrateChanges_setItem(nativeRef, index, value);
    }
    /**
     * Size of the native list, the count to use when reading entries one at a time.
     */
    public int bitrateChangesSize() {
      return native_bitrateChanges_size(nativeRef);
    }
    public void clear() {
      native_clear(nativeRef);
    }

    @Override
    public PrivateVideoBitrateControlStats clone() {
        return native_clone(nativeRef);
    }
    /**
     * 编码器的类型
     */
    public int encoderType() {
      return native_encoderType(nativeRef);
    }
    /**
     * 发生错误时的错误码
     */
    public int errorCode() {
      return native_errorCode(nativeRef);
    }
    /**
     * 错误信息描述
     */
    public String errorMsg() {
      return native_errorMsg(nativeRef);
    }
    /**
     * 已经处理的帧个数
     */
    public int frameCount() {
      return native_frameCount(nativeRef);
    }
    /**
     * 码率控制模块平均耗时
     */
    public double getBitrateAvgCost() {
      return native_getBitrateAvgCost(nativeRef);
    }
    /**
     * 码率计算总耗时
     */
    public double getBitrateTotalCost() {
      return native_getBitrateTotalCost(nativeRef);
    }
    /**
     * 视频分析器重启次数
     */
    public int resetAnalyzerCount() {
      return native_resetAnalyzerCount(nativeRef);
    }
    public void setAnalyzeAvgCost(double value) {
      native_setAnalyzeAvgCost(nativeRef, value);
    }
    /**
     * Hands over the array's backing list. A null argument throws NullPointerException before any
     * native call.
     */
    public void setBitrateChanges(ImmutableArray<VideoBitrateChangeInfo> value) {
      native_setBitrateChanges(nativeRef, value.getArrayList());
    }
    /**
     * Arrays.asList only gives a fixed-size view of the array, so it is copied into an ArrayList
     * to match the native signature. An empty array gives an empty list. A null array throws
     * NullPointerException before the native call, and null elements are passed on unchanged.
     */
    public void setBitrateChanges(VideoBitrateChangeInfo[] value) {
      native_setBitrateChanges(nativeRef, new ArrayList<VideoBitrateChangeInfo>(Arrays.asList(value)));
    }
    public void setEncoderType(int value) {
      native_setEncoderType(nativeRef, value);
    }
    public void setErrorCode(int value) {
      native_setErrorCode(nativeRef, value);
    }
    public void setErrorMsg(String value) {
      native_setErrorMsg(nativeRef, value);
    }
    public void setFrameCount(int value) {
      native_setFrameCount(nativeRef, value);
    }
    public void setGetBitrateAvgCost(double value) {
      native_setGetBitrateAvgCost(nativeRef, value);
    }
    public void setGetBitrateTotalCost(double value) {
      native_setGetBitrateTotalCost(nativeRef, value);
    }
    public void setResetAnalyzerCount(int value) {
      native_setResetAnalyzerCount(nativeRef, value);
    }
    public void setTimeoutCount(int value) {
      native_setTimeoutCount(nativeRef, value);
    }
    public void setTimeoutThreshold(int value) {
      native_setTimeoutThreshold(nativeRef, value);
    }
    /**
     * 超时次数
     */
    public int timeoutCount() {
      return native_timeoutCount(nativeRef);
    }
    /**
     * 超时阈值
     */
    public int timeoutThreshold() {
      return native_timeoutThreshold(nativeRef);
    }
  };

  /**
   * Has only the no-arg constructor, so every instance creates its own native object and cannot
   * wrap an existing handle. Names ending in Sec are doubles in seconds, and those ending in Ms or
   * Msec are milliseconds.
   */
  public final static class PrivateExportTaskStats extends ModelBase {
    public long nativeRef;
    public PrivateExportTaskStats() {
      this.nativeRef = native_create();
      NativeObjectManager.register(this, this.nativeRef);
    }
    /**
     * The native map is wrapped in an ImmutableMap, so callers get counts keyed by String.
     * editPassCallCount and exportCostMsec are wrapped the same way, and exportCostMsec holds Long
     * values.
     */
    public ImmutableMap<String, Integer> ae2PassCallCount() {
      return new ImmutableMap<>(native_ae2PassCallCount(nativeRef));
    }
    public PrivateAlgorithmStats algorithmStats() {
      return native_algorithmStats(nativeRef);
    }
    public double allCostSec() {
      return native_allCostSec(nativeRef);
    }
    public boolean audioTranscodeFlag() {
      return native_audioTranscodeFlag(nativeRef);
    }
    /**
     * capeAnalyzeStats and capeAndroidHevcAnalyzeStats share one type, so both expose the same set
     * of cape getters.
     */
    public PrivateCapeAnalyzeStatsUnit capeAnalyzeStats() {
      return native_capeAnalyzeStats(nativeRef);
    }
    public PrivateCapeAnalyzeStatsUnit capeAndroidHevcAnalyzeStats() {
      return native_capeAndroidHevcAnalyzeStats(nativeRef);
    }
    public double cleanupCostSec() {
      return native_cleanupCostSec(nativeRef);
    }
    public void clear() {
      native_clear(nativeRef);
    }
    public int colorCheckErrorCode() {
      return native_colorCheckErrorCode(nativeRef);
    }
    public double decodeCostSec() {
      return native_decodeCostSec(nativeRef);
    }
    /**
     * Decoder stats are reachable only by index and size, with no whole-list getter. Java passes
     * the index on without a bounds check.
     */
    public PrivateDecoderStats decoderStats(int index) {
      return native_decoderStats_getItem(nativeRef, index);
    }
    public int decoderStatsSize() {
      return native_decoderStats_size(nativeRef);
    }
    public double decoderWaitingCostSec() {
      return native_decoderWaitingCostSec(nativeRef);
    }
    /**
     * Deleted segments work like decoderStats: read one entry by index, bounded by
     * deletedSegmentsInfoSize().
     */
    public EncodedSegmentInfo deletedSegmentsInfo(int index) {
      return native_deletedSegmentsInfo_getItem(nativeRef, index);
    }
    public int deletedSegmentsInfoSize() {
      return native_deletedSegmentsInfo_size(nativeRef);
    }
    public String deliverEncoderType() {
      return native_deliverEncoderType(nativeRef);
    }
    public int disableOperatingRateReason() {
      return native_disableOperatingRateReason(nativeRef);
    }
    public int droppedFrameCount() {
      return native_droppedFrameCount(nativeRef);
    }
    public ImmutableMap<String, Integer> editPassCallCount() {
      return new ImmutableMap<>(native_editPassCallCount(nativeRef));
    }
    public boolean enableKgpu() {
      return native_enableKgpu(nativeRef);
    }
    public boolean enableMergeWesterosGraph() {
      return native_enableMergeWesterosGraph(nativeRef);
    }
    public boolean enableMp4ByteStreamUpload() {
      return native_enableMp4ByteStreamUpload(nativeRef);
    }
    public boolean enableRenderGraph() {
      return native_enableRenderGraph(nativeRef);
    }
    public boolean enableWesterosTetris() {
      return native_enableWesterosTetris(nativeRef);
    }
    public int encodeBitDepth() {
      return native_encodeBitDepth(nativeRef);
    }
    public double encodeCostSec() {
      return native_encodeCostSec(nativeRef);
    }
    public double encodeOneFrameMaxCostSec() {
      return native_encodeOneFrameMaxCostSec(nativeRef);
    }
    public boolean encodePreAnalyze() {
      return native_encodePreAnalyze(nativeRef);
    }
    public String encoderCodec() {
      return native_encoderCodec(nativeRef);
    }
    public String encoderCodecBeforeChanged() {
      return native_encoderCodecBeforeChanged(nativeRef);
    }
    public int encoderMediaCodecBframeFixType() {
      return native_encoderMediaCodecBframeFixType(nativeRef);
    }
    public String encoderType() {
      return native_encoderType(nativeRef);
    }
    public String encoderTypeBeforeChanged() {
      return native_encoderTypeBeforeChanged(nativeRef);
    }
    public double encoderWaitingCostSec() {
      return native_encoderWaitingCostSec(nativeRef);
    }
    public EditorSdkError error() {
      return native_error(nativeRef);
    }
    public double exportAudioCostSec() {
      return native_exportAudioCostSec(nativeRef);
    }
    /**
     * Returned as a long in milliseconds, unlike the double *CostSec values in seconds.
     */
    public long exportCalculateCrcCostMs() {
      return native_exportCalculateCrcCostMs(nativeRef);
    }
    public boolean exportCalculateCrcIsMainThread() {
      return native_exportCalculateCrcIsMainThread(nativeRef);
    }
    public ImmutableMap<String, Long> exportCostMsec() {
      return new ImmutableMap<>(native_exportCostMsec(nativeRef));
    }
    public boolean exportDolbyVision() {
      return native_exportDolbyVision(nativeRef);
    }
    public double exportDurationSec() {
      return native_exportDurationSec(nativeRef);
    }
    public boolean exportEnableCgeCore() {
      return native_exportEnableCgeCore(nativeRef);
    }
    public boolean exportEnableCgeMetal() {
      return native_exportEnableCgeMetal(nativeRef);
    }
    public String exportFormat() {
      return native_exportFormat(nativeRef);
    }
    /**
     * A double, so a fractional frame rate is returned as is.
     */
    public double exportFps() {
      return native_exportFps(nativeRef);
    }
    public boolean exportHdr() {
      return native_exportHdr(nativeRef);
    }
    public int exportHeight() {
      return native_exportHeight(nativeRef);
    }
    public ExportResModifyInfo exportResModifyInfo() {
      return native_exportResModifyInfo(nativeRef);
    }

    // Native side of the engine's model (not part of this app).
    public final native long native_create();
    public static native Map<String, Integer> native_ae2PassCallCount(long nativeRef);
    public static native PrivateAlgorithmStats native_algorithmStats(long nativeRef);
    public static native double native_allCostSec(long nativeRef);
    public static native boolean native_audioTranscodeFlag(long nativeRef);
    public static native PrivateCapeAnalyzeStatsUnit native_capeAnalyzeStats(long nativeRef);
    public static native PrivateCapeAnalyzeStatsUnit native_capeAndroidHevcAnalyzeStats(long nativeRef);
    public static native double native_cleanupCostSec(long nativeRef);
    public static native void native_clear(long nativeRef);
    public static native int native_colorCheckErrorCode(long nativeRef);
    public static native double native_decodeCostSec(long nativeRef);
    public static native PrivateDecoderStats native_decoderStats_getItem(long nativeRef, int index);
    public static native int native_decoderStats_size(long nativeRef);
    public static native double native_decoderWaitingCostSec(long nativeRef);
    public static native EncodedSegmentInfo native_deletedSegmentsInfo_getItem(long nativeRef, int index);
    public static native int native_deletedSegmentsInfo_size(long nativeRef);
    public static native String native_deliverEncoderType(long nativeRef);
    public static native int native_disableOperatingRateReason(long nativeRef);
    public static native int native_droppedFrameCount(long nativeRef);
    public static native Map<String, Integer> native_editPassCallCount(long nativeRef);
    public static native boolean native_enableKgpu(long nativeRef);
    public static native boolean native_enableMergeWesterosGraph(long nativeRef);
    public static native boolean native_enableMp4ByteStreamUpload(long nativeRef);
    public static native boolean native_enableRenderGraph(long nativeRef);
    public static native boolean native_enableWesterosTetris(long nativeRef);
    public static native int native_encodeBitDepth(long nativeRef);
    public static native double native_encodeCostSec(long nativeRef);
    public static native double native_encodeOneFrameMaxCostSec(long nativeRef);
    public static native boolean native_encodePreAnalyze(long nativeRef);
    public static native String native_encoderCodec(long nativeRef);
    public static native String native_encoderCodecBeforeChanged(long nativeRef);
    public static native int native_encoderMediaCodecBframeFixType(long nativeRef);
    public static native String native_encoderType(long nativeRef);
    public static native String native_encoderTypeBeforeChanged(long nativeRef);
    public static native double native_encoderWaitingCostSec(long nativeRef);
    public static native EditorSdkError native_error(long nativeRef);
    public static native double native_exportAudioCostSec(long nativeRef);
    public static native long native_exportCalculateCrcCostMs(long nativeRef);
    public static native boolean native_exportCalculateCrcIsMainThread(long nativeRef);
    public static native Map<String, Long> native_exportCostMsec(long nativeRef);
    public static native boolean native_exportDolbyVision(long nativeRef);
    public static native double native_exportDurationSec(long nativeRef);
    public static native boolean native_exportEnableCgeCore(long nativeRef);
    public static native boolean native_exportEnableCgeMetal(long nativeRef);
    public static native String native_exportFormat(long nativeRef);
    public static native double native_exportFps(long nativeRef);
    public static native boolean native_exportHdr(long nativeRef);
    public static native int native_exportHeight(long nativeRef);
    public static native ExportResModifyInfo native_exportResModifyInfo(long nativeRef);

    // Moved from the second copy of PrivateExportTaskStats (EditorSdk2.10.java).
    /**
     * Wraps an existing native handle. It is stored first and registered second, as in the other
     * model classes.
     */
    public PrivateExportTaskStats(long nativeRef) {
      this.nativeRef = nativeRef;
      NativeObjectManager.register(this, nativeRef);
    }

    public static native PrivateExportTaskStats native_clone(long nativeRef);

    @Override
    public PrivateExportTaskStats clone() {
      // The copy is produced natively, not by super.clone(). With no other Java fields here,
      // nativeRef is all the wrapper carries.
      return native_clone(nativeRef);
    }

    public static native void native_destroy(long nativeRef);

    public static native StuckInfo native_exportStuckInfo_getItem(long nativeRef, int index);

    /**
     * No bounds check is made here; the index goes straight to native code. Keep it within 0 to
     * exportStuckInfoSize() - 1, so a size of 3 allows indices 0, 1 and 2.
     */
    public StuckInfo exportStuckInfo(int index) {
      return native_exportStuckInfo_getItem(nativeRef, index);
    }

    public static native int native_exportStuckInfo_size(long nativeRef);

    public int exportStuckInfoSize() {
      return native_exportStuckInfo_size(nativeRef);
    }

    /**
     * cge开关透出
     */
    public static native boolean native_exportUseCgeCore(long nativeRef);

    public boolean exportUseCgeCore() {
      return native_exportUseCgeCore(nativeRef);
    }

    public static native boolean native_exportUseCgeMetal(long nativeRef);

    public boolean exportUseCgeMetal() {
      return native_exportUseCgeMetal(nativeRef);
    }

    public static native boolean native_exportUseTetris(long nativeRef);

    public boolean exportUseTetris() {
      return native_exportUseTetris(nativeRef);
    }

    public static native int native_exportVideoBitrate(long nativeRef);

    public int exportVideoBitrate() {
      return native_exportVideoBitrate(nativeRef);
    }

    public static native double native_exportVideoFileSize(long nativeRef);

    public double exportVideoFileSize() {
      return native_exportVideoFileSize(nativeRef);
    }

    public static native int native_exportWidth(long nativeRef);

    public int exportWidth() {
      return native_exportWidth(nativeRef);
    }

    public static native Map<String, String> native_extParam(long nativeRef);

    /**
     * Each call fetches the whole map from native code again. Edits go through extParamPut or
     * setExtParam, which write to the native side.
     */
    public ImmutableMap<String, String> extParam() {
      return new ImmutableMap<String, String>(native_extParam(nativeRef));
    }

    public static native boolean native_extParam_contains(long nativeRef, String key);

    /**
     * Checks a single key natively without building the full map that extParam() returns.
     */
    public boolean extParamContains(String key) {
      return native_extParam_contains(nativeRef, key);
    }

    public static native String native_extParam_get(long nativeRef, String key);

    /**
     * Reads one key natively, which avoids fetching the whole map when only one entry is needed.
     */
    public String extParamGet(String key) {
      return native_extParam_get(nativeRef, key);
    }

    public static native String native_extParam_put(long nativeRef, String key, String value);

    /**
     * Returns the string given back by the native put. It is passed through unchanged and not
     * interpreted here.
     */
    public String extParamPut(String key, String value) {
      return native_extParam_put(nativeRef, key, value);
    }

    public static native int native_extParam_size(long nativeRef);

    /**
     * Counts entries natively without building the map.
     */
    public int extParamSize() {
      return native_extParam_size(nativeRef);
    }

    public static native Map<String, String> native_extraInfo(long nativeRef);

    /**
     * Each call fetches the map from native code again. No setter for extraInfo is declared in
     * this class.
     */
    public ImmutableMap<String, String> extraInfo() {
      return new ImmutableMap<String, String>(native_extraInfo(nativeRef));
    }

    public static native PrivateFileSizeDegradeInfo native_fileSizeDegradeInfo(long nativeRef);

    public PrivateFileSizeDegradeInfo fileSizeDegradeInfo() {
      return native_fileSizeDegradeInfo(nativeRef);
    }

    public static native String native_fmp4FragType(long nativeRef);

    public String fmp4FragType() {
      return native_fmp4FragType(nativeRef);
    }

    public static native boolean native_fmp4ResumeEncode(long nativeRef);

    public boolean fmp4ResumeEncode() {
      return native_fmp4ResumeEncode(nativeRef);
    }

    /**
     * 导出是否被取消
     */
    public static native boolean native_isCanceled(long nativeRef);

    public boolean isCanceled() {
      return native_isCanceled(nativeRef);
    }

    public static native boolean native_isKwaiPhotoMovie(long nativeRef);

    public boolean isKwaiPhotoMovie() {
      return native_isKwaiPhotoMovie(nativeRef);
    }

    /**
     * 是否已经发现项目必须被渲染
     */
    public static native boolean native_isProjectMustBeRendered(long nativeRef);

    public boolean isProjectMustBeRendered() {
      return native_isProjectMustBeRendered(nativeRef);
    }

    /**
     * 服务器相册是否下发媒体块中的video是原视频
     */
    public static native boolean native_isServerAlbumOrignVideo(long nativeRef);

    public boolean isServerAlbumOrignVideo() {
      return native_isServerAlbumOrignVideo(nativeRef);
    }

    /**
     * 导出是否被暂停
     */
    public static native boolean native_isSuspended(long nativeRef);

    public boolean isSuspended() {
      return native_isSuspended(nativeRef);
    }

    public static native double native_kgpuCpuCost(long nativeRef);

    public double kgpuCpuCost() {
      return native_kgpuCpuCost(nativeRef);
    }

    public static native double native_kgpuGpuCost(long nativeRef);

    public double kgpuGpuCost() {
      return native_kgpuGpuCost(nativeRef);
    }

    public static native int native_loadFinal(long nativeRef);

    public int loadFinal() {
      return native_loadFinal(nativeRef);
    }

    public static native long native_loadFrames(long nativeRef);

    public long loadFrames() {
      return native_loadFrames(nativeRef);
    }

    public static native double native_loadRatio(long nativeRef);

    public double loadRatio() {
      return native_loadRatio(nativeRef);
    }

    public static native int native_loadReason(long nativeRef);

    public int loadReason() {
      return native_loadReason(nativeRef);
    }

    public static native int native_lowDiskEncodeDownGrade(long nativeRef);

    public int lowDiskEncodeDownGrade() {
      return native_lowDiskEncodeDownGrade(nativeRef);
    }

    /**
     * 剩余空间量
     */
    public static native long native_lowDiskRemainSize(long nativeRef);

    public long lowDiskRemainSize() {
      return native_lowDiskRemainSize(nativeRef);
    }

    public static native boolean native_lowMemoryMode(long nativeRef);

    public boolean lowMemoryMode() {
      return native_lowMemoryMode(nativeRef);
    }

    public static native VideoColorProperties native_mediaCodecEncodeColorProperties(long nativeRef);

    /**
     * mediacodec编码器此次导出的颜色空间
     */
    public VideoColorProperties mediaCodecEncodeColorProperties() {
      return native_mediaCodecEncodeColorProperties(nativeRef);
    }

    public static native int native_mediaCodecEncoderMaxPendingCount(long nativeRef);

    public int mediaCodecEncoderMaxPendingCount() {
      return native_mediaCodecEncoderMaxPendingCount(nativeRef);
    }

    public static native int native_minMediacodecDisableOperatingRatePixelCount(long nativeRef);

    public int minMediacodecDisableOperatingRatePixelCount() {
      return native_minMediacodecDisableOperatingRatePixelCount(nativeRef);
    }

    public static native boolean native_multithreadRenderFallback(long nativeRef);

    /**
     * 尝试多线程导出但是失败的情况
     */
    public boolean multithreadRenderFallback() {
      return native_multithreadRenderFallback(nativeRef);
    }

    public static native PrivatePerfData native_processCpuUsage(long nativeRef);

    public PrivatePerfData processCpuUsage() {
      return native_processCpuUsage(nativeRef);
    }

    public static native PrivatePerfData native_processMemorySizeKb(long nativeRef);

    public PrivatePerfData processMemorySizeKb() {
      return native_processMemorySizeKb(nativeRef);
    }

    /**
     * pts检测结果
     */
    public static native PtsCheckInfo native_ptsCheckInfo_getItem(long nativeRef, int index);

    /**
     * The index is not checked in Java. Bound it with ptsCheckInfoSize(): a size of 2 allows
     * indices 0 and 1.
     */
    public PtsCheckInfo ptsCheckInfo(int index) {
      return native_ptsCheckInfo_getItem(nativeRef, index);
    }

    public static native int native_ptsCheckInfo_size(long nativeRef);

    public int ptsCheckInfoSize() {
      return native_ptsCheckInfo_size(nativeRef);
    }

    public static native String native_regularFramePts(long nativeRef);

    public String regularFramePts() {
      return native_regularFramePts(nativeRef);
    }

    public static native String native_regularRenderPts(long nativeRef);

    public String regularRenderPts() {
      return native_regularRenderPts(nativeRef);
    }

    public static native int native_remuxErrorCode(long nativeRef);

    public int remuxErrorCode() {
      return native_remuxErrorCode(nativeRef);
    }

    public static native boolean native_remuxHasVideoPtsLessZero(long nativeRef);

    public boolean remuxHasVideoPtsLessZero() {
      return native_remuxHasVideoPtsLessZero(nativeRef);
    }

    public static native double native_remuxToMp4CostSec(long nativeRef);

    public double remuxToMp4CostSec() {
      return native_remuxToMp4CostSec(nativeRef);
    }

    public static native double native_renderCostSec(long nativeRef);

    public double renderCostSec() {
      return native_renderCostSec(nativeRef);
    }

    public static native double native_renderLoopCostSec(long nativeRef);

    public double renderLoopCostSec() {
      return native_renderLoopCostSec(nativeRef);
    }

    public static native boolean native_renderPassThrough(long nativeRef);

    public boolean renderPassThrough() {
      return native_renderPassThrough(nativeRef);
    }

    public static native PrivateRendererStats native_renderStats_getItem(long nativeRef, int index);

    /**
     * The index is passed to native code unchecked. Keep it below renderStatsSize().
     */
    public PrivateRendererStats renderStats(int index) {
      return native_renderStats_getItem(nativeRef, index);
    }

    public static native int native_renderStats_size(long nativeRef);

    public int renderStatsSize() {
      return native_renderStats_size(nativeRef);
    }

    public static native boolean native_rerunDisableMediacodec(long nativeRef);

    public boolean rerunDisableMediacodec() {
      return native_rerunDisableMediacodec(nativeRef);
    }

    public static native boolean native_rerunDisableMediacodecHevc(long nativeRef);

    public boolean rerunDisableMediacodecHevc() {
      return native_rerunDisableMediacodecHevc(nativeRef);
    }

    public static native int native_rerunHwErrorCode(long nativeRef);

    public int rerunHwErrorCode() {
      return native_rerunHwErrorCode(nativeRef);
    }

    public static native int native_rerunMaxHwDecoder(long nativeRef);

    public int rerunMaxHwDecoder() {
      return native_rerunMaxHwDecoder(nativeRef);
    }

    public static native int native_rerunMaxHwEncoder(long nativeRef);

    public int rerunMaxHwEncoder() {
      return native_rerunMaxHwEncoder(nativeRef);
    }

    public static native int native_rerunTimes(long nativeRef);

    public int rerunTimes() {
      return native_rerunTimes(nativeRef);
    }

    public static native int native_segmentsInfo_size(long nativeRef);

    public int segmentsInfoSize() {
      return native_segmentsInfo_size(nativeRef);
    }

    public static native void native_setAlgorithmStats(long nativeRef, PrivateAlgorithmStats value);

    /**
     * No null check is made here; the object is handed straight to native code.
     */
    public void setAlgorithmStats(PrivateAlgorithmStats value) {
      native_setAlgorithmStats(nativeRef, value);
    }

    public static native void native_setColorCheckErrorCode(long nativeRef, int value);

    public void setColorCheckErrorCode(int value) {
      native_setColorCheckErrorCode(nativeRef, value);
    }

    public static native void native_setDisableOperatingRateReason(long nativeRef, int value);

    public void setDisableOperatingRateReason(int value) {
      native_setDisableOperatingRateReason(nativeRef, value);
    }

    public static native void native_setEnableMergeWesterosGraph(long nativeRef, boolean value);

    public void setEnableMergeWesterosGraph(boolean value) {
      native_setEnableMergeWesterosGraph(nativeRef, value);
    }

    public static native void native_setEnableWesterosTetris(long nativeRef, boolean value);

    public void setEnableWesterosTetris(boolean value) {
      native_setEnableWesterosTetris(nativeRef, value);
    }

    public static native void native_setEncodeBitDepth(long nativeRef, int value);

    public void setEncodeBitDepth(int value) {
      native_setEncodeBitDepth(nativeRef, value);
    }

    public static native void native_setEncoderCodecBeforeChanged(long nativeRef, String value);

    public void setEncoderCodecBeforeChanged(String value) {
      native_setEncoderCodecBeforeChanged(nativeRef, value);
    }

    public void setEncoderTypeBeforeChanged(String value) {
      native_setEncoderTypeBeforeChanged(nativeRef, value);
    }

    public void setExportCalculateCrcCostMs(long value) {
      native_setExportCalculateCrcCostMs(nativeRef, value);
    }

    public void setExportCalculateCrcIsMainThread(boolean value) {
      native_setExportCalculateCrcIsMainThread(nativeRef, value);
    }

    public void setExportDolbyVision(boolean value) {
      native_setExportDolbyVision(nativeRef, value);
    }

    public void setExportEnableCgeCore(boolean value) {
      native_setExportEnableCgeCore(nativeRef, value);
    }

    public void setExportEnableCgeMetal(boolean value) {
      native_setExportEnableCgeMetal(nativeRef, value);
    }

    public void setExportResModifyInfo(ExportResModifyInfo value) {
      native_setExportResModifyInfo(nativeRef, value);
    }

    public void setExportUseCgeCore(boolean value) {
      native_setExportUseCgeCore(nativeRef, value);
    }

    public void setExportUseCgeMetal(boolean value) {
      native_setExportUseCgeMetal(nativeRef, value);
    }

    public void setExportUseTetris(boolean value) {
      native_setExportUseTetris(nativeRef, value);
    }

    public void setExportVideoFileSize(double value) {
      native_setExportVideoFileSize(nativeRef, value);
    }

    /**
     * value.getMap() is dereferenced here, so a null value throws NullPointerException before
     * native code is reached.
     */
    public void setExtParam(ImmutableMap<String, String> value) {
      native_setExtParam(nativeRef, value.getMap());
    }

    public void setFileSizeDegradeInfo(PrivateFileSizeDegradeInfo value) {
      native_setFileSizeDegradeInfo(nativeRef, value);
    }

    public void setIsServerAlbumOrignVideo(boolean value) {
      native_setIsServerAlbumOrignVideo(nativeRef, value);
    }

    public void setLoadFinal(int value) {
      native_setLoadFinal(nativeRef, value);
    }

    public void setLoadFrames(long value) {
      native_setLoadFrames(nativeRef, value);
    }

    public void setLoadRatio(double value) {
      native_setLoadRatio(nativeRef, value);
    }

    public void setLoadReason(int value) {
      native_setLoadReason(nativeRef, value);
    }

    public void setLowDiskEncodeDownGrade(int value) {
      native_setLowDiskEncodeDownGrade(nativeRef, value);
    }

    public void setLowDiskRemainSize(long value) {
      native_setLowDiskRemainSize(nativeRef, value);
    }

    public void setMinMediacodecDisableOperatingRatePixelCount(int value) {
      native_setMinMediacodecDisableOperatingRatePixelCount(nativeRef, value);
    }

    public void setMultithreadRenderFallback(boolean value) {
      native_setMultithreadRenderFallback(nativeRef, value);
    }

    public void setRemuxHasVideoPtsLessZero(boolean value) {
      native_setRemuxHasVideoPtsLessZero(nativeRef, value);
    }

    public void setRerunTimes(int value) {
      native_setRerunTimes(nativeRef, value);
    }

    public void setSkipTranscodeNoCopy(boolean value) {
      native_setSkipTranscodeNoCopy(nativeRef, value);
    }

    public void setSmartControlStats(PrivateSmartControlStatsUnit value) {
      native_setSmartControlStats(nativeRef, value);
    }

    public void setStackRenderStats(PrivateRenderStageStats value) {
      native_setStackRenderStats(nativeRef, value);
    }

    public void setTemplateSubType(int value) {
      native_setTemplateSubType(nativeRef, value);
    }

    public void setTranscodeReasonMsg(String value) {
      native_setTranscodeReasonMsg(nativeRef, value);
    }

    public void setUseLoadCtr(boolean value) {
      native_setUseLoadCtr(nativeRef, value);
    }

    public void setVideoBitrateControlStats(PrivateVideoBitrateControlStats value) {
      native_setVideoBitrateControlStats(nativeRef, value);
    }

    public void setWesterosTetrisThread(boolean value) {
      native_setWesterosTetrisThread(nativeRef, value);
    }

    /**
     * The index is passed to native code unchecked. Keep it below settingsBeforeChangedSize().
     */
    public PrivateExportSettings settingsBeforeChanged(int index) {
      return native_settingsBeforeChanged_getItem(nativeRef, index);
    }

    public int settingsBeforeChangedSize() {
      return native_settingsBeforeChanged_size(nativeRef);
    }

    /**
     * cge shader cache调用信息
     */
    public ImmutableMap<String, Long> shaderCallCount() {
      // Values are Long here, while ae2PassCallCount and editPassCallCount are declared as Integer
      // maps.
      return new ImmutableMap<String, Long>(native_shaderCallCount(nativeRef));
    }

    public int skipRenderFrames() {
      return native_skipRenderFrames(nativeRef);
    }

    public boolean skipTranscode() {
      return native_skipTranscode(nativeRef);
    }

    public boolean skipTranscodeNoCopy() {
      return native_skipTranscodeNoCopy(nativeRef);
    }

    public PrivateSmartControlStatsUnit smartControlStats() {
      return native_smartControlStats(nativeRef);
    }

    public PrivateRenderStageStats stackRenderStats() {
      return native_stackRenderStats(nativeRef);
    }

    public int suspendCount() {
      return native_suspendCount(nativeRef);
    }

    public PrivatePerfData systemCpuUsage() {
      return native_systemCpuUsage(nativeRef);
    }

    public double templateScore() {
      return native_templateScore(nativeRef);
    }

    public double templateScoreVersion() {
      return native_templateScoreVersion(nativeRef);
    }

    public int templateSubType() {
      return native_templateSubType(nativeRef);
    }

    /**
     * This is a separate native read from allCostSec; the two are not derived from each other in
     * Java.
     */
    public double totalCostSec() {
      return native_totalCostSec(nativeRef);
    }

    public int transcodeReason() {
      return native_transcodeReason(nativeRef);
    }

    public String transcodeReasonMsg() {
      return native_transcodeReasonMsg(nativeRef);
    }

    public int transcodeResult() {
      return native_transcodeResult(nativeRef);
    }

    public String tvdDroppedFramePts() {
      return native_tvdDroppedFramePts(nativeRef);
    }

    public PrivateUploadDecisionStatsUnit uploadDecisionStats() {
      return native_uploadDecisionStats(nativeRef);
    }

    public boolean useKgpu() {
      return native_useKgpu(nativeRef);
    }

    public boolean useLoadCtr() {
      return native_useLoadCtr(nativeRef);
    }

    /**
     * 是否开启了renderGraph
     */
    public boolean useRenderGraph() {
      return native_useRenderGraph(nativeRef);
    }

    /**
     * This is a separate native field from exportVideoBitrate(), which returns int rather than
     * long.
     */
    public long videoBitrate() {
      return native_videoBitrate(nativeRef);
    }

    public PrivateVideoBitrateControlStats videoBitrateControlStats() {
      return native_videoBitrateControlStats(nativeRef);
    }

    public int videoGopSize() {
      return native_videoGopSize(nativeRef);
    }

    public double waitFenceCostSec() {
      return native_waitFenceCostSec(nativeRef);
    }

    public boolean westerosTetrisThread() {
      return native_westerosTetrisThread(nativeRef);
    }

    public String x264Params() {
      return native_x264Params(nativeRef);
    }

    // Moved from the second copy of PrivateExportTaskStats (EditorSdk2.11.java).
	public static native void native_setEncoderTypeBeforeChanged(long nativeRef, String value);
	public static native void native_setExportCalculateCrcCostMs(long nativeRef, long value);
	public static native void native_setExportCalculateCrcIsMainThread(long nativeRef, boolean value);
	public static native void native_setExportDolbyVision(long nativeRef, boolean value);
	public static native void native_setExportEnableCgeCore(long nativeRef, boolean value);
	public static native void native_setExportEnableCgeMetal(long nativeRef, boolean value);
	public static native void native_setExportResModifyInfo(long nativeRef, ExportResModifyInfo value);
	public static native void native_setExportUseCgeCore(long nativeRef, boolean value);
	public static native void native_setExportUseCgeMetal(long nativeRef, boolean value);
	public static native void native_setExportUseTetris(long nativeRef, boolean value);
	public static native void native_setExportVideoFileSize(long nativeRef, double value);
	/**
	 * The map is passed to native as given, with no copy made here.
	 */
	public static native void native_setExtParam(long nativeRef, Map<String, String> value);
	public static native void native_setFileSizeDegradeInfo(long nativeRef, PrivateFileSizeDegradeInfo value);
	public static native void native_setIsServerAlbumOrignVideo(long nativeRef, boolean value);
	public static native void native_setLoadFinal(long nativeRef, int value);
	public static native void native_setLoadFrames(long nativeRef, long value);
	public static native void native_setLoadRatio(long nativeRef, double value);
	public static native void native_setLoadReason(long nativeRef, int value);
	public static native void native_setLowDiskEncodeDownGrade(long nativeRef, int value);
	public static native void native_setLowDiskRemainSize(long nativeRef, long value);
	public static native void native_setMinMediacodecDisableOperatingRatePixelCount(long nativeRef, int value);
	public static native void native_setMultithreadRenderFallback(long nativeRef, boolean value);
	public static native void native_setRemuxHasVideoPtsLessZero(long nativeRef, boolean value);
	public static native void native_setRerunTimes(long nativeRef, int value);
	public static native void native_setSkipTranscodeNoCopy(long nativeRef, boolean value);
	public static native void native_setSmartControlStats(long nativeRef, PrivateSmartControlStatsUnit value);
	public static native void native_setStackRenderStats(long nativeRef, PrivateRenderStageStats value);
	public static native void native_setTemplateSubType(long nativeRef, int value);
	public static native void native_setTranscodeReasonMsg(long nativeRef, String value);
	public static native void native_setUseLoadCtr(long nativeRef, boolean value);
	public static native void native_setVideoBitrateControlStats(long nativeRef, PrivateVideoBitrateControlStats value);
	public static native void native_setWesterosTetrisThread(long nativeRef, boolean value);
	/**
	 * The index goes to native unchecked; pair it with native_settingsBeforeChanged_size.
	 */
	public static native PrivateExportSettings native_settingsBeforeChanged_getItem(long nativeRef, int index);
	public static native int native_settingsBeforeChanged_size(long nativeRef);
	public static native Map<String, Long> native_shaderCallCount(long nativeRef);
	public static native int native_skipRenderFrames(long nativeRef);
	public static native boolean native_skipTranscode(long nativeRef);
	public static native boolean native_skipTranscodeNoCopy(long nativeRef);
	public static native PrivateSmartControlStatsUnit native_smartControlStats(long nativeRef);
	public static native PrivateRenderStageStats native_stackRenderStats(long nativeRef);
	public static native int native_suspendCount(long nativeRef);
	public static native PrivatePerfData native_systemCpuUsage(long nativeRef);
	public static native double native_templateScore(long nativeRef);
	public static native double native_templateScoreVersion(long nativeRef);
	public static native int native_templateSubType(long nativeRef);
	public static native double native_totalCostSec(long nativeRef);
	public static native int native_transcodeReason(long nativeRef);
	public static native String native_transcodeReasonMsg(long nativeRef);
	public static native int native_transcodeResult(long nativeRef);
	public static native String native_tvdDroppedFramePts(long nativeRef);
	public static native PrivateUploadDecisionStatsUnit native_uploadDecisionStats(long nativeRef);
	public static native boolean native_useKgpu(long nativeRef);
	public static native boolean native_useLoadCtr(long nativeRef);
	public static native boolean native_useRenderGraph(long nativeRef);
	public static native long native_videoBitrate(long nativeRef);
	public static native PrivateVideoBitrateControlStats native_videoBitrateControlStats(long nativeRef);
	public static native int native_videoGopSize(long nativeRef);
	public static native double native_waitFenceCostSec(long nativeRef);
	public static native boolean native_westerosTetrisThread(long nativeRef);
	public static native String native_x264Params(long nativeRef);
}

  /**
   * 卡顿信息
   */
  final class StuckInfo extends ModelBase {
    /**
     * Wraps an existing native handle. It is stored first and registered second, as in
     * PtsCheckInfo.
     */
    public StuckInfo(long nativeRef) {
      this.nativeRef = nativeRef;
      NativeObjectManager.register(this, nativeRef);
    }

    public static native void native_clear(long nativeRef);

    /**
     * Clears through the same handle. Existing references to this wrapper see the change.
     */
    public void clear() {
      native_clear(nativeRef);
    }

    public static native StuckInfo native_clone(long nativeRef);

    @Override
    public StuckInfo clone() {
      // The copy comes from native_clone rather than super.clone(). The result carries its own
      // handle from native code.
      return native_clone(nativeRef);
    }

    public static native int native_code(long nativeRef);

    public int code() {
      return native_code(nativeRef);
    }

    public final native long native_create();

    public static native String native_message(long nativeRef);

    public String message() {
      return native_message(nativeRef);
    }

    /**
     * Same order as in PtsCheckInfo: native_create runs first, its result is stored in nativeRef,
     * and only then is it registered.
     */
    public StuckInfo() {
      NativeObjectManager.register(this, nativeRef = native_create());
    }

    public static native void native_destroy(long nativeRef);

    /**
     * Public and mutable, as in PtsCheckInfo. Registration stays tied to the handle this wrapper
     * was built with.
     */
    public long nativeRef;

  }

final class PrivateExportSettings extends ModelBase {
  public final native long native_create();
  public static native void native_destroy(long nativeRef);
  /**
   * register receives this value by copy at construction. A later write to this public field
   * changes which native object the accessors use, but not the handle NativeObjectManager was
   * given.
   */
  public long nativeRef;
  public static native void native_clear(long nativeRef);
  /**
   * Resets the native object in place. The handle stays the same, so any other wrapper built on
   * that handle sees the reset too.
   */
  public void clear() {
    native_clear(nativeRef);
  }
  public static native String native_encoderType(long nativeRef);
  public String encoderType() {
    return native_encoderType(nativeRef);
  }
  public static native long native_videoBitrate(long nativeRef);
  public long videoBitrate() {
    return native_videoBitrate(nativeRef);
  }
  public static native int native_videoGopSize(long nativeRef);
  public int videoGopSize() {
    return native_videoGopSize(nativeRef);
  }
  public static native String native_x264Params(long nativeRef);
  public String x264Params() {
    return native_x264Params(nativeRef);
  }
  public static native PrivateExportSettings native_clone(long nativeRef);
  /**
   * The copy comes from native_clone, not Object.clone, so no Java field is copied here. The
   * returned wrapper carries whatever handle the native side supplies.
   */
  @Override
  public PrivateExportSettings clone() {
    return native_clone(nativeRef);
  }
  public PrivateExportSettings() {
    // native_create runs before register so that register receives the newly made handle. It is
    // the one native method called on the instance rather than statically.
    nativeRef = native_create();
    NativeObjectManager.register(this, nativeRef);
  }
  /**
   * Adopts a handle that already exists instead of creating one, and registers it just as the
   * no-argument constructor does. Two wrappers built from the same handle register that handle
   * twice, and both then read and write the same native object.
   */
  public PrivateExportSettings(long nativeRef) {
    this.nativeRef = nativeRef;
    NativeObjectManager.register(this, nativeRef);
  }
}

/**
 * Same handle rules as PrivateExportSettings. The list of PrivateDetailAlgorithmStats can be read
 * whole, by size, or by index, and set whole or by index.
 */
final class PrivateAlgorithmStats extends ModelBase {
  public final native long native_create();
  public static native void native_destroy(long nativeRef);
  public long nativeRef;
  public static native void native_clear(long nativeRef);
  public void clear() {
    native_clear(nativeRef);
  }
  public static native double native_convertTypeSec(long nativeRef);
  public double convertTypeSec() {
    return native_convertTypeSec(nativeRef);
  }
  public static native ArrayList<PrivateDetailAlgorithmStats> native_detailStats(long nativeRef);
  /**
   * Builds the whole list from native and wraps it in a new ImmutableArray on every call.
   * detailStatsSize and detailStats(int) read the size or a single element without materializing
   * the list.
   */
  public ImmutableArray<PrivateDetailAlgorithmStats> detailStats() {
	  return new ImmutableArray<PrivateDetailAlgorithmStats>(native_detailStats(nativeRef), PrivateDetailAlgorithmStats.class);
  }
  public static native int native_detailStats_size(long nativeRef);
  public int detailStatsSize() {
    return native_detailStats_size(nativeRef);
  }
  public static native PrivateDetailAlgorithmStats native_detailStats_getItem(long nativeRef, int index);
  /**
   * The index is handed to native as given; no bounds check happens on the Java side.
   */
  public PrivateDetailAlgorithmStats detailStats(int index) {
    return native_detailStats_getItem(nativeRef, index);
  }
  public static native void native_detailStats_setItem(long nativeRef, int index, PrivateDetailAlgorithmStats value);
  /**
   * Replaces one element by index. As with the getter, the index is not checked here.
   */
  public void detailStatsSetItem(int index, PrivateDetailAlgorithmStats value) {
    native_detailStats_setItem(nativeRef, index, value);
  }
  public static native double native_processFrameSec(long nativeRef);
  public double processFrameSec() {
    return native_processFrameSec(nativeRef);
  }
  public static native void native_setConvertTypeSec(long nativeRef, double value);
  public void setConvertTypeSec(double value) {
    native_setConvertTypeSec(nativeRef, value);
  }
  public static native void native_setDetailStats(long nativeRef, ArrayList<PrivateDetailAlgorithmStats> value);
  /**
   * Arrays.asList only views the array. The new ArrayList copies it into the type the native
   * signature takes, so later writes to the caller's array do not reach the list passed down. A
   * null array throws NullPointerException before any native call, and an empty array passes an
   * empty list.
   */
  public void setDetailStats(PrivateDetailAlgorithmStats[] value) {
    native_setDetailStats(nativeRef, new ArrayList<PrivateDetailAlgorithmStats>(Arrays.asList(value)));
  }
  /**
   * A null value throws NullPointerException on getArrayList before the native call is made.
   */
  public void setDetailStats(ImmutableArray<PrivateDetailAlgorithmStats> value) {
    native_setDetailStats(nativeRef, value.getArrayList());
  }
  public static native void native_setProcessFrameSec(long nativeRef, double value);
  public void setProcessFrameSec(double value) {
    native_setProcessFrameSec(nativeRef, value);
  }
  public static native void native_setTotalCostSec(long nativeRef, double value);
  public void setTotalCostSec(double value) {
    native_setTotalCostSec(nativeRef, value);
  }
  public static native double native_totalCostSec(long nativeRef);
  public double totalCostSec() {
    return native_totalCostSec(nativeRef);
  }
  public static native PrivateAlgorithmStats native_clone(long nativeRef);
  @Override
  public PrivateAlgorithmStats clone() {
    return native_clone(nativeRef);
  }
  public PrivateAlgorithmStats() {
    nativeRef = native_create();
    NativeObjectManager.register(this, nativeRef);
  }
  public PrivateAlgorithmStats(long nativeRef) {
    this.nativeRef = nativeRef;
    NativeObjectManager.register(this, nativeRef);
  }
}

/**
 * Same handle rules as PrivateExportSettings. Values pass through unchanged in both directions; no
 * unit conversion or averaging happens on the Java side, so each Avg, Max and total field holds
 * exactly what was last set or computed natively.
 */
final class PrivateDetailAlgorithmStats extends ModelBase {
  public final native long native_create();
  public static native void native_destroy(long nativeRef);
  public long nativeRef;
  public static native String native_algorithmType(long nativeRef);
  public String algorithmType() {
    return native_algorithmType(nativeRef);
  }
  public static native void native_clear(long nativeRef);
  public void clear() {
    native_clear(nativeRef);
  }
  public static native double native_convertTypeAvgMs(long nativeRef);
  public double convertTypeAvgMs() {
    return native_convertTypeAvgMs(nativeRef);
  }
  public static native double native_convertTypeMaxMs(long nativeRef);
  public double convertTypeMaxMs() {
    return native_convertTypeMaxMs(nativeRef);
  }
  public static native double native_convertTypeMs(long nativeRef);
  public double convertTypeMs() {
    return native_convertTypeMs(nativeRef);
  }
  public static native double native_processFrameAvgMs(long nativeRef);
  public double processFrameAvgMs() {
    return native_processFrameAvgMs(nativeRef);
  }
  public static native double native_processFrameMaxMs(long nativeRef);
  public double processFrameMaxMs() {
    return native_processFrameMaxMs(nativeRef);
  }
  public static native double native_processFrameMs(long nativeRef);
  public double processFrameMs() {
    return native_processFrameMs(nativeRef);
  }
  public static native long native_processFrameNumber(long nativeRef);
  public long processFrameNumber() {
    return native_processFrameNumber(nativeRef);
  }
  public static native long native_skipFrameNumber(long nativeRef);
  public long skipFrameNumber() {
    return native_skipFrameNumber(nativeRef);
  }
  public static native double native_totalAvgMs(long nativeRef);
  public double totalAvgMs() {
    return native_totalAvgMs(nativeRef);
  }
  public static native double native_totalMaxMs(long nativeRef);
  public double totalMaxMs() {
    return native_totalMaxMs(nativeRef);
  }
  public static native double native_totalMs(long nativeRef);
  public double totalMs() {
    return native_totalMs(nativeRef);
  }
  public static native void native_setAlgorithmType(long nativeRef, String value);
  public void setAlgorithmType(String value) {
    native_setAlgorithmType(nativeRef, value);
  }
  public static native void native_setConvertTypeAvgMs(long nativeRef, double value);
  public void setConvertTypeAvgMs(double value) {
    native_setConvertTypeAvgMs(nativeRef, value);
  }
  public static native void native_setConvertTypeMaxMs(long nativeRef, double value);
  public void setConvertTypeMaxMs(double value) {
    native_setConvertTypeMaxMs(nativeRef, value);
  }
  public static native void native_setConvertTypeMs(long nativeRef, double value);
  public void setConvertTypeMs(double value) {
    native_setConvertTypeMs(nativeRef, value);
  }
  public static native void native_setProcessFrameAvgMs(long nativeRef, double value);
  public void setProcessFrameAvgMs(double value) {
    native_setProcessFrameAvgMs(nativeRef, value);
  }
  public static native void native_setProcessFrameMaxMs(long nativeRef, double value);
  public void setProcessFrameMaxMs(double value) {
    native_setProcessFrameMaxMs(nativeRef, value);
  }
  public static native void native_setProcessFrameMs(long nativeRef, double value);
  public void setProcessFrameMs(double value) {
    native_setProcessFrameMs(nativeRef, value);
  }
  public static native void native_setProcessFrameNumber(long nativeRef, long value);
  public void setProcessFrameNumber(long value) {
    native_setProcessFrameNumber(nativeRef, value);
  }
  public static native void native_setSkipFrameNumber(long nativeRef, long value);
  public void setSkipFrameNumber(long value) {
    native_setSkipFrameNumber(nativeRef, value);
  }
  public static native void native_setTotalAvgMs(long nativeRef, double value);
  public void setTotalAvgMs(double value) {
    native_setTotalAvgMs(nativeRef, value);
  }
  public static native void native_setTotalMaxMs(long nativeRef, double value);
  public void setTotalMaxMs(double value) {
    native_setTotalMaxMs(nativeRef, value);
  }
  public static native void native_setTotalMs(long nativeRef, double value);
  public void setTotalMs(double value) {
    native_setTotalMs(nativeRef, value);
  }
  public static native PrivateDetailAlgorithmStats native_clone(long nativeRef);
  @Override
  public PrivateDetailAlgorithmStats clone() {
    return native_clone(nativeRef);
  }
  public PrivateDetailAlgorithmStats() {
    nativeRef = native_create();
    NativeObjectManager.register(this, nativeRef);
  }
  public PrivateDetailAlgorithmStats(long nativeRef) {
    this.nativeRef = nativeRef;
    NativeObjectManager.register(this, nativeRef);
  }
}

/**
 * For thumbnailStats only the size and a per-index getter are exposed. From Java the list can be
 * read one element at a time but never replaced or set; clear is the only way to change it here.
 */
final class PrivateThumbnailStats extends ModelBase {
  public final native long native_create();
  public static native void native_destroy(long nativeRef);
  public long nativeRef;
  public static native void native_clear(long nativeRef);
  public void clear() {
    native_clear(nativeRef);
  }
  public static native int native_thumbnailStats_size(long nativeRef);
  public int thumbnailStatsSize() {
    return native_thumbnailStats_size(nativeRef);
  }
  public static native PrivateThumbnailStatsUnit native_thumbnailStats_getItem(long nativeRef, int index);
  /**
   * Index goes to native unchecked; keep it below thumbnailStatsSize.
   */
  public PrivateThumbnailStatsUnit thumbnailStats(int index) {
    return native_thumbnailStats_getItem(nativeRef, index);
  }
  public static native PrivateThumbnailStats native_clone(long nativeRef);
  @Override
  public PrivateThumbnailStats clone() {
    return native_clone(nativeRef);
  }
  public PrivateThumbnailStats() {
    nativeRef = native_create();
    NativeObjectManager.register(this, nativeRef);
  }
  public PrivateThumbnailStats(long nativeRef) {
    this.nativeRef = nativeRef;
    NativeObjectManager.register(this, nativeRef);
  }
}

/**
 * Every getter here reads native state and none has a setter, so the values can only come from the
 * native side or be reset by clear.
 */
final class PrivateThumbnailStatsUnit extends ModelBase {
  public final native long native_create();
  public static native void native_destroy(long nativeRef);
  public long nativeRef;
  public static native double native_averageMs(long nativeRef);
  public double averageMs() {
    return native_averageMs(nativeRef);
  }
  public static native boolean native_cacheOn(long nativeRef);
  public boolean cacheOn() {
    return native_cacheOn(nativeRef);
  }
  public static native void native_clear(long nativeRef);
  public void clear() {
    native_clear(nativeRef);
  }
  public static native String native_codecName(long nativeRef);
  public String codecName() {
    return native_codecName(nativeRef);
  }
  public static native int native_count(long nativeRef);
  public int count() {
    return native_count(nativeRef);
  }
  public static native String native_decoderConfig(long nativeRef);
  public String decoderConfig() {
    return native_decoderConfig(nativeRef);
  }
  public static native String native_decoderType(long nativeRef);
  public String decoderType() {
    return native_decoderType(nativeRef);
  }
  public static native int native_height(long nativeRef);
  public int height() {
    return native_height(nativeRef);
  }
  public static native double native_percentile5(long nativeRef);
  public double percentile5() {
    return native_percentile5(nativeRef);
  }
  public static native double native_percentile50(long nativeRef);
  public double percentile50() {
    return native_percentile50(nativeRef);
  }
  public static native double native_percentile95(long nativeRef);
  public double percentile95() {
    return native_percentile95(nativeRef);
  }
  public static native int native_width(long nativeRef);
  public int width() {
    return native_width(nativeRef);
  }
  public static native PrivateThumbnailStatsUnit native_clone(long nativeRef);
  @Override
  public PrivateThumbnailStatsUnit clone() {
    return native_clone(nativeRef);
  }
  public PrivateThumbnailStatsUnit() {
    nativeRef = native_create();
    NativeObjectManager.register(this, nativeRef);
  }
  public PrivateThumbnailStatsUnit(long nativeRef) {
    this.nativeRef = nativeRef;
    NativeObjectManager.register(this, nativeRef);
  }
}

/**
 * Wraps a list of PrivateAudioDecoderStats with the same whole-list, size and per-index accessors
 * as PrivateAlgorithmStats, and the same handle rules.
 */
final class PrivateAudioDecoderDetailedStats extends ModelBase {
  public final native long native_create();
  public static native void native_destroy(long nativeRef);
  public long nativeRef;
  public static native void native_clear(long nativeRef);
  public void clear() {
    native_clear(nativeRef);
  }
  public static native ArrayList<PrivateAudioDecoderStats> native_decoderStats(long nativeRef);
  /**
   * A new ImmutableArray is built from a fresh native list on each call; use decoderStatsSize and
   * decoderStats(int) to avoid building it.
   */
  public ImmutableArray<PrivateAudioDecoderStats> decoderStats() {
	  return new ImmutableArray<PrivateAudioDecoderStats>(native_decoderStats(nativeRef), PrivateAudioDecoderStats.class);
  }
  public static native int native_decoderStats_size(long nativeRef);
  public int decoderStatsSize() {
    return native_decoderStats_size(nativeRef);
  }
  public static native PrivateAudioDecoderStats native_decoderStats_getItem(long nativeRef, int index);
  public PrivateAudioDecoderStats decoderStats(int index) {
    return native_decoderStats_getItem(nativeRef, index);
  }
  public static native void native_decoderStats_setItem(long nativeRef, int index, PrivateAudioDecoderStats value);
  /**
   * The index is not checked on the Java side.
   */
  public void decoderStatsSetItem(int index, PrivateAudioDecoderStats value) {
    native_decoderStats_setItem(nativeRef, index, value);
  }
  public static native void native_setDecoderStats(long nativeRef, ArrayList<PrivateAudioDecoderStats> value);
  /**
   * Copies the array into a new ArrayList before the native call; a null array throws
   * NullPointerException, an empty one passes an empty list.
   */
  public void setDecoderStats(PrivateAudioDecoderStats[] value) {
    native_setDecoderStats(nativeRef, new ArrayList<PrivateAudioDecoderStats>(Arrays.asList(value)));
  }
  /**
   * A null value throws NullPointerException before reaching native.
   */
  public void setDecoderStats(ImmutableArray<PrivateAudioDecoderStats> value) {
    native_setDecoderStats(nativeRef, value.getArrayList());
  }
  public static native PrivateAudioDecoderDetailedStats native_clone(long nativeRef);
  @Override
  public PrivateAudioDecoderDetailedStats clone() {
    return native_clone(nativeRef);
  }
  public PrivateAudioDecoderDetailedStats() {
    nativeRef = native_create();
    NativeObjectManager.register(this, nativeRef);
  }
  public PrivateAudioDecoderDetailedStats(long nativeRef) {
    this.nativeRef = nativeRef;
    NativeObjectManager.register(this, nativeRef);
  }
}

/**
 * Same handle rules as PrivateExportSettings. Each setter writes one native field directly and
 * each getter reads it back, with no Java-side validation of ranges or negative values.
 */
final class PrivateAudioDecoderStats extends ModelBase {
  public final native long native_create();
  public static native void native_destroy(long nativeRef);
  public long nativeRef;
  public static native int native_channel(long nativeRef);
  public int channel() {
    return native_channel(nativeRef);
  }
  public static native void native_clear(long nativeRef);
  public void clear() {
    native_clear(nativeRef);
  }
  public static native int native_codecId(long nativeRef);
  public int codecId() {
    return native_codecId(nativeRef);
  }
  public static native double native_duration(long nativeRef);
  public double duration() {
    return native_duration(nativeRef);
  }
  public static native long native_firstFrameCost(long nativeRef);
  public long firstFrameCost() {
    return native_firstFrameCost(nativeRef);
  }
  public static native boolean native_isNetworkStream(long nativeRef);
  public boolean isNetworkStream() {
    return native_isNetworkStream(nativeRef);
  }
  public static native int native_nbStream(long nativeRef);
  public int nbStream() {
    return native_nbStream(nativeRef);
  }
  public static native PrivateNetworkStreamStats native_networkStreamStats(long nativeRef);
  public PrivateNetworkStreamStats networkStreamStats() {
    // Returns the object the native side hands back; call it again to observe later native
    // changes.
    return native_networkStreamStats(nativeRef);
  }
  public static native int native_sampleFormat(long nativeRef);
  public int sampleFormat() {
    return native_sampleFormat(nativeRef);
  }
  public static native int native_sampleRate(long nativeRef);
  public int sampleRate() {
    return native_sampleRate(nativeRef);
  }
  public static native void native_setChannel(long nativeRef, int value);
  public void setChannel(int value) {
    native_setChannel(nativeRef, value);
  }
  public static native void native_setCodecId(long nativeRef, int value);
  public void setCodecId(int value) {
    native_setCodecId(nativeRef, value);
  }
  public static native void native_setDuration(long nativeRef, double value);
  public void setDuration(double value) {
    native_setDuration(nativeRef, value);
  }
  public static native void native_setFirstFrameCost(long nativeRef, long value);
  public void setFirstFrameCost(long value) {
    native_setFirstFrameCost(nativeRef, value);
  }
  public static native void native_setIsNetworkStream(long nativeRef, boolean value);
  public void setIsNetworkStream(boolean value) {
    native_setIsNetworkStream(nativeRef, value);
  }
  public static native void native_setNbStream(long nativeRef, int value);
  public void setNbStream(int value) {
    native_setNbStream(nativeRef, value);
  }
  public static native void native_setNetworkStreamStats(long nativeRef, PrivateNetworkStreamStats value);
  public void setNetworkStreamStats(PrivateNetworkStreamStats value) {
    // Passes the wrapper itself to native; a null value is forwarded as is.
    native_setNetworkStreamStats(nativeRef, value);
  }
  public static native void native_setSampleFormat(long nativeRef, int value);
  public void setSampleFormat(int value) {
    native_setSampleFormat(nativeRef, value);
  }
  public static native void native_setSampleRate(long nativeRef, int value);
  public void setSampleRate(int value) {
    native_setSampleRate(nativeRef, value);
  }
  public static native void native_setStreamIndex(long nativeRef, int value);
  public void setStreamIndex(int value) {
    native_setStreamIndex(nativeRef, value);
  }
  public static native void native_setStutterCount(long nativeRef, long value);
  public void setStutterCount(long value) {
    native_setStutterCount(nativeRef, value);
  }
  public static native int native_streamIndex(long nativeRef);
  public int streamIndex() {
    return native_streamIndex(nativeRef);
  }
  public static native long native_stutterCount(long nativeRef);
  public long stutterCount() {
    return native_stutterCount(nativeRef);
  }
  public static native PrivateAudioDecoderStats native_clone(long nativeRef);
  @Override
  public PrivateAudioDecoderStats clone() {
    return native_clone(nativeRef);
  }
  public PrivateAudioDecoderStats() {
    nativeRef = native_create();
    NativeObjectManager.register(this, nativeRef);
  }
  public PrivateAudioDecoderStats(long nativeRef) {
    this.nativeRef = nativeRef;
    NativeObjectManager.register(this, nativeRef);
  }
}

  /**
   * Detailed stats that hold a list of PrivateDecoderStats entries. The list lives only on the
   * native side and is reached by index.
   */
  static final class PrivateDecoderDetailedStats extends ModelBase {
    /**
     * Handle of the native object. Every getter, setter, clone and clear call passes this value
     * through, so changing it redirects all later calls to a different native object.
     */
    public long nativeRef;

    /**
     * Wraps an existing native object instead of creating one. The handle is registered with
     * NativeObjectManager just as in the no-argument constructor, so both paths go through the
     * same bookkeeping.
     */
    public PrivateDecoderDetailedStats(long nativeRef) {
      this.nativeRef = nativeRef;
      NativeObjectManager.register(this, nativeRef);
    }

    /**
     * Creates a fresh native object. The handle is stored in nativeRef before registration, so the
     * registered value and the field always match.
     */
    public PrivateDecoderDetailedStats() {
      this.nativeRef = native_create();
      NativeObjectManager.register(this, nativeRef);
    }

    /**
     * The only instance-level native method here; every other native call is static and takes the
     * handle explicitly.
     */
    public final native long native_create();
    /**
     * Static and keyed only by the handle, so it can be called without a live Java instance.
     */
    public static native void native_destroy(long native_ref);

    public static native PrivateDecoderStats native_decoderStats_getItem(
        long native_ref, int idx);
    /**
     * Returns the entry at idx from the native list. This method does no range check of its own,
     * so pair it with decoderStatsSize() to keep idx within 0 to size - 1.
     */
    public PrivateDecoderStats decoderStats(int idx) {
      return native_decoderStats_getItem(this.nativeRef, idx);
    }

    public static native int native_decoderStats_size(
        long native_ref);
    /**
     * Size of the native list, read again on each call. It is not cached, so a clear() shows up on
     * the next call.
     */
    public int decoderStatsSize() {
      return native_decoderStats_size(this.nativeRef);
    }

    /**
     * The copy is produced entirely by native_clone. Nothing in this Java object besides the
     * handle is involved in the copy.
     */
    @Override
    public PrivateDecoderDetailedStats clone() {
      return native_clone(this.nativeRef);
    }

    public static native PrivateDecoderDetailedStats native_clone(long native_ref);

    public static native void native_clear(
        long native_ref);
    /**
     * Acts on the native object behind nativeRef. Any other wrapper holding the same handle sees
     * the cleared state, because no getter keeps a Java-side copy.
     */
    public void clear() {
      native_clear(this.nativeRef);
    }
  }


  /**
   * Only create, destroy, clone and clear are exposed here. No field accessors exist on the Java
   * side.
   */
  static final class TVDDecodersStats extends ModelBase {
    public long nativeRef;

    public TVDDecodersStats(long nativeRef) {
      this.nativeRef = nativeRef;
      NativeObjectManager.register(this, nativeRef);
    }

    public TVDDecodersStats() {
      this.nativeRef = native_create();
      NativeObjectManager.register(this, nativeRef);
    }

    public final native long native_create();
    public static native void native_destroy(long native_ref);

    @Override
    public TVDDecodersStats clone() {
      return native_clone(this.nativeRef);
    }

    public static native TVDDecodersStats native_clone(long native_ref);

    public static native void native_clear(
        long native_ref);
    public void clear() {
      native_clear(this.nativeRef);
    }
  }


  /**
   * Per-decoder stats. Each accessor reads from or writes to the native object on every call.
   * Fields without a setter, such as decoderType, frameRate, width, height and seekCount, can only
   * be changed on the native side.
   */
  static final class PrivateDecoderStats extends ModelBase {
    public long nativeRef;

    public PrivateDecoderStats(long nativeRef) {
      this.nativeRef = nativeRef;
      NativeObjectManager.register(this, nativeRef);
    }

    public PrivateDecoderStats() {
      this.nativeRef = native_create();
      NativeObjectManager.register(this, nativeRef);
    }

    public final native long native_create();
    public static native void native_destroy(long native_ref);

    /**
     * The three tvd type strings (config, final, refactor) are separate read-only native fields.
     * None of them is derived from another in this class.
     */
    public static native String native_configTvdType(
        long native_ref);
    public String configTvdType() {
      return native_configTvdType(this.nativeRef);
    }

    public static native String native_decoderConfig(
        long native_ref);
    public String decoderConfig() {
      return native_decoderConfig(this.nativeRef);
    }

    public static native String native_decoderType(
        long native_ref);
    public String decoderType() {
      return native_decoderType(this.nativeRef);
    }

    public static native String native_finalTvdType(
        long native_ref);
    public String finalTvdType() {
      return native_finalTvdType(this.nativeRef);
    }

    public static native double native_frameRate(
        long native_ref);
    public double frameRate() {
      return native_frameRate(this.nativeRef);
    }

    public static native int native_height(
        long native_ref);
    public int height() {
      return native_height(this.nativeRef);
    }

    public static native String native_refactorTvdType(
        long native_ref);
    public String refactorTvdType() {
      return native_refactorTvdType(this.nativeRef);
    }

    public static native int native_timeIndex(
        long native_ref);
    public int timeIndex() {
      return native_timeIndex(this.nativeRef);
    }

    public static native String native_codecName(
        long native_ref);
    public String codecName() {
      return native_codecName(this.nativeRef);
    }

    /**
     * The three decoder failure flags below each have a getter and a setter. Writing one does not
     * touch the others.
     */
    public static native boolean native_decoderFrameInvalidData(
        long native_ref);
    public boolean decoderFrameInvalidData() {
      return native_decoderFrameInvalidData(this.nativeRef);
    }

    public static native void native_setDecoderFrameInvalidData(
        long native_ref, boolean decoderFrameInvalidData);
    public void setDecoderFrameInvalidData(boolean decoderFrameInvalidData) {
      native_setDecoderFrameInvalidData(this.nativeRef, decoderFrameInvalidData);
    }

    public static native boolean native_decoderPacketInvalidData(
        long native_ref);
    public boolean decoderPacketInvalidData() {
      return native_decoderPacketInvalidData(this.nativeRef);
    }

    public static native void native_setDecoderPacketInvalidData(
        long native_ref, boolean decoderPacketInvalidData);
    public void setDecoderPacketInvalidData(boolean decoderPacketInvalidData) {
      native_setDecoderPacketInvalidData(this.nativeRef, decoderPacketInvalidData);
    }

    public static native boolean native_decoderTryAgainExceedMaxCount(
        long native_ref);
    public boolean decoderTryAgainExceedMaxCount() {
      return native_decoderTryAgainExceedMaxCount(this.nativeRef);
    }

    public static native void native_setDecoderTryAgainExceedMaxCount(
        long native_ref, boolean decoderTryAgainExceedMaxCount);
    public void setDecoderTryAgainExceedMaxCount(boolean decoderTryAgainExceedMaxCount) {
      native_setDecoderTryAgainExceedMaxCount(this.nativeRef, decoderTryAgainExceedMaxCount);
    }

    /**
     * Integer counter that is both readable and writable from Java.
     */
    public static native int native_exportDecodeStuckTimes(
        long native_ref);
    public int exportDecodeStuckTimes() {
      return native_exportDecodeStuckTimes(this.nativeRef);
    }

    public static native void native_setExportDecodeStuckTimes(
        long native_ref, int exportDecodeStuckTimes);
    public void setExportDecodeStuckTimes(int exportDecodeStuckTimes) {
      native_setExportDecodeStuckTimes(this.nativeRef, exportDecodeStuckTimes);
    }

    public static native boolean native_preferMcbbForCpuData(
        long native_ref);
    public boolean preferMcbbForCpuData() {
      return native_preferMcbbForCpuData(this.nativeRef);
    }

    public static native void native_setPreferMcbbForCpuData(
        long native_ref, boolean preferMcbbForCpuData);
    public void setPreferMcbbForCpuData(boolean preferMcbbForCpuData) {
      native_setPreferMcbbForCpuData(this.nativeRef, preferMcbbForCpuData);
    }

    public static native boolean native_hasNoVideoStreamResource(
        long native_ref);
    public boolean hasNoVideoStreamResource() {
      return native_hasNoVideoStreamResource(this.nativeRef);
    }

    public static native void native_setHasNoVideoStreamResource(
        long native_ref, boolean hasNoVideoStreamResource);
    public void setHasNoVideoStreamResource(boolean hasNoVideoStreamResource) {
      native_setHasNoVideoStreamResource(this.nativeRef, hasNoVideoStreamResource);
    }

    public static native double native_firstDecodedFrameCostMs(
        long native_ref);
    public double firstDecodedFrameCostMs() {
      return native_firstDecodedFrameCostMs(this.nativeRef);
    }

    /**
     * The percentile values here are read-only, while the dqInputBuffer and readFrame cost values
     * have setters. Keep that split in mind when filling stats from Java.
     */
    public static native double native_percentile95(
        long native_ref);
    public double percentile95() {
      return native_percentile95(this.nativeRef);
    }

    public static native double native_averageDqInputBufferCostMs(
        long native_ref);
    public double averageDqInputBufferCostMs() {
      return native_averageDqInputBufferCostMs(this.nativeRef);
    }

    public static native void native_setAverageDqInputBufferCostMs(
        long native_ref, double averageDqInputBufferCostMs);
    public void setAverageDqInputBufferCostMs(double averageDqInputBufferCostMs) {
      native_setAverageDqInputBufferCostMs(this.nativeRef, averageDqInputBufferCostMs);
    }

    public static native double native_averageMs(
        long native_ref);
    public double averageMs() {
      return native_averageMs(this.nativeRef);
    }

    public static native double native_averageReadFrameCostMs(
        long native_ref);
    public double averageReadFrameCostMs() {
      return native_averageReadFrameCostMs(this.nativeRef);
    }

    public static native void native_setAverageReadFrameCostMs(
        long native_ref, double averageReadFrameCostMs);
    public void setAverageReadFrameCostMs(double averageReadFrameCostMs) {
      native_setAverageReadFrameCostMs(this.nativeRef, averageReadFrameCostMs);
    }

    /**
     * Seek costs (average, 5, 50, 95) and seekCount are read-only, unlike the matching
     * dqInputBuffer and readFrame figures.
     */
    public static native double native_averageSeekCostMs(
        long native_ref);
    public double averageSeekCostMs() {
      return native_averageSeekCostMs(this.nativeRef);
    }

    public static native double native_dqInputBufferCostMs50(
        long native_ref);
    public double dqInputBufferCostMs50() {
      return native_dqInputBufferCostMs50(this.nativeRef);
    }

    public static native void native_setDqInputBufferCostMs50(
        long native_ref, double dqInputBufferCostMs50);
    public void setDqInputBufferCostMs50(double dqInputBufferCostMs50) {
      native_setDqInputBufferCostMs50(this.nativeRef, dqInputBufferCostMs50);
    }

    public static native double native_percentile50(
        long native_ref);
    public double percentile50() {
      return native_percentile50(this.nativeRef);
    }

    public static native double native_readFrameCostMs50(
        long native_ref);
    public double readFrameCostMs50() {
      return native_readFrameCostMs50(this.nativeRef);
    }

    public static native void native_setReadFrameCostMs50(
        long native_ref, double readFrameCostMs50);
    public void setReadFrameCostMs50(double readFrameCostMs50) {
      native_setReadFrameCostMs50(this.nativeRef, readFrameCostMs50);
    }

    public static native double native_seekCostMs50(
        long native_ref);
    public double seekCostMs50() {
      return native_seekCostMs50(this.nativeRef);
    }

    /**
     * The 5, 50 and 95 suffixed costs form one triple for each of dqInputBuffer, readFrame and
     * seek. Only the dqInputBuffer and readFrame triples can be set from Java.
     */
    public static native double native_dqInputBufferCostMs5(
        long native_ref);
    public double dqInputBufferCostMs5() {
      return native_dqInputBufferCostMs5(this.nativeRef);
    }

    public static native void native_setDqInputBufferCostMs5(
        long native_ref, double dqInputBufferCostMs5);
    public void setDqInputBufferCostMs5(double dqInputBufferCostMs5) {
      native_setDqInputBufferCostMs5(this.nativeRef, dqInputBufferCostMs5);
    }

    public static native double native_percentile5(
        long native_ref);
    public double percentile5() {
      return native_percentile5(this.nativeRef);
    }

    public static native double native_readFrameCostMs5(
        long native_ref);
    public double readFrameCostMs5() {
      return native_readFrameCostMs5(this.nativeRef);
    }

    public static native void native_setReadFrameCostMs5(
        long native_ref, double readFrameCostMs5);
    public void setReadFrameCostMs5(double readFrameCostMs5) {
      native_setReadFrameCostMs5(this.nativeRef, readFrameCostMs5);
    }

    public static native double native_seekCostMs5(
        long native_ref);
    public double seekCostMs5() {
      return native_seekCostMs5(this.nativeRef);
    }

    public static native double native_dqInputBufferCostMs95(
        long native_ref);
    public double dqInputBufferCostMs95() {
      return native_dqInputBufferCostMs95(this.nativeRef);
    }

    public static native void native_setDqInputBufferCostMs95(
        long native_ref, double dqInputBufferCostMs95);
    public void setDqInputBufferCostMs95(double dqInputBufferCostMs95) {
      native_setDqInputBufferCostMs95(this.nativeRef, dqInputBufferCostMs95);
    }

    public static native double native_readFrameCostMs95(
        long native_ref);
    public double readFrameCostMs95() {
      return native_readFrameCostMs95(this.nativeRef);
    }

    public static native void native_setReadFrameCostMs95(
        long native_ref, double readFrameCostMs95);
    public void setReadFrameCostMs95(double readFrameCostMs95) {
      native_setReadFrameCostMs95(this.nativeRef, readFrameCostMs95);
    }

    public static native double native_seekCostMs95(
        long native_ref);
    public double seekCostMs95() {
      return native_seekCostMs95(this.nativeRef);
    }

    /**
     * Read-only flag. There is no matching setter in this class.
     */
    public static native boolean native_isFieldContent(
        long native_ref);
    public boolean isFieldContent() {
      return native_isFieldContent(this.nativeRef);
    }

    public static native int native_readFrameCount(
        long native_ref);
    public int readFrameCount() {
      return native_readFrameCount(this.nativeRef);
    }

    public static native void native_setReadFrameCount(
        long native_ref, int readFrameCount);
    public void setReadFrameCount(int readFrameCount) {
      native_setReadFrameCount(this.nativeRef, readFrameCount);
    }

    public static native int native_seekCount(
        long native_ref);
    public int seekCount() {
      return native_seekCount(this.nativeRef);
    }

    public static native boolean native_errorAfterFrameDecoded(
        long native_ref);
    public boolean errorAfterFrameDecoded() {
      return native_errorAfterFrameDecoded(this.nativeRef);
    }

    public static native boolean native_editorOpenDecoderReuse(
        long native_ref);
    public boolean editorOpenDecoderReuse() {
      return native_editorOpenDecoderReuse(this.nativeRef);
    }

    /**
     * Int value read from the native object. No unit or range is enforced on the Java side.
     */
    public static native int native_editorSeekOptimizationSpeedThreshold(
        long native_ref);
    public int editorSeekOptimizationSpeedThreshold() {
      return native_editorSeekOptimizationSpeedThreshold(this.nativeRef);
    }

    public static native boolean native_enableAsyncDecode(
        long native_ref);
    public boolean enableAsyncDecode() {
      return native_enableAsyncDecode(this.nativeRef);
    }

    public static native void native_setEnableAsyncDecode(
        long native_ref, boolean enableAsyncDecode);
    public void setEnableAsyncDecode(boolean enableAsyncDecode) {
      native_setEnableAsyncDecode(this.nativeRef, enableAsyncDecode);
    }

    public static native boolean native_enableMediacodecRepeatIframe(
        long native_ref);
    public boolean enableMediacodecRepeatIframe() {
      return native_enableMediacodecRepeatIframe(this.nativeRef);
    }

    public static native boolean native_enableMediaservedMemoryReduce(
        long native_ref);
    public boolean enableMediaservedMemoryReduce() {
      return native_enableMediaservedMemoryReduce(this.nativeRef);
    }

    public static native boolean native_enableThreadDecode(
        long native_ref);
    public boolean enableThreadDecode() {
      return native_enableThreadDecode(this.nativeRef);
    }

    public static native void native_setEnableThreadDecode(
        long native_ref, boolean enableThreadDecode);
    public void setEnableThreadDecode(boolean enableThreadDecode) {
      native_setEnableThreadDecode(this.nativeRef, enableThreadDecode);
    }

    public static native int native_maxDecodingCount(
        long native_ref);
    public int maxDecodingCount() {
      return native_maxDecodingCount(this.nativeRef);
    }

    public static native int native_maxDecodingPixel(
        long native_ref);
    public int maxDecodingPixel() {
      return native_maxDecodingPixel(this.nativeRef);
    }

    public static native int native_mcbbErrorCode(
        long native_ref);
    public int mcbbErrorCode() {
      return native_mcbbErrorCode(this.nativeRef);
    }

    public static native int native_mcsErrorCode(
        long native_ref);
    public int mcsErrorCode() {
      return native_mcsErrorCode(this.nativeRef);
    }

    /**
     * Returns a Java wrapper of type PrivateMediaCodecDecoderFrameCheckStats, built by the native
     * call.
     */
    public static native PrivateMediaCodecDecoderFrameCheckStats native_mediacodecDecoderFrameCheckStats(
        long native_ref);
    public PrivateMediaCodecDecoderFrameCheckStats mediacodecDecoderFrameCheckStats() {
      return native_mediacodecDecoderFrameCheckStats(this.nativeRef);
    }

    public static native void native_setMediacodecDecoderFrameCheckStats(
        long native_ref, PrivateMediaCodecDecoderFrameCheckStats mediacodecDecoderFrameCheckStats);
    /**
     * Hands the wrapper object to native code in a single call. Pass the object whose native state
     * should be stored with this decoder's stats.
     */
    public void setMediacodecDecoderFrameCheckStats(PrivateMediaCodecDecoderFrameCheckStats mediacodecDecoderFrameCheckStats) {
      native_setMediacodecDecoderFrameCheckStats(this.nativeRef, mediacodecDecoderFrameCheckStats);
    }

    public static native String native_module(
        long native_ref);
    public String module() {
      return native_module(this.nativeRef);
    }

    /**
     * Read-only integer, returned as the native side holds it.
     */
    public static native int native_averageIdrInterval(
        long native_ref);
    public int averageIdrInterval() {
      return native_averageIdrInterval(this.nativeRef);
    }

    public static native int native_dqInputBufferCount(
        long native_ref);
    public int dqInputBufferCount() {
      return native_dqInputBufferCount(this.nativeRef);
    }

    public static native void native_setDqInputBufferCount(
        long native_ref, int dqInputBufferCount);
    public void setDqInputBufferCount(int dqInputBufferCount) {
      native_setDqInputBufferCount(this.nativeRef, dqInputBufferCount);
    }

    public static native int native_decoderReusedTimes(
        long native_ref);
    public int decoderReusedTimes() {
      return native_decoderReusedTimes(this.nativeRef);
    }

    public static native int native_width(
        long native_ref);
    public int width() {
      return native_width(this.nativeRef);
    }

    public static native boolean native_isNetworkStream(
        long native_ref);
    public boolean isNetworkStream() {
      return native_isNetworkStream(this.nativeRef);
    }

    public static native void native_setIsNetworkStream(
        long native_ref, boolean isNetworkStream);
    public void setIsNetworkStream(boolean isNetworkStream) {
      native_setIsNetworkStream(this.nativeRef, isNetworkStream);
    }

    public static native PrivateNetworkStreamStats native_networkStreamStats(
        long native_ref);
    /**
     * Nested network stats object, returned through the native call in the same way as
     * mediacodecDecoderFrameCheckStats().
     */
    public PrivateNetworkStreamStats networkStreamStats() {
      return native_networkStreamStats(this.nativeRef);
    }

    public static native void native_setNetworkStreamStats(
        long native_ref, PrivateNetworkStreamStats networkStreamStats);
    /**
     * The isNetworkStream flag and this nested stats object are set independently. Setting one
     * does not update the other.
     */
    public void setNetworkStreamStats(PrivateNetworkStreamStats networkStreamStats) {
      native_setNetworkStreamStats(this.nativeRef, networkStreamStats);
    }

    @Override
    public PrivateDecoderStats clone() {
      return native_clone(this.nativeRef);
    }

    public static native PrivateDecoderStats native_clone(long native_ref);

    public static native void native_clear(
        long native_ref);
    public void clear() {
      native_clear(this.nativeRef);
    }
  }


  /**
   * Frame-check stats for a MediaCodec decoder: input and output pts as strings, plus a lost-frame
   * flag.
   */
  static final class PrivateMediaCodecDecoderFrameCheckStats extends ModelBase {
    public long nativeRef;

    public PrivateMediaCodecDecoderFrameCheckStats(long nativeRef) {
      this.nativeRef = nativeRef;
      NativeObjectManager.register(this, nativeRef);
    }

    public PrivateMediaCodecDecoderFrameCheckStats() {
      this.nativeRef = native_create();
      NativeObjectManager.register(this, nativeRef);
    }

    public final native long native_create();
    public static native void native_destroy(long native_ref);

    /**
     * Pts values are exchanged as String, not as numbers. Any parsing or formatting happens
     * outside this class.
     */
    public static native String native_inputPts(
        long native_ref);
    public String inputPts() {
      return native_inputPts(this.nativeRef);
    }

    public static native void native_setInputPts(
        long native_ref, String inputPts);
    /**
     * Stores the given String in the native object. Java keeps no copy of it.
     */
    public void setInputPts(String inputPts) {
      native_setInputPts(this.nativeRef, inputPts);
    }

    public static native String native_outputPts(
        long native_ref);
    public String outputPts() {
      return native_outputPts(this.nativeRef);
    }

    public static native void native_setOutputPts(
        long native_ref, String outputPts);
    public void setOutputPts(String outputPts) {
      native_setOutputPts(this.nativeRef, outputPts);
    }

    public static native boolean native_lostFrame(
        long native_ref);
    public boolean lostFrame() {
      return native_lostFrame(this.nativeRef);
    }

    public static native void native_setLostFrame(
        long native_ref, boolean lostFrame);
    /**
     * The flag is set independently of the pts strings. Setting it does not change inputPts or
     * outputPts.
     */
    public void setLostFrame(boolean lostFrame) {
      native_setLostFrame(this.nativeRef, lostFrame);
    }

    @Override
    public PrivateMediaCodecDecoderFrameCheckStats clone() {
      return native_clone(this.nativeRef);
    }

    public static native PrivateMediaCodecDecoderFrameCheckStats native_clone(long native_ref);

    public static native void native_clear(
        long native_ref);
    public void clear() {
      native_clear(this.nativeRef);
    }
  }


    /**
     * Network stream counters stored on the native side. Each getter and setter is one native
     * call, so a read returns the current native value rather than a Java copy.
     */
    public static final class PrivateNetworkStreamStats extends ModelBase {
        /**
         * This field is public and not final. Reassigning it sends every accessor to a different
         * native object, but register has already received the original handle by value, so the
         * registration still refers to the old one.
         */
        public long nativeRef;

        /**
         * Creates a new native object and ties its handle to this wrapper.
         */
        public PrivateNetworkStreamStats() {
            // The assignment sits inside the argument list, so nativeRef is set before register
            // runs. Both the field and register see the same handle.
            NativeObjectManager.register(this, nativeRef = native_create());
        }

        /**
         * Wraps a handle that already exists instead of creating one. Nothing here checks for zero
         * or for a handle already held by another wrapper; either is passed to register unchanged.
         */
        public PrivateNetworkStreamStats(long nativeRef) {
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        /**
         * This is the only native method that is an instance method without a handle argument. The
         * no-argument constructor calls it before any handle exists.
         */
        public final native long native_create();
        /**
         * The accessors are static and take the handle explicitly. The Java methods below only
         * forward nativeRef, so no range or null-handle check happens on the Java side. Native
         * methods are bound by package, class and method name, so renaming or moving any of these
         * declarations breaks the native link.
         */
        public static native long native_consumedScopeCount(long nativeRef);

        public static native void native_setConsumedScopeCount(long nativeRef, long consumedScopeCount);

        public static native long native_firstPacketBytes(long nativeRef);

        public static native void native_setFirstPacketBytes(long nativeRef, long firstPacketBytes);

        public static native long native_consumedScopeHitCacheCount(long nativeRef);

        public static native void native_setConsumedScopeHitCacheCount(long nativeRef, long consumedScopeHitCacheCount);

        public static native long native_totalBytes(long nativeRef);

        public static native void native_setTotalBytes(long nativeRef, long totalBytes);

        public static native long native_cachedBytes(long nativeRef);

        public static native void native_setCachedBytes(long nativeRef, long cachedBytes);

        public static native long native_cachedBytesOnPlayStart(long nativeRef);

        public static native void native_setCachedBytesOnPlayStart(long nativeRef, long cachedBytesOnPlayStart);

        public static native long native_openInputBytes(long nativeRef);

        public static native void native_setOpenInputBytes(long nativeRef, long openInputBytes);

        public static native long native_totalReadBytes(long nativeRef);

        public static native void native_setTotalReadBytes(long nativeRef, long totalReadBytes);

        public static native long native_scopeSizeKb(long nativeRef);

        public static native void native_setScopeSizeKb(long nativeRef, long scopeSizeKb);

        public static native boolean native_isFullyCachedOnOpen(long nativeRef);

        public static native void native_setIsFullyCachedOnOpen(long nativeRef, boolean isFullyCachedOnOpen);

        public static native boolean native_isFirstScopeHitCache(long nativeRef);

        public static native void native_setIsFirstScopeHitCache(long nativeRef, boolean isFirstScopeHitCache);

        public static native long native_httpResponseCode(long nativeRef);

        public static native void native_setHttpResponseCode(long nativeRef, long httpResponseCode);

        public static native long native_totalCdnCostMs(long nativeRef);

        public static native void native_setTotalCdnCostMs(long nativeRef, long totalCdnCostMs);

        public static native long native_totalCdnBytes(long nativeRef);

        public static native void native_setTotalCdnBytes(long nativeRef, long totalCdnBytes);

        public static native long native_readCnt(long nativeRef);

        public static native void native_setReadCnt(long nativeRef, long readCnt);

        public static native long native_seekCnt(long nativeRef);

        public static native void native_setSeekCnt(long nativeRef, long seekCnt);

        public static native long native_totalReadCostMs(long nativeRef);

        public static native void native_setTotalReadCostMs(long nativeRef, long totalReadCostMs);

        public static native boolean native_hasAutoRetry(long nativeRef);

        public static native void native_setHasAutoRetry(long nativeRef, boolean hasAutoRetry);

        public static native long native_reopenCnt(long nativeRef);

        public static native void native_setReopenCnt(long nativeRef, long reopenCnt);

        public static native long native_stopReason(long nativeRef);

        public static native void native_setStopReason(long nativeRef, long stopReason);

        public static native long native_readTimeoutMs(long nativeRef);

        public static native void native_setReadTimeoutMs(long nativeRef, long readTimeoutMs);

        public static native long native_conTimeoutMs(long nativeRef);

        public static native void native_setConTimeoutMs(long nativeRef, long conTimeoutMs);

        public static native long native_autoRetryCnt(long nativeRef);

        public static native void native_setAutoRetryCnt(long nativeRef, long autoRetryCnt);

        /**
         * The spelling of this native name is part of that binding. Renaming the errrCode()
         * wrapper alone leaves the link intact; renaming this declaration does not.
         */
        public static native long native_errrCode(long nativeRef);

        public static native void native_setErrrCode(long nativeRef, long errrCode);


        /**
         * Only the handle is passed in, and nativeRef is not touched afterwards.
         */
        public static native void native_clear(long nativeRef);

        /**
         * Native code constructs the returned Java object itself, so no Java constructor of this
         * class is visible on this path.
         */
        public static native PrivateNetworkStreamStats native_clone(long nativeRef);

        public static native void native_destroy(long nativeRef);


        /**
         * This does not call super.clone(), so Object.clone's Cloneable check and field-by-field
         * copy never apply. The copy comes entirely from native_clone, and the return type is
         * narrowed to this class.
         */
        @Override
        public com.kwai.video.editorsdk2.model.nano.EditorSdk2.PrivateNetworkStreamStats clone() {
            return native_clone(nativeRef);
        }

        /**
         * nativeRef is not reset, so this wrapper keeps pointing at the same, now cleared, native
         * object.
         */
        public void clear() {
            native_clear(nativeRef);
        }

        /**
         * Each getter and setter pair below is one native call with no Java-side validation.
         * Negative or out-of-range longs reach native code exactly as given.
         */
        public long consumedScopeCount() {
            return native_consumedScopeCount(nativeRef);
        }

        public void setConsumedScopeCount(long consumedScopeCount) {
            native_setConsumedScopeCount(nativeRef, consumedScopeCount);
        }

        public long firstPacketBytes() {
            return native_firstPacketBytes(nativeRef);
        }

        public void setFirstPacketBytes(long firstPacketBytes) {
            native_setFirstPacketBytes(nativeRef, firstPacketBytes);
        }

        public long consumedScopeHitCacheCount() {
            return native_consumedScopeHitCacheCount(nativeRef);
        }

        public void setConsumedScopeHitCacheCount(long consumedScopeHitCacheCount) {
            native_setConsumedScopeHitCacheCount(nativeRef, consumedScopeHitCacheCount);
        }

        public long totalBytes() {
            return native_totalBytes(nativeRef);
        }

        public void setTotalBytes(long totalBytes) {
            native_setTotalBytes(nativeRef, totalBytes);
        }

        public long cachedBytes() {
            return native_cachedBytes(nativeRef);
        }

        public void setCachedBytes(long cachedBytes) {
            native_setCachedBytes(nativeRef, cachedBytes);
        }

        public long cachedBytesOnPlayStart() {
            return native_cachedBytesOnPlayStart(nativeRef);
        }

        public void setCachedBytesOnPlayStart(long cachedBytesOnPlayStart) {
            native_setCachedBytesOnPlayStart(nativeRef, cachedBytesOnPlayStart);
        }

        public long openInputBytes() {
            return native_openInputBytes(nativeRef);
        }

        public void setOpenInputBytes(long openInputBytes) {
            native_setOpenInputBytes(nativeRef, openInputBytes);
        }

        public long totalReadBytes() {
            return native_totalReadBytes(nativeRef);
        }

        public void setTotalReadBytes(long totalReadBytes) {
            native_setTotalReadBytes(nativeRef, totalReadBytes);
        }

        public long scopeSizeKb() {
            return native_scopeSizeKb(nativeRef);
        }

        public void setScopeSizeKb(long scopeSizeKb) {
            native_setScopeSizeKb(nativeRef, scopeSizeKb);
        }

        public boolean isFullyCachedOnOpen() {
            return native_isFullyCachedOnOpen(nativeRef);
        }

        public void setIsFullyCachedOnOpen(boolean isFullyCachedOnOpen) {
            native_setIsFullyCachedOnOpen(nativeRef, isFullyCachedOnOpen);
        }

        public boolean isFirstScopeHitCache() {
            return native_isFirstScopeHitCache(nativeRef);
        }

        public void setIsFirstScopeHitCache(boolean isFirstScopeHitCache) {
            native_setIsFirstScopeHitCache(nativeRef, isFirstScopeHitCache);
        }

        public long httpResponseCode() {
            return native_httpResponseCode(nativeRef);
        }

        public void setHttpResponseCode(long httpResponseCode) {
            native_setHttpResponseCode(nativeRef, httpResponseCode);
        }

        public long totalCdnCostMs() {
            return native_totalCdnCostMs(nativeRef);
        }

        public void setTotalCdnCostMs(long totalCdnCostMs) {
            native_setTotalCdnCostMs(nativeRef, totalCdnCostMs);
        }

        public long totalCdnBytes() {
            return native_totalCdnBytes(nativeRef);
        }

        public void setTotalCdnBytes(long totalCdnBytes) {
            native_setTotalCdnBytes(nativeRef, totalCdnBytes);
        }

        public long readCnt() {
            return native_readCnt(nativeRef);
        }

        public void setReadCnt(long readCnt) {
            native_setReadCnt(nativeRef, readCnt);
        }

        public long seekCnt() {
            return native_seekCnt(nativeRef);
        }

        public void setSeekCnt(long seekCnt) {
            native_setSeekCnt(nativeRef, seekCnt);
        }

        public long totalReadCostMs() {
            return native_totalReadCostMs(nativeRef);
        }

        public void setTotalReadCostMs(long totalReadCostMs) {
            native_setTotalReadCostMs(nativeRef, totalReadCostMs);
        }

        public boolean hasAutoRetry() {
            return native_hasAutoRetry(nativeRef);
        }

        public void setHasAutoRetry(boolean hasAutoRetry) {
            native_setHasAutoRetry(nativeRef, hasAutoRetry);
        }

        public long reopenCnt() {
            return native_reopenCnt(nativeRef);
        }

        public void setReopenCnt(long reopenCnt) {
            native_setReopenCnt(nativeRef, reopenCnt);
        }

        public long stopReason() {
            return native_stopReason(nativeRef);
        }

        public void setStopReason(long stopReason) {
            native_setStopReason(nativeRef, stopReason);
        }

        public long readTimeoutMs() {
            return native_readTimeoutMs(nativeRef);
        }

        public void setReadTimeoutMs(long readTimeoutMs) {
            native_setReadTimeoutMs(nativeRef, readTimeoutMs);
        }

        public long conTimeoutMs() {
            return native_conTimeoutMs(nativeRef);
        }

        public void setConTimeoutMs(long conTimeoutMs) {
            native_setConTimeoutMs(nativeRef, conTimeoutMs);
        }

        public long autoRetryCnt() {
            return native_autoRetryCnt(nativeRef);
        }

        public void setAutoRetryCnt(long autoRetryCnt) {
            native_setAutoRetryCnt(nativeRef, autoRetryCnt);
        }

        public long errrCode() {
            return native_errrCode(nativeRef);
        }

        public void setErrrCode(long errrCode) {
            native_setErrrCode(nativeRef, errrCode);
        }
    }


    /**
     * The list of PrivateRendererStats is exposed only by index and size. No Java list is built,
     * so each element access is its own native call.
     */
    public static final class PrivateRenderDetailedStats extends ModelBase {
        public long nativeRef;

        /**
         * Same create-then-register order as the other no-argument constructors.
         */
        public PrivateRenderDetailedStats() {
            NativeObjectManager.register(this, nativeRef = native_create());
        }

        /**
         * Wraps an existing handle; as elsewhere, nothing checks it before register.
         */
        public PrivateRenderDetailedStats(long nativeRef) {
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public final native long native_create();
        /**
         * Returns an element object that native code builds.
         */
        public static native com.kwai.video.editorsdk2.model.nano.EditorSdk2.PrivateRendererStats native_renderStats_getItem(long nativeRef, int index);

        public static native int native_renderStats_size(long nativeRef);


        public static native void native_clear(long nativeRef);

        public static native PrivateRenderDetailedStats native_clone(long nativeRef);

        public static native void native_destroy(long nativeRef);


        /**
         * As in the other classes, the copy comes only from native_clone, without super.clone().
         */
        @Override
        public com.kwai.video.editorsdk2.model.nano.EditorSdk2.PrivateRenderDetailedStats clone() {
            return native_clone(nativeRef);
        }

        public void clear() {
            native_clear(nativeRef);
        }

        /**
         * The index is not checked here. Use renderStatsSize() as the bound when iterating.
         */
        public com.kwai.video.editorsdk2.model.nano.EditorSdk2.PrivateRendererStats renderStats(int index) {
            return native_renderStats_getItem(nativeRef, index);
        }

        /**
         * The size is read from native code on every call; nothing is cached on the Java side.
         */
        public int renderStatsSize() {
            return native_renderStats_size(nativeRef);
        }
    }


    /**
     * Per-renderer statistics. Most fields are read-only from Java. Only the window size,
     * firstFrameCreateProgramCostMs, the three multi-thread flags, projectUseAlgoRenderOpt and
     * renderUmlGraph have setters.
     */
    public static final class PrivateRendererStats extends ModelBase {
        public long nativeRef;

        /**
         * Same create-then-register order as the other no-argument constructors.
         */
        public PrivateRendererStats() {
            NativeObjectManager.register(this, nativeRef = native_create());
        }

        /**
         * Wraps an existing handle unchecked, like the other classes.
         */
        public PrivateRendererStats(long nativeRef) {
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public final native long native_create();
        public static native int native_windowWidth(long nativeRef);

        public static native void native_setWindowWidth(long nativeRef, int windowWidth);

        public static native int native_windowHeight(long nativeRef);

        public static native void native_setWindowHeight(long nativeRef, int windowHeight);

        public static native int native_waitingCount(long nativeRef);

        public static native double native_waitingDurationMs(long nativeRef);

        public static native double native_totalAverageMs(long nativeRef);

        public static native boolean native_timelineHasLyric(long nativeRef);

        public static native double native_statsDurationMs(long nativeRef);

        /**
         * String results are passed through unchanged, including null if native code returns one.
         */
        public static native String native_rgBackendName(long nativeRef);

        public static native double native_firstFrameRenderMs(long nativeRef);

        public static native int native_firstLoadProjectCostMs(long nativeRef);

        public static native double native_firstFrameCreateProgramCostMs(long nativeRef);

        public static native void native_setFirstFrameCreateProgramCostMs(long nativeRef, double firstFrameCreateProgramCostMs);

        public static native boolean native_glFenceSyncEnabled(long nativeRef);

        public static native boolean native_enableMultiThread(long nativeRef);

        public static native void native_setEnableMultiThread(long nativeRef, boolean enableMultiThread);

        public static native boolean native_enableMultiThreadFence(long nativeRef);

        public static native void native_setEnableMultiThreadFence(long nativeRef, boolean enableMultiThreadFence);

        public static native boolean native_enableMultiThreadScheduleOpt(long nativeRef);

        public static native void native_setEnableMultiThreadScheduleOpt(long nativeRef, boolean enableMultiThreadScheduleOpt);

        public static native int native_seekCacheHit(long nativeRef);

        public static native int native_seekCacheMiss(long nativeRef);

        public static native int native_ignoreAvsyncCount(long nativeRef);

        public static native int native_ignoreAvsyncDurationAvgMs(long nativeRef);

        public static native int native_ignoreAvsyncDurationMaxMs(long nativeRef);

        public static native double native_distinctFrameCountPerSec(long nativeRef);

        public static native int native_droppedFrameCount(long nativeRef);

        public static native boolean native_simpleRender(long nativeRef);

        /**
         * The PrivatePerfData results are objects that native code builds. This class does not
         * cache them, so each getter call is a fresh native call.
         */
        public static native com.kwai.video.editorsdk2.model.nano.EditorSdk2.PrivatePerfData native_editorRgBuildCost(long nativeRef);

        public static native com.kwai.video.editorsdk2.model.nano.EditorSdk2.PrivatePerfData native_ae2CompositionCost(long nativeRef);

        public static native String native_ae2CompBridgeTag(long nativeRef);

        public static native com.kwai.video.editorsdk2.model.nano.EditorSdk2.PrivatePerfData native_ae2EffectCost(long nativeRef);

        public static native String native_ae2EffectBridgeTag(long nativeRef);

        public static native com.kwai.video.editorsdk2.model.nano.EditorSdk2.PrivatePerfData native_mvCost(long nativeRef);

        public static native boolean native_projectUseAlgoRenderOpt(long nativeRef);

        public static native void native_setProjectUseAlgoRenderOpt(long nativeRef, boolean projectUseAlgoRenderOpt);

        public static native boolean native_projectHasWesterosParam(long nativeRef);

        public static native boolean native_projectHasWesterosFaceMagicParam(long nativeRef);

        public static native boolean native_projectHasWesterosBeautyFilterParam(long nativeRef);

        public static native boolean native_projectHasWesterosBodySlimmingParam(long nativeRef);

        public static native boolean native_projectHasWesterosMakeUpParam(long nativeRef);

        public static native boolean native_projectHasVeSharpenFilter(long nativeRef);

        public static native int native_veSharpenFilterDevicePerformance(long nativeRef);

        public static native boolean native_renderUseAe(long nativeRef);

        public static native boolean native_timelineContainNestedStack(long nativeRef);

        public static native int native_renderWidth(long nativeRef);

        public static native int native_renderHeight(long nativeRef);

        public static native String native_projectType(long nativeRef);

        public static native String native_renderUmlGraph(long nativeRef);

        /**
         * The string is handed over as given, null included; no Java-side check happens first.
         */
        public static native void native_setRenderUmlGraph(long nativeRef, String renderUmlGraph);

        public static native double native_percentile5(long nativeRef);

        public static native double native_percentile50(long nativeRef);

        public static native double native_percentile95(long nativeRef);

        public static native int native_renderModuleFlags(long nativeRef);

        public static native String native_cutoutType(long nativeRef);

        public static native int native_maxLoadProjectCostMs(long nativeRef);

        public static native int native_renderFrameCount(long nativeRef);

        public static native com.kwai.video.editorsdk2.model.nano.EditorSdk2.PrivatePerfData native_westerosFilterCost(long nativeRef);


        public static native void native_clear(long nativeRef);

        public static native PrivateRendererStats native_clone(long nativeRef);

        public static native void native_destroy(long nativeRef);


        /**
         * The copy comes only from native_clone, without super.clone().
         */
        @Override
        public com.kwai.video.editorsdk2.model.nano.EditorSdk2.PrivateRendererStats clone() {
            return native_clone(nativeRef);
        }

        /**
         * nativeRef stays the same after the native object is cleared.
         */
        public void clear() {
            native_clear(nativeRef);
        }

        /**
         * Width and height are int here, while the network stats use long throughout. Values are
         * carried across JNI in these declared types.
         */
        public int windowWidth() {
            return native_windowWidth(nativeRef);
        }

        public void setWindowWidth(int windowWidth) {
            native_setWindowWidth(nativeRef, windowWidth);
        }

        public int windowHeight() {
            return native_windowHeight(nativeRef);
        }

        public void setWindowHeight(int windowHeight) {
            native_setWindowHeight(nativeRef, windowHeight);
        }

        public int waitingCount() {
            return native_waitingCount(nativeRef);
        }

        public double waitingDurationMs() {
            return native_waitingDurationMs(nativeRef);
        }

        public double totalAverageMs() {
            return native_totalAverageMs(nativeRef);
        }

        public boolean timelineHasLyric() {
            return native_timelineHasLyric(nativeRef);
        }

        public double statsDurationMs() {
            return native_statsDurationMs(nativeRef);
        }

        public String rgBackendName() {
            return native_rgBackendName(nativeRef);
        }

        public double firstFrameRenderMs() {
            return native_firstFrameRenderMs(nativeRef);
        }

        public int firstLoadProjectCostMs() {
            return native_firstLoadProjectCostMs(nativeRef);
        }

        public double firstFrameCreateProgramCostMs() {
            return native_firstFrameCreateProgramCostMs(nativeRef);
        }

        public void setFirstFrameCreateProgramCostMs(double firstFrameCreateProgramCostMs) {
            native_setFirstFrameCreateProgramCostMs(nativeRef, firstFrameCreateProgramCostMs);
        }

        public boolean glFenceSyncEnabled() {
            return native_glFenceSyncEnabled(nativeRef);
        }

        public boolean enableMultiThread() {
            return native_enableMultiThread(nativeRef);
        }

        public void setEnableMultiThread(boolean enableMultiThread) {
            native_setEnableMultiThread(nativeRef, enableMultiThread);
        }

        public boolean enableMultiThreadFence() {
            return native_enableMultiThreadFence(nativeRef);
        }

        public void setEnableMultiThreadFence(boolean enableMultiThreadFence) {
            native_setEnableMultiThreadFence(nativeRef, enableMultiThreadFence);
        }

        public boolean enableMultiThreadScheduleOpt() {
            return native_enableMultiThreadScheduleOpt(nativeRef);
        }

        public void setEnableMultiThreadScheduleOpt(boolean enableMultiThreadScheduleOpt) {
            native_setEnableMultiThreadScheduleOpt(nativeRef, enableMultiThreadScheduleOpt);
        }

        public int seekCacheHit() {
            return native_seekCacheHit(nativeRef);
        }

        public int seekCacheMiss() {
            return native_seekCacheMiss(nativeRef);
        }

        public int ignoreAvsyncCount() {
            return native_ignoreAvsyncCount(nativeRef);
        }

        public int ignoreAvsyncDurationAvgMs() {
            return native_ignoreAvsyncDurationAvgMs(nativeRef);
        }

        public int ignoreAvsyncDurationMaxMs() {
            return native_ignoreAvsyncDurationMaxMs(nativeRef);
        }

        public double distinctFrameCountPerSec() {
            return native_distinctFrameCountPerSec(nativeRef);
        }

        public int droppedFrameCount() {
            return native_droppedFrameCount(nativeRef);
        }

        public boolean simpleRender() {
            return native_simpleRender(nativeRef);
        }

        /**
         * Each call returns whatever object native code provides for this field. Holding on to one
         * result does not keep it in step with later native changes unless native code shares the
         * object.
         */
        public com.kwai.video.editorsdk2.model.nano.EditorSdk2.PrivatePerfData editorRgBuildCost() {
            return native_editorRgBuildCost(nativeRef);
        }

        public com.kwai.video.editorsdk2.model.nano.EditorSdk2.PrivatePerfData ae2CompositionCost() {
            return native_ae2CompositionCost(nativeRef);
        }

        public String ae2CompBridgeTag() {
            return native_ae2CompBridgeTag(nativeRef);
        }

        public com.kwai.video.editorsdk2.model.nano.EditorSdk2.PrivatePerfData ae2EffectCost() {
            return native_ae2EffectCost(nativeRef);
        }

        public String ae2EffectBridgeTag() {
            return native_ae2EffectBridgeTag(nativeRef);
        }

        public com.kwai.video.editorsdk2.model.nano.EditorSdk2.PrivatePerfData mvCost() {
            return native_mvCost(nativeRef);
        }

        public boolean projectUseAlgoRenderOpt() {
            return native_projectUseAlgoRenderOpt(nativeRef);
        }

        public void setProjectUseAlgoRenderOpt(boolean projectUseAlgoRenderOpt) {
            native_setProjectUseAlgoRenderOpt(nativeRef, projectUseAlgoRenderOpt);
        }

        public boolean projectHasWesterosParam() {
            return native_projectHasWesterosParam(nativeRef);
        }

        public boolean projectHasWesterosFaceMagicParam() {
            return native_projectHasWesterosFaceMagicParam(nativeRef);
        }

        public boolean projectHasWesterosBeautyFilterParam() {
            return native_projectHasWesterosBeautyFilterParam(nativeRef);
        }

        public boolean projectHasWesterosBodySlimmingParam() {
            return native_projectHasWesterosBodySlimmingParam(nativeRef);
        }

        public boolean projectHasWesterosMakeUpParam() {
            return native_projectHasWesterosMakeUpParam(nativeRef);
        }

        public boolean projectHasVeSharpenFilter() {
            return native_projectHasVeSharpenFilter(nativeRef);
        }

        public int veSharpenFilterDevicePerformance() {
            return native_veSharpenFilterDevicePerformance(nativeRef);
        }

        public boolean renderUseAe() {
            return native_renderUseAe(nativeRef);
        }

        public boolean timelineContainNestedStack() {
            return native_timelineContainNestedStack(nativeRef);
        }

        public int renderWidth() {
            return native_renderWidth(nativeRef);
        }

        public int renderHeight() {
            return native_renderHeight(nativeRef);
        }

        public String projectType() {
            return native_projectType(nativeRef);
        }

        /**
         * Returns null unchanged if native code gives null.
         */
        public String renderUmlGraph() {
            return native_renderUmlGraph(nativeRef);
        }

        /**
         * The string goes to native code as given, null included.
         */
        public void setRenderUmlGraph(String renderUmlGraph) {
            native_setRenderUmlGraph(nativeRef, renderUmlGraph);
        }

        public double percentile5() {
            return native_percentile5(nativeRef);
        }

        public double percentile50() {
            return native_percentile50(nativeRef);
        }

        public double percentile95() {
            return native_percentile95(nativeRef);
        }

        public int renderModuleFlags() {
            return native_renderModuleFlags(nativeRef);
        }

        public String cutoutType() {
            return native_cutoutType(nativeRef);
        }

        public int maxLoadProjectCostMs() {
            return native_maxLoadProjectCostMs(nativeRef);
        }

        public int renderFrameCount() {
            return native_renderFrameCount(nativeRef);
        }

        public com.kwai.video.editorsdk2.model.nano.EditorSdk2.PrivatePerfData westerosFilterCost() {
            return native_westerosFilterCost(nativeRef);
        }
    }


    /**
     * Summary values, all read-only from Java: three percentile fields and an average, each a
     * double read on demand.
     */
    public static final class PrivatePerfData extends ModelBase {
        public long nativeRef;

        /**
         * Same create-then-register order as the other classes.
         */
        public PrivatePerfData() {
            NativeObjectManager.register(this, nativeRef = native_create());
        }

        /**
         * Wraps an existing handle; nothing checks it before register.
         */
        public PrivatePerfData(long nativeRef) {
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public final native long native_create();
        public static native double native_percentile5(long nativeRef);

        public static native double native_percentile50(long nativeRef);

        public static native double native_percentile95(long nativeRef);

        public static native double native_average(long nativeRef);


        public static native void native_clear(long nativeRef);

        public static native PrivatePerfData native_clone(long nativeRef);

        public static native void native_destroy(long nativeRef);


        /**
         * The copy comes only from native_clone, without super.clone().
         */
        @Override
        public com.kwai.video.editorsdk2.model.nano.EditorSdk2.PrivatePerfData clone() {
            return native_clone(nativeRef);
        }

        public void clear() {
            native_clear(nativeRef);
        }

        public double percentile5() {
            return native_percentile5(nativeRef);
        }

        public double percentile50() {
            return native_percentile50(nativeRef);
        }

        public double percentile95() {
            return native_percentile95(nativeRef);
        }

        public double average() {
            return native_average(nativeRef);
        }
    }


    /**
     * Holds only an average, read-only from Java. The handle, registration and clone rules are the
     * same as in the other classes.
     */
    public static final class PerfEntry extends ModelBase {
        public long nativeRef;

        /**
         * Same create-then-register order as the other classes.
         */
        public PerfEntry() {
            NativeObjectManager.register(this, nativeRef = native_create());
        }

        /**
         * Wraps an existing handle; nothing checks it before register.
         */
        public PerfEntry(long nativeRef) {
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public final native long native_create();
        public static native double native_average(long nativeRef);


        public static native void native_clear(long nativeRef);

        public static native PerfEntry native_clone(long nativeRef);

        public static native void native_destroy(long nativeRef);


        /**
         * The copy comes only from native_clone, without super.clone().
         */
        @Override
        public com.kwai.video.editorsdk2.model.nano.EditorSdk2.PerfEntry clone() {
            return native_clone(nativeRef);
        }

        public void clear() {
            native_clear(nativeRef);
        }

        public double average() {
            return native_average(nativeRef);
        }
    }


  final public static class RenderRange extends ModelBase {

    /**
     * All calls go through this handle. It is registered with NativeObjectManager at construction,
     * so it must keep pointing at the handle that was registered.
     */
    public long nativeRef;

    public RenderRange() {
      // The handle must exist before it can be registered, so create comes first.
      nativeRef = native_create();
      NativeObjectManager.register(this, nativeRef);
    }

    public long assetId() {
      return native_assetId(nativeRef);
    }

    public void clear() {
      native_clear(nativeRef);
    }

    /**
     * No check is made here that startFrame() <= endFrame(); both values come straight from native
     * code.
     */
    public int endFrame() {
      return native_endFrame(nativeRef);
    }

    public int startFrame() {
      return native_startFrame(nativeRef);
    }

    /**
     * The copy is produced entirely by native code; this wrapper copies no Java fields of its own.
     */
    @Override
    public RenderRange clone() {
      return native_clone(nativeRef);
    }

    /**
     * Wraps a handle that already exists instead of creating one, and registers this wrapper for
     * it. Every native_clone result is built this way on the native side.
     */
    public RenderRange(long nativeRef) {
      this.nativeRef = nativeRef; NativeObjectManager.register(this, nativeRef);
    }

    public static native long native_assetId(long ref);
    public static native void native_clear(long ref);
    public static native RenderRange native_clone(long ref);
    public static native void native_destroy(long ref);
    public static native int native_endFrame(long ref);
    public static native int native_startFrame(long ref);
    /**
     * Unlike the static natives, this one is an instance method, so the native side also receives
     * the Java object being constructed.
     */
    public final native long native_create();
  }


  final public static class SoLibraryReadyStatusMap extends ModelBase {

    public long nativeRef;

    public SoLibraryReadyStatusMap() {
      nativeRef = native_create();
      NativeObjectManager.register(this, nativeRef);
    }

    public void clear() {
      native_clear(nativeRef);
    }

    public void setSoLibraryReadyStatusMap(ImmutableMap<String, Integer> map) {
      // A null map throws NullPointerException here, before native code is reached.
      native_setSoLibraryReadyStatusMap(nativeRef, map.getMap());
    }

    public ImmutableMap<String, Integer> soLibraryReadyStatusMap() {
      // Builds a new ImmutableMap around the map that native code returns, on every call.
      return new ImmutableMap<>(native_soLibraryReadyStatusMap(nativeRef));
    }

    public boolean soLibraryReadyStatusMapContains(String key) {
      return native_soLibraryReadyStatusMap_contains(nativeRef, key);
    }

    /**
     * An int cannot signal a missing key. Call soLibraryReadyStatusMapContains first when the key
     * may be absent.
     */
    public int soLibraryReadyStatusMapGet(String key) {
      return native_soLibraryReadyStatusMap_get(nativeRef, key);
    }

    @Override
    public SoLibraryReadyStatusMap clone() {
      return native_clone(nativeRef);
    }

    public SoLibraryReadyStatusMap(long nativeRef) {
      this.nativeRef = nativeRef; NativeObjectManager.register(this, nativeRef);
    }

    public static native void native_clear(long ref);
    public static native SoLibraryReadyStatusMap native_clone(long ref);
    public static native void native_destroy(long ref);
    public static native void native_setSoLibraryReadyStatusMap(long ref, Map<String, Integer> value);
    public static native Map<String, Integer> native_soLibraryReadyStatusMap(long ref);
    public static native boolean native_soLibraryReadyStatusMap_contains(long ref, String key);
    public static native int native_soLibraryReadyStatusMap_get(long ref, String key);
    public final native long native_create();
  }


  final public static class FastSeekOption extends ModelBase {

    public long nativeRef;

    public FastSeekOption() {
      nativeRef = native_create();
      NativeObjectManager.register(this, nativeRef);
    }

    public void clear() {
      native_clear(nativeRef);
    }

    @Override
    public FastSeekOption clone() {
      return native_clone(nativeRef);
    }

    public FastSeekOption(long nativeRef) {
      this.nativeRef = nativeRef; NativeObjectManager.register(this, nativeRef);
    }

    public static native void native_clear(long ref);
    public static native FastSeekOption native_clone(long ref);
    public static native void native_destroy(long ref);
    public final native long native_create();
  }


  final public static class PrivateProjectThumbnailOptions extends ModelBase {

    public long nativeRef;

    public PrivateProjectThumbnailOptions() {
      nativeRef = native_create();
      NativeObjectManager.register(this, nativeRef);
    }

    public void clear() {
      native_clear(nativeRef);
    }

    public boolean ignoreAeEffects() {
      return native_ignoreAeEffects(nativeRef);
    }

    public void setIgnoreAeEffects(boolean value) {
      native_setIgnoreAeEffects(nativeRef, value);
    }

    @Override
    public PrivateProjectThumbnailOptions clone() {
      return native_clone(nativeRef);
    }

    public PrivateProjectThumbnailOptions(long nativeRef) {
      this.nativeRef = nativeRef; NativeObjectManager.register(this, nativeRef);
    }

    public static native void native_clear(long ref);
    public static native PrivateProjectThumbnailOptions native_clone(long ref);
    public static native void native_destroy(long ref);
    public static native boolean native_ignoreAeEffects(long ref);
    public static native void native_setIgnoreAeEffects(long ref, boolean value);
    public final native long native_create();
  }


  /**
   * A whole edit as the preview player plays it. A new one is empty: setting it on a player and then
   * the old one again makes the player load the old one afresh.
   */
  final public static class VideoEditorProject extends ModelBase {
  }

  /**
   * The computed* values can only be read from here; no setter for them exists in this class.
   */
  final public static class VideoEditorProjectPrivate extends ModelBase {

    public long nativeRef;

    public VideoEditorProjectPrivate() {
      nativeRef = native_create();
      NativeObjectManager.register(this, nativeRef);
    }

    public void clear() {
      native_clear(nativeRef);
    }

    public double computedDuration() {
      return native_computedDuration(nativeRef);
    }

    public double computedFps() {
      return native_computedFps(nativeRef);
    }

    public int computedHeight() {
      return native_computedHeight(nativeRef);
    }

    public int computedWidth() {
      return native_computedWidth(nativeRef);
    }

    public double displayDuration() {
      return native_displayDuration(nativeRef);
    }

    /**
     * Writes displayDuration only. computedDuration is a separate value and is not changed by this
     * call.
     */
    public void setDisplayDuration(double value) {
      native_setDisplayDuration(nativeRef, value);
    }

    /**
     * This flag can be written but not read back through this class.
     */
    public void setIsSparkMv(boolean value) {
      native_setIsSparkMv(nativeRef, value);
    }

    @Override
    public VideoEditorProjectPrivate clone() {
      return native_clone(nativeRef);
    }

    public VideoEditorProjectPrivate(long nativeRef) {
      this.nativeRef = nativeRef; NativeObjectManager.register(this, nativeRef);
    }

    public static native void native_clear(long ref);
    public static native VideoEditorProjectPrivate native_clone(long ref);
    public static native double native_computedDuration(long ref);
    public static native double native_computedFps(long ref);
    public static native int native_computedHeight(long ref);
    public static native int native_computedWidth(long ref);
    public static native void native_destroy(long ref);
    public static native double native_displayDuration(long ref);
    public static native void native_setDisplayDuration(long ref, double value);
    public static native void native_setIsSparkMv(long ref, boolean value);
    public final native long native_create();
  }


  final public static class Mp4OverWriteDataInfo extends ModelBase {

    public long nativeRef;

    public Mp4OverWriteDataInfo() {
      nativeRef = native_create();
      NativeObjectManager.register(this, nativeRef);
    }

    public void clear() {
      native_clear(nativeRef);
    }

    /**
     * Held as long so offsets past 2,147,483,647 bytes (2 GiB - 1) can be represented.
     */
    public long offset() {
      return native_offset(nativeRef);
    }

    /**
     * Returns whatever array native code supplies; the wrapper keeps no copy of the bytes.
     */
    public byte[] overWriteData() {
      return native_overWriteData(nativeRef);
    }

    @Override
    public Mp4OverWriteDataInfo clone() {
      return native_clone(nativeRef);
    }

    public Mp4OverWriteDataInfo(long nativeRef) {
      this.nativeRef = nativeRef; NativeObjectManager.register(this, nativeRef);
    }

    public static native void native_clear(long ref);
    public static native Mp4OverWriteDataInfo native_clone(long ref);
    public static native void native_destroy(long ref);
    public static native long native_offset(long ref);
    public static native byte[] native_overWriteData(long ref);
    public final native long native_create();
  }


  final public static class EncodedByteStreamInfo extends ModelBase {

    public long nativeRef;

    public EncodedByteStreamInfo() {
      nativeRef = native_create();
      NativeObjectManager.register(this, nativeRef);
    }

    /**
     * Held as long so lengths past 2 GiB can be represented.
     */
    public long byteLength() {
      return native_byteLength(nativeRef);
    }

    public void clear() {
      native_clear(nativeRef);
    }

    public double encodedDuration() {
      return native_encodedDuration(nativeRef);
    }

    @Override
    public EncodedByteStreamInfo clone() {
      return native_clone(nativeRef);
    }

    public EncodedByteStreamInfo(long nativeRef) {
      this.nativeRef = nativeRef; NativeObjectManager.register(this, nativeRef);
    }

    public static native long native_byteLength(long ref);
    public static native void native_clear(long ref);
    public static native EncodedByteStreamInfo native_clone(long ref);
    public static native void native_destroy(long ref);
    public static native double native_encodedDuration(long ref);
    public final native long native_create();
  }


  final public static class EncodedSegmentInfo extends ModelBase {

    public long nativeRef;

    public EncodedSegmentInfo() {
      nativeRef = native_create();
      NativeObjectManager.register(this, nativeRef);
    }

    public double audioDuration() {
      return native_audioDuration(nativeRef);
    }

    public long byteLength() {
      return native_byteLength(nativeRef);
    }

    public void clear() {
      native_clear(nativeRef);
    }

    /**
     * Returned as long, so a 32-bit checksum such as 0xFFFFFFFF reads as 4294967295 instead of -1,
     * as it would in an int.
     */
    public long crc32() {
      return native_crc32(nativeRef);
    }

    public int deletedFragSize() {
      return native_deletedFragSize(nativeRef);
    }

    public boolean endOfGop() {
      return native_endOfGop(nativeRef);
    }

    public boolean fragEveryFrame() {
      return native_fragEveryFrame(nativeRef);
    }

    public int fragId() {
      return native_fragId(nativeRef);
    }

    public int gopFragIndex() {
      return native_gopFragIndex(nativeRef);
    }

    public int gopFragNum() {
      return native_gopFragNum(nativeRef);
    }

    public int gopId() {
      return native_gopId(nativeRef);
    }

    public boolean isKeyFrag() {
      return native_isKeyFrag(nativeRef);
    }

    public boolean isVideoSegment() {
      return native_isVideoSegment(nativeRef);
    }

    public boolean isWholeFileSegment() {
      return native_isWholeFileSegment(nativeRef);
    }

    public boolean refrag() {
      return native_refrag(nativeRef);
    }

    public double segmentDuration() {
      return native_segmentDuration(nativeRef);
    }

    /**
     * Held as long for the same reason as byteLength; startByte plus byteLength gives the end
     * offset of the segment.
     */
    public long startByte() {
      return native_startByte(nativeRef);
    }

    public double videoDuration() {
      return native_videoDuration(nativeRef);
    }

    @Override
    public EncodedSegmentInfo clone() {
      return native_clone(nativeRef);
    }

    public EncodedSegmentInfo(long nativeRef) {
      this.nativeRef = nativeRef; NativeObjectManager.register(this, nativeRef);
    }

    public static native double native_audioDuration(long ref);
    public static native long native_byteLength(long ref);
    public static native void native_clear(long ref);
    public static native EncodedSegmentInfo native_clone(long ref);
    public static native long native_crc32(long ref);
    public static native int native_deletedFragSize(long ref);
    public static native void native_destroy(long ref);
    public static native boolean native_endOfGop(long ref);
    public static native boolean native_fragEveryFrame(long ref);
    public static native int native_fragId(long ref);
    public static native int native_gopFragIndex(long ref);
    public static native int native_gopFragNum(long ref);
    public static native int native_gopId(long ref);
    public static native boolean native_isKeyFrag(long ref);
    public static native boolean native_isVideoSegment(long ref);
    public static native boolean native_isWholeFileSegment(long ref);
    public static native boolean native_refrag(long ref);
    public static native double native_segmentDuration(long ref);
    public static native long native_startByte(long ref);
    public static native double native_videoDuration(long ref);
    public final native long native_create();
  }


  /**
   * All three values can be both read and written, so Java code can change them on an instance
   * obtained from an ExportEvent.
   */
  final public static class EncodeLowDiskOptCallback extends ModelBase {

    public long nativeRef;

    public EncodeLowDiskOptCallback() {
      nativeRef = native_create();
      NativeObjectManager.register(this, nativeRef);
    }

    public void clear() {
      native_clear(nativeRef);
    }

    public boolean isTurnMp4WholeUpload() {
      return native_isTurnMp4WholeUpload(nativeRef);
    }

    public int lowDiskEncodeDownGrade() {
      return native_lowDiskEncodeDownGrade(nativeRef);
    }

    public void setIsTurnMp4WholeUpload(boolean value) {
      native_setIsTurnMp4WholeUpload(nativeRef, value);
    }

    public void setLowDiskEncodeDownGrade(int value) {
      native_setLowDiskEncodeDownGrade(nativeRef, value);
    }

    public void setSkipTranscodeNoCopy(boolean value) {
      native_setSkipTranscodeNoCopy(nativeRef, value);
    }

    public boolean skipTranscodeNoCopy() {
      return native_skipTranscodeNoCopy(nativeRef);
    }

    @Override
    public EncodeLowDiskOptCallback clone() {
      return native_clone(nativeRef);
    }

    public EncodeLowDiskOptCallback(long nativeRef) {
      this.nativeRef = nativeRef; NativeObjectManager.register(this, nativeRef);
    }

    public static native void native_clear(long ref);
    public static native EncodeLowDiskOptCallback native_clone(long ref);
    public static native void native_destroy(long ref);
    public static native boolean native_isTurnMp4WholeUpload(long ref);
    public static native int native_lowDiskEncodeDownGrade(long ref);
    public static native void native_setIsTurnMp4WholeUpload(long ref, boolean value);
    public static native void native_setLowDiskEncodeDownGrade(long ref, int value);
    public static native void native_setSkipTranscodeNoCopy(long ref, boolean value);
    public static native boolean native_skipTranscodeNoCopy(long ref);
    public final native long native_create();
  }


  /**
   * Carries export state. Most fields can only be read, but sizes, runFlag, the input length and
   * the skip-transcode fields can also be set from Java.
   */
  final public static class ExportEvent extends ModelBase {

    public long nativeRef;

    public ExportEvent() {
      nativeRef = native_create();
      NativeObjectManager.register(this, nativeRef);
    }

    /**
     * Nested values come back as wrapper objects built by native code, each registered through its
     * handle constructor.
     */
    public EncodedByteStreamInfo byteStreamInfo() {
      return native_byteStreamInfo(nativeRef);
    }

    public void clear() {
      native_clear(nativeRef);
    }

    public EncodeLowDiskOptCallback encodeLowDiskOptCallback() {
      return native_encodeLowDiskOptCallback(nativeRef);
    }

    public int eventType() {
      return native_eventType(nativeRef);
    }

    public int exportHeight() {
      return native_exportHeight(nativeRef);
    }

    public int exportWidth() {
      return native_exportWidth(nativeRef);
    }

    public long inputTotalFileLength() {
      return native_inputTotalFileLength(nativeRef);
    }

    /**
     * No setter exists for this flag in this class; it is separate from the skipTranscode* values
     * set below.
     */
    public boolean isTranscodeSkipped() {
      return native_isTranscodeSkipped(nativeRef);
    }

    /**
     * A plain int handed over from native code; this wrapper neither opens nor closes it.
     */
    public int linuxFileDescriptor() {
      return native_linuxFileDescriptor(nativeRef);
    }

    public String mp4FilePath() {
      return native_mp4FilePath(nativeRef);
    }

    public Mp4OverWriteDataInfo mp4OverWriteDataInfo() {
      return native_mp4OverWriteDataInfo(nativeRef);
    }

    public double percent() {
      return native_percent(nativeRef);
    }

    public ExportPipelineTempFilesState pipelineTempFilesState() {
      return native_pipelineTempFilesState(nativeRef);
    }

    public double psnr() {
      return native_psnr(nativeRef);
    }

    public ImmutableArray<RenderRange> renderRanges() {
      // Native code returns an ArrayList, and it is wrapped with the element class. A new
      // ImmutableArray is built on every call.
      return new ImmutableArray<>(native_renderRanges(nativeRef), RenderRange.class);
    }

    public int runFlag() {
      return native_runFlag(nativeRef);
    }

    public EncodedSegmentInfo segmentInfo() {
      return native_segmentInfo(nativeRef);
    }

    public void setEncodeLowDiskOptCallback(EncodeLowDiskOptCallback callback) {
      // Passes the callback object itself, not its nativeRef, so native code reads the handle from
      // the object.
      native_setEncodeLowDiskOptCallback(nativeRef, callback);
    }

    public void setExportHeight(int value) {
      native_setExportHeight(nativeRef, value);
    }

    public void setExportWidth(int value) {
      native_setExportWidth(nativeRef, value);
    }

    public void setInputTotalFileLength(long value) {
      native_setInputTotalFileLength(nativeRef, value);
    }

    /**
     * Shares its value with runFlag(); a later read returns what was last set, unless native code
     * changes it in between.
     */
    public void setRunFlag(int value) {
      native_setRunFlag(nativeRef, value);
    }

    public void setSkipTranscodeReason(int value) {
      native_setSkipTranscodeReason(nativeRef, value);
    }

    public void setSkipTranscodeReasonMsg(String value) {
      native_setSkipTranscodeReasonMsg(nativeRef, value);
    }

    public void setSkipTranscodeResult(int value) {
      native_setSkipTranscodeResult(nativeRef, value);
    }

    public int skipTranscodeReason() {
      return native_skipTranscodeReason(nativeRef);
    }

    public String skipTranscodeReasonMsg() {
      return native_skipTranscodeReasonMsg(nativeRef);
    }

    public int skipTranscodeResult() {
      return native_skipTranscodeResult(nativeRef);
    }

    public double videoPlaybackSec() {
      return native_videoPlaybackSec(nativeRef);
    }

    @Override
    public ExportEvent clone() {
      return native_clone(nativeRef);
    }

    public ExportEvent(long nativeRef) {
      this.nativeRef = nativeRef; NativeObjectManager.register(this, nativeRef);
    }

    public static native EncodedByteStreamInfo native_byteStreamInfo(long ref);
    public static native void native_clear(long ref);
    public static native ExportEvent native_clone(long ref);
    public static native void native_destroy(long ref);
    public static native EncodeLowDiskOptCallback native_encodeLowDiskOptCallback(long ref);
    public static native int native_eventType(long ref);
    public static native int native_exportHeight(long ref);
    public static native int native_exportWidth(long ref);
    public static native long native_inputTotalFileLength(long ref);
    public static native boolean native_isTranscodeSkipped(long ref);
    public static native int native_linuxFileDescriptor(long ref);
    public static native String native_mp4FilePath(long ref);
    public static native Mp4OverWriteDataInfo native_mp4OverWriteDataInfo(long ref);
    public static native double native_percent(long ref);
    public static native ExportPipelineTempFilesState native_pipelineTempFilesState(long ref);
    public static native double native_psnr(long ref);
    public static native ArrayList<RenderRange> native_renderRanges(long ref);
    public static native int native_runFlag(long ref);
    public static native EncodedSegmentInfo native_segmentInfo(long ref);
    public static native void native_setEncodeLowDiskOptCallback(long ref, EncodeLowDiskOptCallback value);
    public static native void native_setExportHeight(long ref, int value);
    public static native void native_setExportWidth(long ref, int value);
    public static native void native_setInputTotalFileLength(long ref, long value);
    public static native void native_setRunFlag(long ref, int value);
    public static native void native_setSkipTranscodeReason(long ref, int value);
    public static native void native_setSkipTranscodeReasonMsg(long ref, String value);
    public static native void native_setSkipTranscodeResult(long ref, int value);
    public static native int native_skipTranscodeReason(long ref);
    public static native String native_skipTranscodeReasonMsg(long ref);
    public static native int native_skipTranscodeResult(long ref);
    public static native double native_videoPlaybackSec(long ref);
    public final native long native_create();
  }


  /**
   * Reports which temporary export files and segments were found.
   */
  final public static class ExportPipelineTempFilesState extends ModelBase {

    public long nativeRef;

    public ExportPipelineTempFilesState() {
      nativeRef = native_create();
      NativeObjectManager.register(this, nativeRef);
    }

    public void clear() {
      native_clear(nativeRef);
    }

    public ImmutableArray<EncodedSegmentInfo> existSegmentsInfo() {
      // Fetches the full segment list from native code on each call. Use the size and index
      // accessors to read single items.
      return new ImmutableArray<>(native_existSegmentsInfo(nativeRef), EncodedSegmentInfo.class);
    }

    /**
     * Valid indexes for existSegmentsInfo(int) run from 0 to this value minus 1; for example, a
     * size of 3 allows indexes 0, 1 and 2.
     */
    public int existSegmentsInfoSize() {
      return native_existSegmentsInfo_size(nativeRef);
    }

    public boolean exportFileFound() {
      return native_exportFileFound(nativeRef);
    }

    public boolean exportFileValid() {
      return native_exportFileValid(nativeRef);
    }

    public boolean preprocessedAudioFound() {
      return native_preprocessedAudioFound(nativeRef);
    }

    public boolean preprocessedExportInfoFound() {
      return native_preprocessedExportInfoFound(nativeRef);
    }

    @Override
    public ExportPipelineTempFilesState clone() {
      return native_clone(nativeRef);
    }

    /**
     * Fetches one item from native code without building the whole list.
     */
    public EncodedSegmentInfo existSegmentsInfo(int index) {
      return native_existSegmentsInfo_getItem(nativeRef, index);
    }

    public ExportPipelineTempFilesState(long nativeRef) {
      this.nativeRef = nativeRef; NativeObjectManager.register(this, nativeRef);
    }

    public static native void native_clear(long ref);
    public static native ExportPipelineTempFilesState native_clone(long ref);
    public static native void native_destroy(long ref);
    public static native ArrayList<EncodedSegmentInfo> native_existSegmentsInfo(long ref);
    /**
     * The index is passed to native code unchanged; no range check is done on the Java side.
     */
    public static native EncodedSegmentInfo native_existSegmentsInfo_getItem(long ref, int index);
    public static native int native_existSegmentsInfo_size(long ref);
    public static native boolean native_exportFileFound(long ref);
    public static native boolean native_exportFileValid(long ref);
    public static native boolean native_preprocessedAudioFound(long ref);
    public static native boolean native_preprocessedExportInfoFound(long ref);
    public final native long native_create();
  }


  /**
   * Playback stats and options held in a native object. Java keeps nothing but the handle, so
   * every getter and setter here crosses into native code.
   */
  final public static class PreviewPlayerStats extends ModelBase {
    /**
     * NativeObjectManager receives this value at construction. Reassigning the field later does
     * not change that registration, so the object must keep the handle it was built with.
     */
    public long nativeRef;

    /**
     * This is the only instance-level native method in the class. The rest are static and take the
     * handle explicitly.
     */
    public final native long native_create();

    /**
     * Static and keyed only by the handle, so it can be called without a live Java instance of
     * this class.
     */
    public static native void native_destroy(final long nativeContext);

    /**
     * Allocates a fresh native object and registers the pair. Registration must follow creation so
     * that NativeObjectManager receives the handle just returned.
     */
    public PreviewPlayerStats() {
      nativeRef = native_create();
      NativeObjectManager.register(this, nativeRef);
    }

    /**
     * Wraps a native object that already exists instead of creating one. It is registered the same
     * way as a new one. The handle is not checked here, so whatever value is passed in is used as
     * is.
     */
    public PreviewPlayerStats(final long nativeRef) {
      this.nativeRef = nativeRef;
      NativeObjectManager.register(this, nativeRef);
    }

    public static native void native_clear(long nativeContext);

    /**
     * Resets the native object in place. nativeRef keeps the same handle, so other references to
     * this wrapper see the cleared state.
     */
    public void clear() {
      native_clear(nativeRef);
    }

    public static native PreviewPlayerStats native_clone(long nativeContext);

    /**
     * The copy is built natively and returned as a separate wrapper. Object.clone is not involved,
     * and fields of this Java object are never copied directly.
     */
    @Override
    public PreviewPlayerStats clone() {
      return native_clone(nativeRef);
    }

    public static native String native_decoderType(long nativeContext);

    /**
     * Getters read from the native object on every call and cache nothing in Java. Two calls can
     * therefore return different values if native code changes the object in between.
     */
    public String decoderType() {
      return native_decoderType(nativeRef);
    }

    public static native boolean native_enableCgeProgramCache(long nativeContext);

    public boolean enableCgeProgramCache() {
      return native_enableCgeProgramCache(nativeRef);
    }

    public static native boolean native_enableDynamicPartialUpdateProject(long nativeContext);

    public boolean enableDynamicPartialUpdateProject() {
      return native_enableDynamicPartialUpdateProject(nativeRef);
    }

    public static native boolean native_enableEffectParserOpt(long nativeContext);

    public boolean enableEffectParserOpt() {
      return native_enableEffectParserOpt(nativeRef);
    }

    public static native boolean native_enableMergeWesterosGraph(long nativeContext);

    public boolean enableMergeWesterosGraph() {
      return native_enableMergeWesterosGraph(nativeRef);
    }

    public static native boolean native_enableUpdateProjectPerfOpt(long nativeContext);

    public boolean enableUpdateProjectPerfOpt() {
      return native_enableUpdateProjectPerfOpt(nativeRef);
    }

    public static native boolean native_enableWesterosTetris(long nativeContext);

    public boolean enableWesterosTetris() {
      return native_enableWesterosTetris(nativeRef);
    }

    /**
     * Like decoderType, lowMemoryMode and the process usage values, this flag can be set from Java
     * only through its paired setter. The getters without a setter are read-only from this side.
     */
    public static native boolean native_isServerAlbumOrignVideo(long nativeContext);

    public boolean isServerAlbumOrignVideo() {
      return native_isServerAlbumOrignVideo(nativeRef);
    }

    public static native boolean native_lowMemoryMode(long nativeContext);

    public boolean lowMemoryMode() {
      return native_lowMemoryMode(nativeRef);
    }

    public static native int native_maxVideoDecoderTrackCount(long nativeContext);

    public int maxVideoDecoderTrackCount() {
      return native_maxVideoDecoderTrackCount(nativeRef);
    }

    public static native int native_newPlayerMaxTrackCountOnDynamicMode(long nativeContext);

    public int newPlayerMaxTrackCountOnDynamicMode() {
      return native_newPlayerMaxTrackCountOnDynamicMode(nativeRef);
    }

    public static native int native_playbackMode(long nativeContext);

    /**
     * The playback mode is an int code that only native code interprets. No range is checked in
     * Java.
     */
    public int playbackMode() {
      return native_playbackMode(nativeRef);
    }

    public static native boolean native_previewEnableCgeCore(long nativeContext);

    public boolean previewEnableCgeCore() {
      return native_previewEnableCgeCore(nativeRef);
    }

    public static native boolean native_previewEnableTetris(long nativeContext);

    public boolean previewEnableTetris() {
      return native_previewEnableTetris(nativeRef);
    }

    public static native int native_previewLimitLongEdge(long nativeContext);

    public int previewLimitLongEdge() {
      return native_previewLimitLongEdge(nativeRef);
    }

    public static native int native_previewLimitShortEdge(long nativeContext);

    public int previewLimitShortEdge() {
      return native_previewLimitShortEdge(nativeRef);
    }

    public static native int native_previewSizeLimitation(long nativeContext);

    public int previewSizeLimitation() {
      return native_previewSizeLimitation(nativeRef);
    }

    public static native long native_processCpuAvgUsage(long nativeContext);

    /**
     * The value is returned as a long, so it is not truncated to int on the way out.
     */
    public long processCpuAvgUsage() {
      return native_processCpuAvgUsage(nativeRef);
    }

    public static native long native_processMemoryAvgSizeKb(long nativeContext);

    public long processMemoryAvgSizeKb() {
      return native_processMemoryAvgSizeKb(nativeRef);
    }

    public static native void native_setEnableCgeProgramCache(long nativeContext,
        boolean enableCgeProgramCache);

    /**
     * Setters write straight through to the native object. No validation or range check happens in
     * Java, and the value takes effect without any separate commit step.
     */
    public void setEnableCgeProgramCache(boolean enableCgeProgramCache) {
      native_setEnableCgeProgramCache(nativeRef, enableCgeProgramCache);
    }

    public static native void native_setEnableDynamicPartialUpdateProject(long nativeContext,
        boolean enableDynamicPartialUpdateProject);

    public void setEnableDynamicPartialUpdateProject(boolean enableDynamicPartialUpdateProject) {
      native_setEnableDynamicPartialUpdateProject(nativeRef, enableDynamicPartialUpdateProject);
    }

    public static native void native_setEnableEffectParserOpt(long nativeContext,
        boolean enableEffectParserOpt);

    public void setEnableEffectParserOpt(boolean enableEffectParserOpt) {
      native_setEnableEffectParserOpt(nativeRef, enableEffectParserOpt);
    }

    public static native void native_setEnableMergeWesterosGraph(long nativeContext,
        boolean enableMergeWesterosGraph);

    public void setEnableMergeWesterosGraph(boolean enableMergeWesterosGraph) {
      native_setEnableMergeWesterosGraph(nativeRef, enableMergeWesterosGraph);
    }

    public static native void native_setEnableUpdateProjectPerfOpt(long nativeContext,
        boolean enableUpdateProjectPerfOpt);

    public void setEnableUpdateProjectPerfOpt(boolean enableUpdateProjectPerfOpt) {
      native_setEnableUpdateProjectPerfOpt(nativeRef, enableUpdateProjectPerfOpt);
    }

    public static native void native_setEnableWesterosTetris(long nativeContext,
        boolean enableWesterosTetris);

    public void setEnableWesterosTetris(boolean enableWesterosTetris) {
      native_setEnableWesterosTetris(nativeRef, enableWesterosTetris);
    }

    public static native void native_setIsServerAlbumOrignVideo(long nativeContext,
        boolean isServerAlbumOrignVideo);

    public void setIsServerAlbumOrignVideo(boolean isServerAlbumOrignVideo) {
      native_setIsServerAlbumOrignVideo(nativeRef, isServerAlbumOrignVideo);
    }

    public static native void native_setMaxVideoDecoderTrackCount(long nativeContext,
        int maxVideoDecoderTrackCount);

    public void setMaxVideoDecoderTrackCount(int maxVideoDecoderTrackCount) {
      native_setMaxVideoDecoderTrackCount(nativeRef, maxVideoDecoderTrackCount);
    }

    public static native void native_setNewPlayerMaxTrackCountOnDynamicMode(long nativeContext,
        int newPlayerMaxTrackCountOnDynamicMode);

    public void setNewPlayerMaxTrackCountOnDynamicMode(int newPlayerMaxTrackCountOnDynamicMode) {
      native_setNewPlayerMaxTrackCountOnDynamicMode(nativeRef, newPlayerMaxTrackCountOnDynamicMode);
    }

    public static native void native_setPlaybackMode(long nativeContext, int playbackMode);

    public void setPlaybackMode(int playbackMode) {
      native_setPlaybackMode(nativeRef, playbackMode);
    }

    public static native void native_setPreviewEnableCgeCore(long nativeContext,
        boolean previewEnableCgeCore);

    public void setPreviewEnableCgeCore(boolean previewEnableCgeCore) {
      native_setPreviewEnableCgeCore(nativeRef, previewEnableCgeCore);
    }

    public static native void native_setPreviewEnableTetris(long nativeContext,
        boolean previewEnableTetris);

    public void setPreviewEnableTetris(boolean previewEnableTetris) {
      native_setPreviewEnableTetris(nativeRef, previewEnableTetris);
    }

    public static native void native_setPreviewLimitLongEdge(long nativeContext,
        int previewLimitLongEdge);

    public void setPreviewLimitLongEdge(int previewLimitLongEdge) {
      native_setPreviewLimitLongEdge(nativeRef, previewLimitLongEdge);
    }

    public static native void native_setPreviewLimitShortEdge(long nativeContext,
        int previewLimitShortEdge);

    public void setPreviewLimitShortEdge(int previewLimitShortEdge) {
      native_setPreviewLimitShortEdge(nativeRef, previewLimitShortEdge);
    }

    /**
     * The SmartCover and timeline setters take a plain value parameter. Each one has a matching
     * getter further down with the same name minus the set prefix.
     */
    public static native void native_setSmartCoverAnalyzeCost(long nativeContext, double value);

    public void setSmartCoverAnalyzeCost(double value) {
      native_setSmartCoverAnalyzeCost(nativeRef, value);
    }

    public static native void native_setSmartCoverDumpCost(long nativeContext, double value);

    public void setSmartCoverDumpCost(double value) {
      native_setSmartCoverDumpCost(nativeRef, value);
    }

    public static native void native_setSmartCoverFinish(long nativeContext, boolean value);

    public void setSmartCoverFinish(boolean value) {
      native_setSmartCoverFinish(nativeRef, value);
    }

    public static native void native_setStackRenderStats(long nativeContext,
        PrivateRenderStageStats value);

    /**
     * Hands a Java wrapper to native code. The shown code does not tell whether native code keeps
     * a reference to the argument or copies its state, so later changes to the argument should not
     * be assumed to show up here.
     */
    public void setStackRenderStats(PrivateRenderStageStats value) {
      native_setStackRenderStats(nativeRef, value);
    }

    public static native void native_setTemplateSubType(long nativeContext, int value);

    public void setTemplateSubType(int value) {
      native_setTemplateSubType(nativeRef, value);
    }

    public static native void native_setTimelineCount(long nativeContext, int value);

    public void setTimelineCount(int value) {
      native_setTimelineCount(nativeRef, value);
    }

    public static native void native_setTimelineMutableFps(long nativeContext, float value);

    public void setTimelineMutableFps(float value) {
      native_setTimelineMutableFps(nativeRef, value);
    }

    public static native void native_setTimelineSingleFps(long nativeContext, float value);

    public void setTimelineSingleFps(float value) {
      native_setTimelineSingleFps(nativeRef, value);
    }

    public static native void native_setUseCvTextureCache(long nativeContext, int useCvTextureCache);

    /**
     * Typed as int even though it reads like a switch. The native side decides what each value
     * means.
     */
    public void setUseCvTextureCache(int useCvTextureCache) {
      native_setUseCvTextureCache(nativeRef, useCvTextureCache);
    }

    public static native void native_setWesterosTetrisThread(long nativeContext,
        boolean westerosTetrisThread);

    public void setWesterosTetrisThread(boolean westerosTetrisThread) {
      native_setWesterosTetrisThread(nativeRef, westerosTetrisThread);
    }

    public static native double native_smartCoverAnalyzeCost(long nativeContext);

    public double smartCoverAnalyzeCost() {
      return native_smartCoverAnalyzeCost(nativeRef);
    }

    public static native double native_smartCoverDumpCost(long nativeContext);

    public double smartCoverDumpCost() {
      return native_smartCoverDumpCost(nativeRef);
    }

    public static native boolean native_smartCoverFinish(long nativeContext);

    public boolean smartCoverFinish() {
      return native_smartCoverFinish(nativeRef);
    }

    public static native PrivateRenderStageStats native_stackRenderStats(long nativeContext);

    /**
     * The result is a wrapper produced by native code, not the object passed to
     * setStackRenderStats.
     */
    public PrivateRenderStageStats stackRenderStats() {
      return native_stackRenderStats(nativeRef);
    }

    public static native int native_templateSubType(long nativeContext);

    public int templateSubType() {
      return native_templateSubType(nativeRef);
    }

    public static native int native_timelineCount(long nativeContext);

    public int timelineCount() {
      return native_timelineCount(nativeRef);
    }

    public static native float native_timelineMutableFps(long nativeContext);

    public float timelineMutableFps() {
      return native_timelineMutableFps(nativeRef);
    }

    public static native float native_timelineSingleFps(long nativeContext);

    public float timelineSingleFps() {
      return native_timelineSingleFps(nativeRef);
    }

    public static native int native_useCvTextureCache(long nativeContext);

    public int useCvTextureCache() {
      return native_useCvTextureCache(nativeRef);
    }

    public static native boolean native_westerosTetrisThread(long nativeContext);

    public boolean westerosTetrisThread() {
      return native_westerosTetrisThread(nativeRef);
    }
  }


  /**
   * Per-stage render stats held natively, with the same ownership pattern as PreviewPlayerStats.
   * Times are whole milliseconds unless a name says otherwise.
   */
  final public static class PrivateRenderStageStats extends ModelBase {
    public long nativeRef;

    public final native long native_create();

    public static native void native_destroy(final long nativeContext);

    public PrivateRenderStageStats() {
      nativeRef = native_create();
      NativeObjectManager.register(this, nativeRef);
    }

    public PrivateRenderStageStats(final long nativeRef) {
      this.nativeRef = nativeRef;
      NativeObjectManager.register(this, nativeRef);
    }

    public static native int native_algorithmCostMs(long nativeContext);

    public int algorithmCostMs() {
      return native_algorithmCostMs(nativeRef);
    }

    public static native float native_avgFrameDelayCount(long nativeContext);

    /**
     * Averages come back as float, while the matching per-frame counts and times are ints.
     */
    public float avgFrameDelayCount() {
      return native_avgFrameDelayCount(nativeRef);
    }

    public static native float native_avgFrameMergeCount(long nativeContext);

    public float avgFrameMergeCount() {
      return native_avgFrameMergeCount(nativeRef);
    }

    public static native int native_avgFrameWaitMs(long nativeContext);

    public int avgFrameWaitMs() {
      return native_avgFrameWaitMs(nativeRef);
    }

    public static native void native_clear(long nativeContext);

    public void clear() {
      native_clear(nativeRef);
    }

    public static native PrivateRenderStageStats native_clone(long nativeContext);

    @Override
    public PrivateRenderStageStats clone() {
      return native_clone(nativeRef);
    }

    public static native int native_frameDelayMs(long nativeContext);

    public int frameDelayMs() {
      return native_frameDelayMs(nativeRef);
    }

    public static native int native_frameProcessCostMs(long nativeContext);

    public int frameProcessCostMs() {
      return native_frameProcessCostMs(nativeRef);
    }

    public static native double native_frameWaitSec(long nativeContext);

    /**
     * This value is in seconds as a double, while the other timings are integer milliseconds.
     * Comparing them needs a factor of 1000, for example 0.025 seconds equals 25 ms.
     */
    public double frameWaitSec() {
      return native_frameWaitSec(nativeRef);
    }

    public static native int native_gapNeedSdkRenderCount(long nativeContext);

    public int gapNeedSdkRenderCount() {
      return native_gapNeedSdkRenderCount(nativeRef);
    }

    public static native int native_renderCostMs(long nativeContext);

    public int renderCostMs() {
      return native_renderCostMs(nativeRef);
    }

    public static native int native_renderStageDepth(long nativeContext);

    /**
     * The depth is an int that only native code interprets. Java applies no bounds.
     */
    public int renderStageDepth() {
      return native_renderStageDepth(nativeRef);
    }

    public static native void native_setAlgorithmCostMs(long nativeContext, int algorithmCostMs);

    public void setAlgorithmCostMs(int algorithmCostMs) {
      native_setAlgorithmCostMs(nativeRef, algorithmCostMs);
    }

    public static native void native_setAvgFrameDelayCount(long nativeContext,
        float avgFrameDelayCount);

    public void setAvgFrameDelayCount(float avgFrameDelayCount) {
      native_setAvgFrameDelayCount(nativeRef, avgFrameDelayCount);
    }

    public static native void native_setAvgFrameMergeCount(long nativeContext,
        float avgFrameMergeCount);

    public void setAvgFrameMergeCount(float avgFrameMergeCount) {
      native_setAvgFrameMergeCount(nativeRef, avgFrameMergeCount);
    }

    public static native void native_setAvgFrameWaitMs(long nativeContext, int avgFrameWaitMs);

    public void setAvgFrameWaitMs(int avgFrameWaitMs) {
      native_setAvgFrameWaitMs(nativeRef, avgFrameWaitMs);
    }

    public static native void native_setFrameDelayMs(long nativeContext, int frameDelayMs);

    public void setFrameDelayMs(int frameDelayMs) {
      native_setFrameDelayMs(nativeRef, frameDelayMs);
    }

    public static native void native_setFrameProcessCostMs(long nativeContext,
        int frameProcessCostMs);

    public void setFrameProcessCostMs(int frameProcessCostMs) {
      native_setFrameProcessCostMs(nativeRef, frameProcessCostMs);
    }

    public static native void native_setFrameWaitSec(long nativeContext, double frameWaitSec);

    public void setFrameWaitSec(double frameWaitSec) {
      native_setFrameWaitSec(nativeRef, frameWaitSec);
    }

    public static native void native_setGapNeedSdkRenderCount(long nativeContext,
        int gapNeedSdkRenderCount);

    public void setGapNeedSdkRenderCount(int gapNeedSdkRenderCount) {
      native_setGapNeedSdkRenderCount(nativeRef, gapNeedSdkRenderCount);
    }

    public static native void native_setRenderCostMs(long nativeContext, int renderCostMs);

    public void setRenderCostMs(int renderCostMs) {
      native_setRenderCostMs(nativeRef, renderCostMs);
    }

    public static native void native_setRenderStageDepth(long nativeContext, int renderStageDepth);

    public void setRenderStageDepth(int renderStageDepth) {
      native_setRenderStageDepth(nativeRef, renderStageDepth);
    }

    public static native void native_setStackNeedSdkRenderCount(long nativeContext,
        int stackNeedSdkRenderCount);

    public void setStackNeedSdkRenderCount(int stackNeedSdkRenderCount) {
      native_setStackNeedSdkRenderCount(nativeRef, stackNeedSdkRenderCount);
    }

    public static native void native_setStackRenderStrategy(long nativeContext,
        String stackRenderStrategy);

    /**
     * The string is handed to native code unchanged, with no null or empty check in Java.
     */
    public void setStackRenderStrategy(String stackRenderStrategy) {
      native_setStackRenderStrategy(nativeRef, stackRenderStrategy);
    }

    public static native void native_setTextNeedCutoutCount(long nativeContext,
        int textNeedCutoutCount);

    public void setTextNeedCutoutCount(int textNeedCutoutCount) {
      native_setTextNeedCutoutCount(nativeRef, textNeedCutoutCount);
    }

    public static native int native_stackNeedSdkRenderCount(long nativeContext);

    public int stackNeedSdkRenderCount() {
      return native_stackNeedSdkRenderCount(nativeRef);
    }

    public static native String native_stackRenderStrategy(long nativeContext);

    public String stackRenderStrategy() {
      return native_stackRenderStrategy(nativeRef);
    }

    public static native int native_textNeedCutoutCount(long nativeContext);

    public int textNeedCutoutCount() {
      return native_textNeedCutoutCount(nativeRef);
    }
  }


  /**
   * A read-only view of a native list of seek stats. Java can clear or clone it but cannot add or
   * replace items.
   */
  final public static class PrivatePlayerSeekDetailedStats extends ModelBase {
    public long nativeRef;

    public final native long native_create();

    public static native void native_destroy(final long nativeContext);

    public PrivatePlayerSeekDetailedStats() {
      nativeRef = native_create();
      NativeObjectManager.register(this, nativeRef);
    }

    public PrivatePlayerSeekDetailedStats(final long nativeRef) {
      this.nativeRef = nativeRef;
      NativeObjectManager.register(this, nativeRef);
    }

    public static native void native_clear(long nativeContext);

    public void clear() {
      native_clear(nativeRef);
    }

    public static native PrivatePlayerSeekDetailedStats native_clone(long nativeContext);

    @Override
    public PrivatePlayerSeekDetailedStats clone() {
      return native_clone(nativeRef);
    }

    public static native PrivatePlayerSeekStats native_seekStats_getItem(long nativeContext,
        int index);

    /**
     * No bounds check is made in Java. Callers should keep index within 0 to seekStatsSize() - 1,
     * reading the size first since the list is native and can change between calls.
     */
    public PrivatePlayerSeekStats seekStats(int index) {
      return native_seekStats_getItem(nativeRef, index);
    }

    public static native int native_seekStats_size(long nativeContext);

    /**
     * The size is read live from native code on each call. Cache it only across calls that cannot
     * change the list.
     */
    public int seekStatsSize() {
      return native_seekStats_size(nativeRef);
    }
  }


  /**
   * Stats for one seek. Java exposes only getters and clear, so values are filled in natively.
   */
  final public static class PrivatePlayerSeekStats extends ModelBase {
    public long nativeRef;

    public final native long native_create();

    public static native void native_destroy(final long nativeContext);

    public PrivatePlayerSeekStats() {
      nativeRef = native_create();
      NativeObjectManager.register(this, nativeRef);
    }

    public PrivatePlayerSeekStats(final long nativeRef) {
      this.nativeRef = nativeRef;
      NativeObjectManager.register(this, nativeRef);
    }

    public static native void native_clear(long nativeContext);

    public void clear() {
      native_clear(nativeRef);
    }

    public static native PrivatePlayerSeekStats native_clone(long nativeContext);

    @Override
    public PrivatePlayerSeekStats clone() {
      return native_clone(nativeRef);
    }

    public static native int native_expectNbFrames(long nativeContext);

    /**
     * Frame counts are plain ints reported by native code. Their relation to gotNbFrames is not
     * enforced here.
     */
    public int expectNbFrames() {
      return native_expectNbFrames(nativeRef);
    }

    public static native int native_gotNbFrames(long nativeContext);

    public int gotNbFrames() {
      return native_gotNbFrames(nativeRef);
    }

    public static native int native_renderNbTimes(long nativeContext);

    public int renderNbTimes() {
      return native_renderNbTimes(nativeRef);
    }

    public static native int native_seekDiretion(long nativeContext);

    /**
     * The direction is an int code interpreted natively, and Java does no mapping. The spelling is
     * part of the native method name, so renaming it would break the native binding.
     */
    public int seekDiretion() {
      return native_seekDiretion(nativeRef);
    }

    public static native int native_seekType(long nativeContext);

    /**
     * The seek type is an int code with the same handling as the direction.
     */
    public int seekType() {
      return native_seekType(nativeRef);
    }

    public static native TimeRange native_timeRange(long nativeContext);

    /**
     * Returns the native result directly. A fresh wrapper may be returned on each call, so compare
     * contents rather than references.
     */
    public TimeRange timeRange() {
      return native_timeRange(nativeRef);
    }

    public static native double native_timeUsed(long nativeContext);

    /**
     * The unit is not stated in the name, unlike the Ms and Sec fields elsewhere, so check the
     * native producer before converting it.
     */
    public double timeUsed() {
      return native_timeUsed(nativeRef);
    }
  }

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


  final class VideoColorProperties extends ModelBase {
    /**
     * Every accessor passes this field to native code and keeps no Java-side copy of the values,
     * so the field must keep naming the handle that was registered in the constructor.
     */
    public long nativeRef;

    /**
     * Wraps a handle that already exists instead of creating a new native object, and registers it
     * with the manager the same way the no-arg constructor does.
     */
    public VideoColorProperties(long nativeRef) {
      this.nativeRef = nativeRef;
      NativeObjectManager.register(this, nativeRef);
    }
    
    public VideoColorProperties() {
      super();
      // native_create is an instance method, so it runs only after super() returns. The handle is
      // stored in nativeRef before it is passed to register, so the field and the manager see the
      // same value.
      NativeObjectManager.register(this, this.nativeRef = native_create());
    }
    
    public static native int native_colorPrimaries(long ref);
    
    public static native int native_colorRange(long ref);
    
    public static native int native_colorSpace(long ref);
    
    public static native int native_colorTrc(long ref);
    
    public final native long native_create();
    
    public static native void native_destroy(long ref);
    
    public static native void native_setColorPrimaries(long ref, int value);
    
    /**
     * Resets the native object; later reads return whatever the native side holds after the reset.
     */
    public void clear() {
      native_clear(this.nativeRef);
    }
    
    public int colorPrimaries() {
      return native_colorPrimaries(this.nativeRef);
    }
    
    public int colorRange() {
      return native_colorRange(this.nativeRef);
    }
    
    public int colorSpace() {
      return native_colorSpace(this.nativeRef);
    }
    
    public int colorTrc() {
      return native_colorTrc(this.nativeRef);
    }
    
    /**
     * The copy is built by native_clone rather than Object.clone, so the returned wrapper holds
     * whatever handle the native side gives back.
     */
    @Override
    public VideoColorProperties clone() {
      return native_clone(this.nativeRef);
    }

    public static native void native_clear(long ref);

    public static native VideoColorProperties native_clone(long ref);

    /**
     * Colour primaries is the only property with a setter here. Range, space and transfer can only
     * be read through this wrapper.
     */
    public void setColorPrimaries(int colorPrimaries) {
      native_setColorPrimaries(this.nativeRef, colorPrimaries);
    }
    
  }

  
  final class Rational extends ModelBase {
    public long nativeRef;

    /**
     * Wraps an existing handle and registers it. No native object is created.
     */
    public Rational(long nativeRef) {
      this.nativeRef = nativeRef;
      NativeObjectManager.register(this, nativeRef);
    }
    
    public Rational() {
      super();
      NativeObjectManager.register(this, this.nativeRef = native_create());
    }
    
    public final native long native_create();

    public static native void native_clear(long ref);
    
    public static native Rational native_clone(long ref);
    
    public static native long native_den(long ref);
    
    public static native void native_destroy(long ref);
    
    public static native long native_num(long ref);
    
    public static native void native_setDen(long ref, long value);
    
    public static native void native_setNum(long ref, long value);
    
    public void clear() {
      native_clear(this.nativeRef);
    }
    
    public long den() {
      return native_den(this.nativeRef);
    }
    
    public long num() {
      return native_num(this.nativeRef);
    }
    
    /**
     * Any value, including zero, is passed through to native code unchanged, with no check in
     * Java.
     */
    public void setDen(long den) {
      native_setDen(this.nativeRef, den);
    }
    
    public void setNum(long num) {
      native_setNum(this.nativeRef, num);
    }
    
    @Override
    public Rational clone() {
      return native_clone(this.nativeRef);
    }
  }

  
  final class TimeRange extends ModelBase {
    public long nativeRef;

    public TimeRange(long nativeRef) {
      this.nativeRef = nativeRef;
      NativeObjectManager.register(this, nativeRef);
    }
    
    public TimeRange() {
      super();
      NativeObjectManager.register(this, this.nativeRef = native_create());
    }
    
    public final native long native_create();

    public static native void native_clear(long ref);
    
    public static native TimeRange native_clone(long ref);
    
    public static native void native_destroy(long ref);
    
    public static native double native_duration(long ref);
    
    public static native long native_id(long ref);
    
    public static native void native_setDuration(long ref, double value);
    
    public static native void native_setId(long ref, long value);
    
    public static native void native_setStart(long ref, double value);
    
    public static native double native_start(long ref);
    
    public void clear() {
      native_clear(this.nativeRef);
    }
    
    public double duration() {
      return native_duration(this.nativeRef);
    }
    
    public long id() {
      return native_id(this.nativeRef);
    }
    
    /**
     * Start and duration are set independently, and nothing here ties one to the other or rejects
     * negative values.
     */
    public void setDuration(double duration) {
      native_setDuration(this.nativeRef, duration);
    }
    
    public void setId(long id) {
      native_setId(this.nativeRef, id);
    }
    
    public void setStart(double start) {
      native_setStart(this.nativeRef, start);
    }
    
    public double start() {
      return native_start(this.nativeRef);
    }
    
    @Override
    public TimeRange clone() {
      return native_clone(this.nativeRef);
    }
  }
}
