/*
 * Holds the settings for an upgrade run as final fields, copied once from an UpgradeConfigBuilder.
 * Callers start either from defaultBuilder, which presets every field except loadUrl, or from a
 * plain builder. They then call setters in any order and finish with build, and the constructor
 * reads each value through the builder's static getters.
 */
package upgrade;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class UpgradeConfig {
    public final long cacheExpireMillis;
    public final long cacheMaxAgeMillis;
    public final long startDelayMillis;
    /**
     * These are the same list objects the builder held and are not copied, so adding to a list
     * after build also shows up here.
     */
    public final List<String> localPatchNames;
    public final boolean autoCheckEnabled;
    public final boolean forceUpgradeEnabled;
    public final List<String> airPatchNames;
    public final boolean silentInstallEnabled;
    public final String loadUrl;
    public final int sizeLimitKb;
    public final boolean showDialogEnabled;
    public final boolean silentDownloadEnabled;
    public final boolean retryEnabled;
    public final String hostName;


    public static UpgradeConfigBuilder defaultBuilder() {
        // A PatchProxy result other than the PatchProxyResult.class sentinel replaces the default
        // builder.
        Object result = PatchProxy.apply(null, null, UpgradeConfig.class, "1");
        if (result != PatchProxyResult.class) {
            return (UpgradeConfigBuilder) result;
        }
        // Returns a builder rather than a config, so callers can override defaults before build;
        // loadUrl is not set and stays null.
        UpgradeConfigBuilder builder = new UpgradeConfigBuilder();
        builder.setCacheExpireMillis(172800000);  // 2 天
        builder.setCacheMaxAgeMillis(604800000);  // 7 天
        builder.setStartDelayMillis(0L);
        // Each call gets its own new empty lists, so builders from separate calls never share
        // them.
        builder.setLocalPatchNames(new ArrayList<>());
        builder.setAirPatchNames(new ArrayList<>());
        builder.setAutoCheckEnabled(true);
        builder.setForceUpgradeEnabled(false);
        builder.setSilentInstallEnabled(true);
        builder.setSizeLimitKb(UpgradeConfigBuilder.DEFAULT_SIZE_LIMIT_KB);
        builder.setShowDialogEnabled(true);
        builder.setSilentDownloadEnabled(false);
        builder.setRetryEnabled(false);
        builder.setHostName("");
        return builder;
    }


    /**
     * Takes every value from the builder at this moment, so later setter calls on the same builder
     * do not change this config, though the two lists are still shared.
     */
    public UpgradeConfig(UpgradeConfigBuilder builder) {
        cacheExpireMillis = UpgradeConfigBuilder.getCacheExpireMillis(builder);
        cacheMaxAgeMillis = UpgradeConfigBuilder.getCacheMaxAgeMillis(builder);
        startDelayMillis = UpgradeConfigBuilder.getStartDelayMillis(builder);
        localPatchNames = UpgradeConfigBuilder.getLocalPatchNames(builder);
        autoCheckEnabled = UpgradeConfigBuilder.getAutoCheckEnabled(builder);
        forceUpgradeEnabled = UpgradeConfigBuilder.getForceUpgradeEnabled(builder);
        airPatchNames = UpgradeConfigBuilder.getAirPatchNames(builder);
        silentInstallEnabled = UpgradeConfigBuilder.getSilentInstallEnabled(builder);
        loadUrl = UpgradeConfigBuilder.getLoadUrl(builder);
        sizeLimitKb = UpgradeConfigBuilder.getSizeLimitKb(builder);
        showDialogEnabled = UpgradeConfigBuilder.getShowDialogEnabled(builder);
        silentDownloadEnabled = UpgradeConfigBuilder.getSilentDownloadEnabled(builder);
        retryEnabled = UpgradeConfigBuilder.getRetryEnabled(builder);
        hostName = UpgradeConfigBuilder.getHostName(builder);
    }



    /**
     * Mutable builder whose setters return this for chaining. Without defaultBuilder, fields start
     * at Java defaults (false, 0 and null), except sizeLimitKb at 280 and showDialogEnabled at
     * true.
     */
    public static class UpgradeConfigBuilder {
        /**
         * Serves as the initial value of sizeLimitKb, both in the field initializer and in
         * defaultBuilder.
         */
        public static final int DEFAULT_SIZE_LIMIT_KB = 280;
        public List<String> airPatchNames;
        public boolean autoCheckEnabled;
        public long cacheExpireMillis;
        public long cacheMaxAgeMillis;
        public boolean forceUpgradeEnabled;
        public String loadUrl;
        public List<String> localPatchNames;
        public boolean silentInstallEnabled;
        public long startDelayMillis;
        public int sizeLimitKb = DEFAULT_SIZE_LIMIT_KB;
        /**
         * Initialized to true here, so even a builder made without defaultBuilder has this flag
         * set to true.
         */
        public boolean showDialogEnabled = true;
        public boolean silentDownloadEnabled;
        public boolean retryEnabled;
        public String hostName;


        /**
         * The static getters take the builder as an argument and return its fields unchanged; the
         * UpgradeConfig constructor reads values through them.
         */
        public static long getCacheExpireMillis(UpgradeConfigBuilder builder) {
            return builder.cacheExpireMillis;
        }

        public static long getCacheMaxAgeMillis(UpgradeConfigBuilder builder) {
            return builder.cacheMaxAgeMillis;
        }

        public static boolean getShowDialogEnabled(UpgradeConfigBuilder builder) {
            return builder.showDialogEnabled;
        }

        public static boolean getSilentDownloadEnabled(UpgradeConfigBuilder builder) {
            return builder.silentDownloadEnabled;
        }

        public static boolean getRetryEnabled(UpgradeConfigBuilder builder) {
            return builder.retryEnabled;
        }

        public static String getHostName(UpgradeConfigBuilder builder) {
            return builder.hostName;
        }

        public static long getStartDelayMillis(UpgradeConfigBuilder builder) {
            return builder.startDelayMillis;
        }

        /**
         * Returns a raw List that is the builder's own list object.
         */
        public static List getLocalPatchNames(UpgradeConfigBuilder builder) {
            return builder.localPatchNames;
        }

        public static boolean getAutoCheckEnabled(UpgradeConfigBuilder builder) {
            return builder.autoCheckEnabled;
        }

        public static boolean getForceUpgradeEnabled(UpgradeConfigBuilder builder) {
            return builder.forceUpgradeEnabled;
        }

        public static List getAirPatchNames(UpgradeConfigBuilder builder) {
            return builder.airPatchNames;
        }

        public static boolean getSilentInstallEnabled(UpgradeConfigBuilder builder) {
            return builder.silentInstallEnabled;
        }

        public static String getLoadUrl(UpgradeConfigBuilder builder) {
            return builder.loadUrl;
        }

        public static int getSizeLimitKb(UpgradeConfigBuilder builder) {
            return builder.sizeLimitKb;
        }

        /**
         * Setters store values as given, with no range or null checks.
         */
        public UpgradeConfigBuilder setCacheMaxAgeMillis(long cacheMaxAgeMillis) {
            this.cacheMaxAgeMillis = cacheMaxAgeMillis;
            return this;
        }

        public UpgradeConfigBuilder setSilentDownloadEnabled(boolean silentDownloadEnabled) {
            this.silentDownloadEnabled = silentDownloadEnabled;
            return this;
        }

        public UpgradeConfigBuilder setShowDialogEnabled(boolean showDialogEnabled) {
            this.showDialogEnabled = showDialogEnabled;
            return this;
        }

        /**
         * Returns a config from PatchProxy when one is supplied; otherwise it returns a new
         * UpgradeConfig snapshot of the current fields. The builder can be built again afterwards.
         */
        public UpgradeConfig build() {
            Object result = PatchProxy.apply(null, this, UpgradeConfigBuilder.class, "1");
            if (result != PatchProxyResult.class) {
                return (UpgradeConfig) result;
            }
            return new UpgradeConfig(this);
        }

        /**
         * Stores the reference, so a null passed here reaches airPatchNames in the config.
         */
        public UpgradeConfigBuilder setAirPatchNames(List<String> airPatchNames) {
            this.airPatchNames = airPatchNames;
            return this;
        }

        public UpgradeConfigBuilder setLocalPatchNames(List<String> localPatchNames) {
            this.localPatchNames = localPatchNames;
            return this;
        }

        /**
         * defaultBuilder sets 0, and a plain builder also starts at 0.
         */
        public UpgradeConfigBuilder setStartDelayMillis(long startDelayMillis) {
            this.startDelayMillis = startDelayMillis;
            return this;
        }

        public UpgradeConfigBuilder setHostName(String hostName) {
            this.hostName = hostName;
            return this;
        }

        public UpgradeConfigBuilder setSilentInstallEnabled(boolean silentInstallEnabled) {
            this.silentInstallEnabled = silentInstallEnabled;
            return this;
        }

        /**
         * No lower or upper bound is enforced; both defaultBuilder and a fresh builder start at
         * 280.
         */
        public UpgradeConfigBuilder setSizeLimitKb(int sizeLimitKb) {
            this.sizeLimitKb = sizeLimitKb;
            return this;
        }

        /**
         * This is the only setter that defaultBuilder never calls, so loadUrl is null unless it is
         * set here.
         */
        public UpgradeConfigBuilder setLoadUrl(String loadUrl) {
            this.loadUrl = loadUrl;
            return this;
        }

        public UpgradeConfigBuilder setAutoCheckEnabled(boolean autoCheckEnabled) {
            this.autoCheckEnabled = autoCheckEnabled;
            return this;
        }

        public UpgradeConfigBuilder setRetryEnabled(boolean retryEnabled) {
            this.retryEnabled = retryEnabled;
            return this;
        }

        public UpgradeConfigBuilder setForceUpgradeEnabled(boolean forceUpgradeEnabled) {
            this.forceUpgradeEnabled = forceUpgradeEnabled;
            return this;
        }

        /**
         * The value is in milliseconds; defaultBuilder passes 172800000, and the field otherwise
         * starts at 0.
         */
        public UpgradeConfigBuilder setCacheExpireMillis(long cacheExpireMillis) {
            this.cacheExpireMillis = cacheExpireMillis;
            return this;
        }
    }
}
