/*
 * Holds the names of the moments in a share that get a timestamp. KsShareLogListener passes
 * PANNEL_APPEARED when the panel shows and USER_SELECT_ACTION when an element is clicked. Most of
 * the other names come in START/END pairs around one step, and their names match the duration keys
 * in KsSharePerformanceStatTimeCostKey. The annotation has SOURCE retention, so only the string
 * constants matter at run time.
 */
package com.kwai.sharelib.log

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.SOURCE)
annotation class KsSharePerformanceStatTimestampKey {
    companion object {
        const val SHARE_START = "share_start"
        /**
         * 分享API 发起
         */
        const val REQUEST_SHARE_INIT_START = "request_share_init_start"
        /**
         * 分享API 返回
         */
        const val REQUEST_SHARE_INIT_END = "request_share_init_end"
        /**
         * 面板
         */
        const val PANNEL_APPEARED = "pannel_appeared"

        /**
         * 用户做了选择 shareAny 调用
         */
        const val USER_SELECT_ACTION = "user_select_action"
        /**
         * Nothing in this file requires END to be reported after START. Keeping the pairs in order
         * is up to the callers.
         */
        const val REQUEST_SHARE_ANY_START = "request_share_any_start"
        const val REQUEST_SHARE_ANY_END = "request_share_any_end"
        const val IMAGE_DOWNLOAD_START = "image_download_start"
        const val IMAGE_DOWNLOAD_END = "image_download_end"
        /**
         * 图片解码
         */
        const val IMAGE_DECODE_START = "image_decode_start"
        const val IMAGE_DECODE_END = "image_decode_end"
        const val IMAGE_CUSTOMIZED_START = "image_customized_start"
        const val IMAGE_CUSTOMIZED_END = "image_customized_end"

        /**
         * 图片压缩
         */
        const val IMAGE_COMPRESS_START = "image_compress_start"
        const val IMAGE_COMPRESS_END = "image_compress_end"
        /**
         * The third-SDK pair matches THIRD_SDK_COST in the duration keys.
         */
        const val THIRD_SDK_START = "third_sdk_start"
        const val THIRD_SDK_END = "third_sdk_end"

        /**
         * 分享成功
         */
        const val SEND_SUCCEED = "send_succeed"

        /**
         * 分享失败
         */
        const val SEND_FAILED = "send_failed"
    }
}
