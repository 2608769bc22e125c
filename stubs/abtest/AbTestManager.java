// Stand-in for the A/B experiment SDK: no experiment server; every lookup gives the caller's
// default unless a value provider has been set.
package abtest;

import abvalue.AbTestValue;
import abvalue.AbTestValueProvider;

/**
 * A single shared instance keeps config, readiness and provider in volatile fields; getInt also
 * gives the default when the provider answers null.
 */
public class AbTestManager {
    private static final AbTestManager INSTANCE = new AbTestManager();

    private volatile AbTestConfigBuilder config;
    private volatile boolean ready;
    private volatile AbTestValueProvider valueProvider;

    public static AbTestManager getInstance() {
        return INSTANCE;
    }

    public AbTestManager init(AbTestConfigBuilder config) {
        this.config = config;
        return this;
    }

    public AbTestConfigBuilder getConfig() {
        return config;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public boolean isReady() {
        return ready;
    }

    public void setValueProvider(AbTestValueProvider provider) {
        this.valueProvider = provider;
    }

    public int getInt(String key, int defaultValue) {
        AbTestValueProvider provider = valueProvider;
        if (provider == null) {
            return defaultValue;
        }
        AbTestValue<Integer> value = provider.getValue(key, Integer.class, defaultValue);
        return value == null || value.getValue() == null ? defaultValue : value.getValue();
    }
}
