// Stand-in for the KRN APM config: the application and the handler the memory monitor works on.
package com.kuaishou.krn.apm;

import android.app.Application;
import android.os.Handler;

public final class KdsApmConfig {

    /** Supplies the handler the monitor posts its work to. */
    public interface HandlerProvider {
        Handler get();
    }

    public final Application application;
    public final HandlerProvider handlerProvider;

    KdsApmConfig(Builder builder) {
        application = builder.application;
        handlerProvider = builder.handlerProvider;
    }

    public static final class Builder {
        Application application;
        HandlerProvider handlerProvider;

        public Builder b(Application application) {
            this.application = application;
            return this;
        }

        public Builder c(HandlerProvider provider) {
            this.handlerProvider = provider;
            return this;
        }

        public KdsApmConfig a() {
            return new KdsApmConfig(this);
        }
    }
}
