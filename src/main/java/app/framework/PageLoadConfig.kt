/*
 * Holds page-load outcome flags for Gson. The constructor sets only businessException;
 * coreException starts null and loadingTimeout starts false.
 */
package app.framework

import com.google.gson.annotations.SerializedName

class PageLoadConfig(businessException: String?) {
    /**
     * 核心程序异常
     */
    @SerializedName("coreException")
    var coreException: String? = null

    /**
     * 业务异常
     */
    @SerializedName("businessException")
    var businessException: String? = businessException

    /**
     * 加载超时
     */
    @SerializedName("loadingTimeout")
    var loadingTimeout: Boolean? = false
}
