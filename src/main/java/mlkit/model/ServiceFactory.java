/*
 * Builds the w6_2 service from a TelemetryConfig. It takes the application context from
 * ComponentHolder and wraps it, together with the config, in a TelemetryEventTransport. It then
 * passes that transport, the ServiceKey component and the config's app id to w6_2. The
 * ModuleRegistry argument is not kept.
 */
package mlkit.model;

import android.content.Context;

import com.google.android.gms.internal.mlkit_common.w6_2;

import sdkinternal.ComponentHolder;
import sdkinternal.ServiceFactoryBase;
import sdkinternal.ServiceKey;

public final class ServiceFactory extends ServiceFactoryBase {

    public ServiceFactory(ModuleRegistry moduleRegistry) {
    }

    /**
     * throw null raises NullPointerException, so this constructor never yields an instance.
     */
    public ServiceFactory() {
        throw null;
    }

    @Override // sdkinternal.ServiceFactoryBase
    public final Object create(Object o) {
        // Any argument other than a TelemetryConfig fails here with ClassCastException.
        TelemetryConfig telemetryConfig = (TelemetryConfig) o;
        // read only for its side effect of loading w6_2
        Object sharedInstance = w6_2.i;
        ComponentHolder componentHolder = ComponentHolder.getInstance();
        Context appContext = ComponentHolder.getInstance().getApplicationContext();
        TelemetryEventTransport telemetryEventFactory = new TelemetryEventTransport(appContext, telemetryConfig);
        String appId = telemetryConfig.getAppId();
        return new w6_2(componentHolder.getApplicationContext(), componentHolder.get(ServiceKey.class), telemetryEventFactory, appId);
    }
}
