// Stand-in for the React-Native runtime's lazily built package: a package names its native modules
// and view managers as specs (factories) that the runtime instantiates when first used.
package reactpackage;

import com.facebook.react.bridge.ModuleSpec;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.model.ReactModuleInfo;

import java.util.List;
import java.util.Map;

public abstract class ModuleSpecReactPackage {
    public abstract List<ModuleSpec> getNativeModules(ReactApplicationContext reactContext);

    public abstract Map<String, ReactModuleInfo> getReactModuleInfos();

    public abstract List<ModuleSpec> getViewManagers(ReactApplicationContext reactContext);
}
