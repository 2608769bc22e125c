// Stand-in for the WebView core's init settings: the policy bits the app's core config sets.
// Bit 0: request dex optimization (oat) after a core install.
package com.kuaishou.webkit.internal;

public final class InitSettingsImpl {

    public static final int OPTIMIZE_POLICY_DEX_OPT = 0x01;

    private static final InitSettingsImpl INSTANCE = new InitSettingsImpl();

    private volatile int mOptimizePolicyBits = OPTIMIZE_POLICY_DEX_OPT;

    private InitSettingsImpl() {
    }

    public static InitSettingsImpl getInstance() {
        return INSTANCE;
    }

    public int getOptimizePolicyBits() {
        return mOptimizePolicyBits;
    }
}
