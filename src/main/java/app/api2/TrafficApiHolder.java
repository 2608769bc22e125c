/*
 * Process-wide holder for TrafficApi: getTrafficApi falls back to a TrafficApiClient on
 * SchedulerHolder.scheduler when setApiClient was never given one, then builds the service via
 * NetworkConfig.createService.
 */
package app.api2;

import app.network.NetworkConfig;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.retrofit.a_2;

import scheduler.SchedulerHolder;

public class TrafficApiHolder {
    public static final TrafficApiHolder INSTANCE = new TrafficApiHolder();
    public a_2 apiClient;


    public static TrafficApiHolder getInstance() {
        return INSTANCE;
    }

   

    public TrafficApi getTrafficApi() {
        Object result = PatchProxy.apply(null, this, TrafficApiHolder.class, "1");
        if (result != PatchProxyResult.class) {
            return (TrafficApi) result;
        }
        if (this.apiClient == null)
            this.setApiClient(new TrafficApiClient(SchedulerHolder.scheduler));
        return NetworkConfig.createService(this.apiClient, TrafficApi.class);
    }

    /**
     * Null is ignored, so a client once set can be replaced but never cleared here.
     */
    public void setApiClient(a_2 client) {
        if (client == null)
            return;
        this.apiClient = client;
    }
}
