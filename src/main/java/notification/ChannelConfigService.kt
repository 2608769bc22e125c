/*
 * Declares a push-channel config request sent as a POST to /rest/infra/push/channel/config. The
 * response is deserialized into ChannelConfigResponse by BeanDeserializer and checked by
 * RemoteConfigRecognizer. The callback runs on the main thread, and the returned ICancelFeature
 * lets the caller cancel the request.
 */
package notification

import com.android.kwai.foundation.network.IRpcService
import com.android.kwai.foundation.network.ThreadType
import com.android.kwai.foundation.network.core.ICancelFeature
import com.android.kwai.foundation.network.core.annotation.CallThreadType
import com.android.kwai.foundation.network.core.annotation.Deserializer
import com.android.kwai.foundation.network.core.annotation.LogicRecognize
import com.android.kwai.foundation.network.core.annotation.Path
import com.android.kwai.foundation.network.core.annotation.method.Post
import com.android.kwai.foundation.network.core.deserializers.BeanDeserializer
import com.android.kwai.platform.notification.core.ChannelConfigResponse
import com.android.kwai.platform.notification.core.config.RemoteConfigRecognizer

interface ChannelConfigService : IRpcService {
    /**
     * 拉取推送通道配置，结果在主线程回调。
     *
     * @return 可取消该请求的句柄
     */
    @Deserializer(BeanDeserializer::class)
    @LogicRecognize(RemoteConfigRecognizer::class)
    @Path("/rest/infra/push/channel/config")
    @Post
    fun fetchChannelConfig(@CallThreadType(ThreadType.Main) callback: IRpcService.Callback<ChannelConfigResponse>): ICancelFeature
}
