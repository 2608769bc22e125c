// Stand-in for the KRN engine's instance config: what a page asks of the React instance it runs in (bundle, module, options, engine group, sharing, kind).
package engine;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.kuaishou.krn.instance.KrnReactInstance;

public final class InstanceConfig {
    public final String bundleKey;
    public final String bundleId;
    public final String moduleName;
    @Nullable
    public final Bundle engineOptions;
    public final boolean preloadEnabled;
    @Nullable
    public final String engineGroup;
    public final boolean shareable;
    public final KrnReactInstance.InstanceType instanceType;

    public InstanceConfig(String bundleKey, String bundleId, String moduleName, @Nullable Bundle engineOptions,
            boolean preloadEnabled, @Nullable String engineGroup, boolean shareable,
            KrnReactInstance.InstanceType instanceType) {
        this.bundleKey = bundleKey;
        this.bundleId = bundleId;
        this.moduleName = moduleName;
        this.engineOptions = engineOptions;
        this.preloadEnabled = preloadEnabled;
        this.engineGroup = engineGroup;
        this.shareable = shareable;
        this.instanceType = instanceType;
    }

    /** Instances are kept per engine group when the page names one, else per bundle key. */
    public String instanceKey() {
        return TextUtils.isEmpty(engineGroup) ? bundleKey : engineGroup;
    }

    @Override
    public String toString() {
        return "InstanceConfig{" + bundleKey + ", group=" + engineGroup + ", type=" + instanceType + '}';
    }
}
