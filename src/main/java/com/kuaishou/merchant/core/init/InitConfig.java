package com.kuaishou.merchant.core.init;

/**
 * Start-up switches of the SDK set-up. When deferred init is on, the main process skips the
 * middleware set-up at application start and runs it later (off by default).
 */
public final class InitConfig {
    private static final InitConfig INSTANCE = new InitConfig();

    private volatile boolean deferredInit;

    private InitConfig() {
    }

    public static InitConfig get() {
        return INSTANCE;
    }

    public boolean isDeferredInit() {
        return deferredInit;
    }
}
