package config;

/**
 * Settings of an app-bar behavior created in code rather than from layout attributes: how far the
 * header may stretch (px) and whether the behavior handles nested scrolling itself.
 */
public class BehaviorConfig {
    public int maxOffset;
    public boolean customScrollEnabled = true;

    public BehaviorConfig() {
    }

    public BehaviorConfig(int maxOffset, boolean customScrollEnabled) {
        this.maxOffset = maxOffset;
        this.customScrollEnabled = customScrollEnabled;
    }
}
