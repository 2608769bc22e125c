/*
 * Supplies Service2 with the MessageApi implementation: unless PatchProxy returns a replacement,
 * createApi builds it through NetworkConfig with a RetrofitConfig bound to SchedulerHolder's
 * scheduler.
 */
package merchant.message.api;

import app.network.NetworkConfig;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import api.config.RetrofitConfig;

import app.scheduler.SchedulerHolder;

import app.service.Service2;

public class MessageApiFactory extends Service2<MessageApi> {
    @Override
    public MessageApi createApi() {
        Object apply = PatchProxy.apply(null, this, MessageApiFactory.class, "1");
        return apply != PatchProxyResult.class ? (MessageApi) apply : NetworkConfig.createService(new RetrofitConfig(SchedulerHolder.scheduler), MessageApi.class);
    }
}
