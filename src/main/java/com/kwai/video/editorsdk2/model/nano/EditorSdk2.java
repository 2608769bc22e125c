package com.kwai.video.editorsdk2.model.nano;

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
}
