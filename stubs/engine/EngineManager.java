// Stand-in for the KRN engine manager: hands out the React instances of the pages, one per instance key, counts the pages that use each and drops an instance when no page uses it.
package engine;

import com.kuaishou.krn.instance.KrnReactInstance;
import com.kuaishou.krn.instance.KrnShareEngineUtils;
import com.kuaishou.krn.model.LoadingStateTrack;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class EngineManager {

    private final Map<String, KrnReactInstance> instances = new ConcurrentHashMap<>();

    /**
     * The instance for the config: a kept one that can be shared with it, unless the page rebuilds
     * on load, else a new one.
     */
    public synchronized KrnReactInstance obtainInstance(InstanceConfig config, LoadingStateTrack loadingStateTrack,
            boolean rebuildOnLoad) {
        String key = config.instanceKey();
        KrnReactInstance kept = instances.get(key);
        if (kept != null && !rebuildOnLoad && KrnShareEngineUtils.INSTANCE.isReusable(config, kept.getConfig())) {
            kept.setPreloaded(true);
            loadingStateTrack.setBundleId(config.bundleId);
            return kept;
        }
        KrnReactInstance instance = new KrnReactInstance(config, loadingStateTrack);
        loadingStateTrack.setBundleId(config.bundleId);
        instances.put(key, instance);
        return instance;
    }

    /** A page starts using the instance. */
    public void bindInstance(KrnReactInstance instance) {
        if (instance != null) {
            instance.retain();
        }
    }

    /** A page stops using the instance; it goes when unused or when forced. */
    public synchronized void releaseInstance(KrnReactInstance instance, boolean force) {
        if (instance == null) {
            return;
        }
        if (instance.release() == 0 || force) {
            instances.remove(instance.getConfig().instanceKey(), instance);
            instance.cleanup();
        }
    }
}
