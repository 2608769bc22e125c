/*
 * Lists the image pipeline's result codes with short messages, grouped by negative ranges. 0 means
 * success and small negatives cover cancels and discarded prefetches. Blocks of ten thousand
 * follow for address, prefetch and cookie, network, local file, decode, post-process and draw
 * errors. A static block files most codes into per-stage maps from code to message and marks the
 * catch-all codes in a set, and static getters hand out these shared collections. Codes that are
 * in no map, such as the cancel codes, can be reached only through their constants.
 */
package com.velbeno.image.metrics;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public enum ErrorCodeEnum {

    /**
     * ------------------------------ 通用错误 ----------------------------------
     */

    // 本来不是错误，但作为多模块共同的参考常量
    SUCCESS(0, ""),

    // 上层业务方主动取消
    CANCELED_BY_USER(-1, "canceled by user"),

    // 非上层业务方发起的取消
    CANCELED_BY_OTHERS(-2, "canceled unexpectedly"),

    /**
     * Cancels use -1 to -3, with -4 as the general fallback; none of these appear in the static
     * maps or in the unknown set.
     */
    CANCELED_WITHOUT_VIEW(-3, "canceled without view"),

    UNKNOWN(-4, "unknown error"),


    // 高峰期丢弃的预拉取
    DISCARDED_IN_PEAK_TRAFFIC_TIME(-100, "prefetch discarded in peak traffic time"),

    /**
     * Discarded prefetches sit at -100 and -101, away from the failure ranges below, and are in no
     * map.
     */
    DISCARDED_UDE_FRAMEWORK_DECIDE(-101, "prefetch discarded because ude framework decide"),

    /**
     * ------------------------------ 像素仓库(地址)错误 ----------------------------------
     */

    // 图片 url 非法
    ILLEGAL_URL_ERROR(-10000, "illegal url"),

    // 图片 scheme 不支持
    SCHEME_NOT_SUPPORT_ERROR(-10001, "Unsupported uri scheme"),

    /**
     * ------------------------------ 预拉取错误 ----------------------------------
     */

    // 图片预拉取 meta size = 0
    META_SIZE_ZERO_ERROR(-10100, "meta_size_zero"),

    // 图片 cookie 非法
    INVALID_COOKIE_ERROR(-10200, "invalid cookie"),

    // cookie.domain 非法
    INVALID_COOKIE_DOMAIN_ERROR(-10201, "unexpected domain"),

    // cookie.name 非法
    INVALID_COOKIE_NAME_ERROR(-10202, "name is not trimmed"),

    // cookie.path 非法
    INVALID_COOKIE_PATH_ERROR(-10203, "path must start with"),

    // cookie.value 非法
    INVALID_COOKIE_VALUE_ERROR(-10204, "value is not trimmed"),


    /**
     * ------------------------------ 网络请求相关错误 ----------------------------------
     */

    // 网络错误的兜底错误
    UNKNOWN_NETWORK_ERROR(-20000, "unknown network error"),


    /**
     * ------------------------------ 本地文件读取错误 ----------------------------------
     */

    // 获取本地读取错误码异常时的兜底错误
    UNKNOWN_LOCAL_FILE_ERROR(-30000, "unknown local file error"),

    /**
     * Local file codes step by 1000 inside the -3xxxx range, one per failure kind, with -30000 as
     * the fallback.
     */
    FILE_NOT_FOUND_ERROR(-31000, "No such file"),
    NO_PERMISSION_ERROR(-32000, "Permission denied"),
    IO_EXCEPTION_ERROR(-33000, "io exception"),


    /**
     * ------------------------------ 解码错误 ----------------------------------
     */

    // 获取解码错误码异常时的兜底错误
    UNKNOWN_DECODE_ERROR(-40000, "unknown decode error"),

    // SDK 缓存池达到上限
    SDK_MEMORY_LIMIT_ERROR(-40001, "Pool hard cap violation"),

    /**
     * Together with -40001, -40003 and -40004, these memory limit codes sit next to the decode
     * fallback, and all of them are in the decode map.
     */
    JAVA_MEMORY_LIMIT_ERROR(-40002, "BitmapPool.get returned null"),

    NATIVE_MEMORY_LIMIT_ERROR(-40003, "not get bitmap"),

    // 内存不足
    OUT_OF_MEMORY_ERROR(-40004, "OOM"),

    // 无法识别的图片格式
    UNSUPPORTED_FILE_FORMAT_ERROR(-41000, "unknown image format"),
    PARSE_META_DATA_ERROR(-41001, "parse meta data error"),

    /**
     * Shares -45000 with HEIF_DECODE_ERROR_CODE_BASE; this constant is in the unknown set but not
     * in the decode map.
     */
    HEIF_DECODER_ERROR(-45000, "heif decode error"),

    /**
     * ------------------------------ 后处理错误 ----------------------------------
     */

    // 获取后处理错误码异常时的兜底错误
    UNKNOWN_POST_PROCESS_ERROR(-50000, "unknown post process error"),

    // 后处理中转码
    TRANSCODE_WHEN_POST_PROCESS_ERROR(-50001, "transcode"),

    // 模糊后处理失败
    BLUR_POST_PROCESS_FAILED_ERROR(-50002, "post process failed"),


    /**
     * ------------------------------ SDK未知绘制错误 ----------------------------------
     */
    UNKNOWN_DRAW_ERROR(-60000, "unknown draw error");

    // code base.
    public static final int HEIF_DECODE_ERROR_CODE_BASE = -45000;

    // code base.
    public static final int NETWORK_ERROR_CODE_BASE = -20000;

    public final int mErrorCode;
    public final String mErrorMessage;

    /**
     * Holds -40000 to -40004, -41000 and -41001, filled once in the static block.
     */
    public static final Map<Integer, String> mDecodeErrorCodeMap = new HashMap<>();
    public static final Map<Integer, String> mPostProcessErrorCodeMap = new HashMap<>();
    public static final Map<Integer, String> mDrawErrorCodeMap = new HashMap<>();
    public static final Map<Integer, String> mLocalFileErrorCodeMap = new HashMap<>();
    /**
     * Holds the URL, scheme, meta size and cookie codes, from -10000 to -10204.
     */
    public static final Map<Integer, String> mBasicErrorCodeMap = new HashMap<>();
    /**
     * Catch-all codes: the unknown decode, post-process, draw, network and local file fallbacks,
     * plus ILLEGAL_URL_ERROR and HEIF_DECODER_ERROR, so -10000 is both here and in the basic map.
     */
    public static final Set<Integer> mUnknownErrorCodeSet = new HashSet<>();

    static {
        // Runs after every constant has been built, because Java initializes enum constants before
        // the enum's other statics, so the constants read here are never null.
        mDecodeErrorCodeMap.put(UNKNOWN_DECODE_ERROR.getErrorCode(), UNKNOWN_DECODE_ERROR.mErrorMessage);
        mDecodeErrorCodeMap.put(SDK_MEMORY_LIMIT_ERROR.getErrorCode(), SDK_MEMORY_LIMIT_ERROR.mErrorMessage);
        mDecodeErrorCodeMap.put(JAVA_MEMORY_LIMIT_ERROR.getErrorCode(), JAVA_MEMORY_LIMIT_ERROR.mErrorMessage);
        mDecodeErrorCodeMap.put(NATIVE_MEMORY_LIMIT_ERROR.getErrorCode(), NATIVE_MEMORY_LIMIT_ERROR.mErrorMessage);
        mDecodeErrorCodeMap.put(OUT_OF_MEMORY_ERROR.getErrorCode(), OUT_OF_MEMORY_ERROR.mErrorMessage);
        mDecodeErrorCodeMap.put(UNSUPPORTED_FILE_FORMAT_ERROR.getErrorCode(), UNSUPPORTED_FILE_FORMAT_ERROR.mErrorMessage);
        mDecodeErrorCodeMap.put(PARSE_META_DATA_ERROR.getErrorCode(), PARSE_META_DATA_ERROR.mErrorMessage);

        mPostProcessErrorCodeMap.put(UNKNOWN_POST_PROCESS_ERROR.getErrorCode(), UNKNOWN_POST_PROCESS_ERROR.mErrorMessage);
        mPostProcessErrorCodeMap.put(TRANSCODE_WHEN_POST_PROCESS_ERROR.getErrorCode(), TRANSCODE_WHEN_POST_PROCESS_ERROR.mErrorMessage);
        mPostProcessErrorCodeMap.put(BLUR_POST_PROCESS_FAILED_ERROR.getErrorCode(), BLUR_POST_PROCESS_FAILED_ERROR.mErrorMessage);

        mDrawErrorCodeMap.put(UNKNOWN_DRAW_ERROR.getErrorCode(), UNKNOWN_DRAW_ERROR.mErrorMessage);

        mLocalFileErrorCodeMap.put(FILE_NOT_FOUND_ERROR.getErrorCode(), FILE_NOT_FOUND_ERROR.mErrorMessage);
        mLocalFileErrorCodeMap.put(NO_PERMISSION_ERROR.getErrorCode(), NO_PERMISSION_ERROR.mErrorMessage);
        mLocalFileErrorCodeMap.put(IO_EXCEPTION_ERROR.getErrorCode(), IO_EXCEPTION_ERROR.mErrorMessage);

        mBasicErrorCodeMap.put(ILLEGAL_URL_ERROR.getErrorCode(), ILLEGAL_URL_ERROR.mErrorMessage);
        mBasicErrorCodeMap.put(SCHEME_NOT_SUPPORT_ERROR.getErrorCode(), SCHEME_NOT_SUPPORT_ERROR.mErrorMessage);
        mBasicErrorCodeMap.put(META_SIZE_ZERO_ERROR.getErrorCode(), META_SIZE_ZERO_ERROR.mErrorMessage);
        mBasicErrorCodeMap.put(INVALID_COOKIE_ERROR.getErrorCode(), INVALID_COOKIE_ERROR.mErrorMessage);
        mBasicErrorCodeMap.put(INVALID_COOKIE_DOMAIN_ERROR.getErrorCode(), INVALID_COOKIE_DOMAIN_ERROR.mErrorMessage);
        mBasicErrorCodeMap.put(INVALID_COOKIE_PATH_ERROR.getErrorCode(), INVALID_COOKIE_PATH_ERROR.mErrorMessage);
        mBasicErrorCodeMap.put(INVALID_COOKIE_NAME_ERROR.getErrorCode(), INVALID_COOKIE_NAME_ERROR.mErrorMessage);
        mBasicErrorCodeMap.put(INVALID_COOKIE_VALUE_ERROR.getErrorCode(), INVALID_COOKIE_VALUE_ERROR.mErrorMessage);

        // Membership is by int code, so a check must use getErrorCode(); for example,
        // contains(-20000) is true.
        mUnknownErrorCodeSet.add(ILLEGAL_URL_ERROR.getErrorCode());
        mUnknownErrorCodeSet.add(UNKNOWN_DECODE_ERROR.getErrorCode());
        mUnknownErrorCodeSet.add(UNKNOWN_POST_PROCESS_ERROR.getErrorCode());
        mUnknownErrorCodeSet.add(UNKNOWN_DRAW_ERROR.getErrorCode());
        mUnknownErrorCodeSet.add(UNKNOWN_NETWORK_ERROR.getErrorCode());
        mUnknownErrorCodeSet.add(UNKNOWN_LOCAL_FILE_ERROR.getErrorCode());
        mUnknownErrorCodeSet.add(HEIF_DECODER_ERROR.getErrorCode());

    }

    ErrorCodeEnum(int errorCode, String errorMessage) {
        this.mErrorCode = errorCode;
        this.mErrorMessage = errorMessage;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }

    /**
     * Returns the shared static map itself, as the getters below do, so a change made through it
     * is seen by every caller.
     */
    public static Map<Integer, String> getDecodeErrorCodeMap() {
        return mDecodeErrorCodeMap;
    }

    public static Map<Integer, String> getPostProcessErrorCodeMap() {
        return mPostProcessErrorCodeMap;
    }

    public static Map<Integer, String> getDrawErrorCodeMap() {
        return mDrawErrorCodeMap;
    }

    public static Map<Integer, String> getLocalFileErrorCodeMap() {
        return mLocalFileErrorCodeMap;
    }

    public static Map<Integer, String> getBasicErrorCodeMap() {
        return mBasicErrorCodeMap;
    }

    public static Set<Integer> getUnknownErrorCodeSet() {
        return mUnknownErrorCodeSet;
    }
}
