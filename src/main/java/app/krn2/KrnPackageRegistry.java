/*
 * Keeps at most one NsrViewPackage per concrete class in a concurrent map. Collector registration
 * runs when the class loads, and getPackageList hands out a snapshot list.
 */
package app.krn2;

import app.nsr.NsrViewPackageImpl;
import app.react.NsrViewPackage;

import com.kuaishou.link.bridge.LinkBridgeCollector;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.smile.gifshow.annotation.invoker.annotation.ForInvoker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import krn.ReactPackageCollector;

public class KrnPackageRegistry {

    public static final String TAG = "RegisterKrnReactPackages";

    public static Map<Class<? extends NsrViewPackage>, NsrViewPackage> packages = new ConcurrentHashMap<>();

    static {
        registerReactPackages();
    }

    /**
     * 编译期代码注入生成
     */
    @ForInvoker(methodId = TAG)
    public static void registerReactPackages() {
        if (!PatchProxy.applyVoid(null, null, KrnPackageRegistry.class, "4")) {
            ReactPackageCollector.registerPackages();
            LinkBridgeCollector.registerBridges();
        }
    }

    public static List<NsrViewPackage> getPackageList() {
        Object apply = PatchProxy.apply(null, null, KrnPackageRegistry.class, "3");
        // Returns a new ArrayList of the current values, so callers may modify it;
        // ConcurrentHashMap gives no fixed order.
        return apply != PatchProxyResult.class ? (List) apply : new ArrayList<>(packages.values());
    }

    public static void registerFactory(NsrViewPackageImpl nsrViewPackageImpl) {
        // The first instance registered for a class wins: registering a second object of the same
        // class leaves the map unchanged.
        if (!PatchProxy.applyVoidOneRefs(nsrViewPackageImpl, null, KrnPackageRegistry.class, "2") && !packages.containsKey(nsrViewPackageImpl.getClass())) {
            packages.put(nsrViewPackageImpl.getClass(), nsrViewPackageImpl);
        }
    }

    public static void registerPackage(NsrViewPackage nsrViewPackage) {
        if (PatchProxy.applyVoidOneRefs(nsrViewPackage, null, KrnPackageRegistry.class, "1")) {
            return;
        }
        // Same first-wins rule as registerFactory, keyed by the runtime class.
        if (!packages.containsKey(nsrViewPackage.getClass())) {
            packages.put(nsrViewPackage.getClass(), nsrViewPackage);
        }
    }
}
