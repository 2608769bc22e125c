package app.webview

import com.google.gson.annotations.SerializedName
import com.kuaishou.merchant.core.webview.video.KsWebViewLiveYodaConfig

// ===== 数据模型 =====
data class KsWebViewLiveParam(
    @SerializedName("liveStreamId") val liveStreamId: String = "UNKNOWN_STREAM_ID",
    @SerializedName("streamType") val streamType: Int = 0,
    @SerializedName("livePolicy") val livePolicy: List<String> = emptyList(),
    @SerializedName("androidHWDecode") val mShouldUseHardwareDecoding: Boolean = false,
    @SerializedName("yodaConfig") val yodaConfig: KsWebViewLiveYodaConfig = KsWebViewLiveYodaConfig(),
)
