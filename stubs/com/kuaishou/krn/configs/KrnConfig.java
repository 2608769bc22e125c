// Stand-in for the KRN runtime config: the engine, environment, switch store and instance limits the host hands in.
package com.kuaishou.krn.configs;

import app.ixbetra.ConfigStore;
import app.util3.RatioPair;

public final class KrnConfig {

    /** A JS engine the runtime can prepare. */
    public interface Engine {
        io.reactivex.Observable<Boolean> prepare(boolean preload);
    }

    /** Gives the multi-instance limits (ready count, unused dirty count). */
    public interface InstanceLimits {
        RatioPair get();
    }

    public final Engine engine;
    public final String env;
    public final ConfigStore configStore;
    public final InstanceLimits instanceLimits;
    public final boolean bridgeUseInnerCanIUse;

    KrnConfig(a_2 builder) {
        engine = builder.engine;
        env = builder.env;
        configStore = builder.configStore;
        instanceLimits = builder.instanceLimits;
        bridgeUseInnerCanIUse = builder.bridgeUseInnerCanIUse;
    }

    /** Builder. */
    public static final class a_2 {
        Engine engine;
        String env;
        ConfigStore configStore;
        InstanceLimits instanceLimits;
        boolean bridgeUseInnerCanIUse = true;

        public a_2 e(Engine engine) {
            this.engine = engine;
            return this;
        }

        public a_2 f(String env) {
            this.env = env;
            return this;
        }

        public a_2 c(ConfigStore store) {
            this.configStore = store;
            return this;
        }

        public a_2 b(InstanceLimits limits) {
            this.instanceLimits = limits;
            return this;
        }

        public a_2 d(boolean useInnerCanIUse) {
            this.bridgeUseInnerCanIUse = useInnerCanIUse;
            return this;
        }

        public KrnConfig a() {
            return new KrnConfig(this);
        }
    }
}
