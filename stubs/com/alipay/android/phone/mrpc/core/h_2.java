// Stand-in for the payment SDK's mobile-RPC factory over HTTP: no RPC server is reached here, so every call of a client it makes fails with an IOException naming the gateway.
package com.alipay.android.phone.mrpc.core;

import android.content.Context;

import java.io.IOException;
import java.lang.reflect.Proxy;

public class h_2 extends w_2 {
    private final Context context;

    public h_2(Context context) {
        this.context = context;
    }

    @Override
    public <T> T a(Class<T> service, aa_2 settings) {
        final String gateway = settings == null ? null : settings.getGatewayUrl();
        Object client = Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        switch (method.getName()) {
                            case "equals":
                                return proxy == args[0];
                            case "hashCode":
                                return System.identityHashCode(proxy);
                            default:
                                return service.getName() + "@" + gateway;
                        }
                    }
                    throw new IOException("no RPC server for " + service.getSimpleName() + "." + method.getName() + " at " + gateway);
                });
        return service.cast(client);
    }
}
