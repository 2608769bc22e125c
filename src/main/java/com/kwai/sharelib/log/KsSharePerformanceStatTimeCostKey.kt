/*
 * Holds the names of duration fields. Most of them match a START/END pair in
 * KsSharePerformanceStatTimestampKey, such as IMAGE_DOWNLOAD_COST and IMAGE_DOWNLOAD_START/END.
 * The annotation has SOURCE retention, so only the constants matter at run time.
 */
package com.kwai.sharelib.log

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.SOURCE)
annotation class KsSharePerformanceStatTimeCostKey {
    companion object {
        const val TOTAL_COST = "total_cost"
        const val SHARE_INIT_COST = "share_init_cost"
        const val PANNEL_SHOW_COST = "pannel_show_cost"
        const val SHARE_ANY_COST = "share_any_cost"
        const val IMAGE_DOWNLOAD_COST = "image_download_cost"
        const val IMAGE_DECODE_COST = "image_decode_cost"
        const val IMAGE_CUSTOMIZED_COST = "image_customized_cost"
        const val IMAGE_COMPRESS_COST = "image_compress_cost"
        const val THIRD_SDK_COST = "third_sdk_cost"
        /**
         * Unlike the other names here, this one does not end in "_cost".
         */
        const val SHARE_DATA_CONFIG = "share_data_config"
    }
}
