/*
 * Holds nullable start and end timestamps for the stages of an init sequence; SdkInitInfo creates
 * one instance and hands it out through getHyInitInfo.
 */
package com.kwai.yoda.session.logger.webviewload

import com.google.gson.annotations.SerializedName

class HyInitInfo {
    @SerializedName("hy_init_start") var hyInitStart: Long? = null
    @SerializedName("hy_storage_start") var hyStorageStart: Long? = null
    @SerializedName("hy_storage_end") var hyStorageEnd: Long? = null
    @SerializedName("hy_appLife_end") var hyAppLifeEnd: Long? = null
    /**
     * The property names here differ from the cacheInit JSON keys, and only the keys appear in the
     * output.
     */
    @SerializedName("hy_cacheInit_start") var syvaRiaInitStart: Long? = null
    @SerializedName("hy_cacheInit_end") var syvaRiaInitEnd: Long? = null
    @SerializedName("hy_init_end") var hyInitEnd: Long? = null
}
