package com.kwai.performance.fluency.page.monitor.hybrid.model

import com.google.gson.annotations.SerializedName

/**
 * 策略配置实体类
 */
class Strategy {
    /**
     * 渲染配置
     */
    @SerializedName("render")
    var renderConfig: Int = 0

    /**
     * 网络相关配置
     */
    @SerializedName("network")
    var networkConfig: Network = Network()
}
