package app.plugin2;

/**
 * What is known of an installed bundle plugin: its id, version and load priority.
 */
public class PluginBundleMeta {
    public String bundleId;
    public long versionCode;
    public String versionName;
    public int priority;

    @Override
    public String toString() {
        return "PluginBundleMeta{bundleId=" + bundleId + ", versionCode=" + versionCode
                + ", versionName=" + versionName + ", priority=" + priority + '}';
    }
}
