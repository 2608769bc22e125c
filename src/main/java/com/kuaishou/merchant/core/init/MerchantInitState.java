package com.kuaishou.merchant.core.init;

/** Whether the merchant start-up initialisation has completed in this process. */
public final class MerchantInitState {
    private static final MerchantInitState INSTANCE = new MerchantInitState();

    private volatile boolean ready;

    private MerchantInitState() {
    }

    public static MerchantInitState getInstance() {
        return INSTANCE;
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }
}
