/*
 * Reads the multi-instance settings stored under the switch-config key krnMultiInstance and turns
 * them into a RatioPair of two counts. The nested MultiInstanceSettings is the JSON-mapped shape
 * of that value. Its masked constructor supplies the fallback used when the lookup falls back to
 * its default. Callers use the shared INSTANCE.
 */
package app.krn.config;

import com.google.gson.annotations.SerializedName;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.config2.SwitchConfigManagerImpl;
import app.util3.RatioPair;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

public final class KrnMultiInstanceConfig {

    @NotNull
    public static final KrnMultiInstanceConfig INSTANCE = new KrnMultiInstanceConfig();
    @NotNull
    public static final String MULTI_INSTANCE_KEY = "krnMultiInstance";

    /**
     * Gson fills these final fields from the stored value by their SerializedName keys. The class
     * exposes getters only for the two counts.
     */
    public static final class MultiInstanceSettings {
        @SerializedName("isMultiEnabled")
        public final boolean isMultiEnabled;
        @SerializedName("maxReadyCount")
        public final int maxReadyCount;
        @SerializedName("maxUnusedDirtyCount")
        public final int maxUnusedDirtyCount;

        /**
         * Mask 7 sets bits 1, 2 and 4, so all three passed values are replaced. This instance is
         * (true, 1, 1), not (false, 0, 0).
         */
        public MultiInstanceSettings() {
            this(false, 0, 0, 7, (DefaultConstructorMarker) null);
        }

        public MultiInstanceSettings(boolean isMultiEnabled, int maxReadyCount, int maxUnusedDirtyCount) {
            this.isMultiEnabled = isMultiEnabled;
            this.maxReadyCount = maxReadyCount;
            this.maxUnusedDirtyCount = maxUnusedDirtyCount;
        }

        // Each set bit of mask replaces the matching argument with its default (true, 1, 1).
        public MultiInstanceSettings(boolean isMultiEnabled, int maxReadyCount, int maxUnusedDirtyCount, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? true : isMultiEnabled, (mask & 2) != 0 ? 1 : maxReadyCount, (mask & 4) != 0 ? 1 : maxUnusedDirtyCount);
        }

        public final int getMaxReadyCount() {
            return this.maxReadyCount;
        }

        public final int getMaxUnusedDirtyCount() {
            return this.maxUnusedDirtyCount;
        }
    }

    @NotNull
    public final RatioPair getMultiInstanceConfig() {
        // When PatchProxy returns anything other than the PatchProxyResult.class sentinel, that
        // object is the result and the lookup below is skipped.
        Object apply = PatchProxy.apply((Object[]) null, this, KrnMultiInstanceConfig.class, "1");
        if (apply != PatchProxyResult.class) {
            return (RatioPair) apply;
        }
        // The default handed to getValue is built with mask 7 as (true, 1, 1). When that default
        // is used, the method returns RatioPair(1, 1).
        MultiInstanceSettings settings = SwitchConfigManagerImpl.getInstance().getValue(MULTI_INSTANCE_KEY, MultiInstanceSettings.class, new MultiInstanceSettings(false, 0, 0, 7, (DefaultConstructorMarker) null));
        // Only the two counts leave this method, with the ready count first. isMultiEnabled is not
        // read here.
        return new RatioPair(settings.getMaxReadyCount(), settings.getMaxUnusedDirtyCount());
    }
}
