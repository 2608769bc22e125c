// Stand-in for the RN container's common-module package: part of the React-Native engine, which is not rebuilt here, so the package
// offers the host no native modules or view managers.
package rncommon;

import com.facebook.react.bridge.ModuleSpec;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.model.ReactModuleInfo;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import rn.base.ReactPackageBase;

public class CommonReactPackage extends ReactPackageBase {

    @Override
    public List<ModuleSpec> getNativeModules(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

    @Override
    public Map<String, ReactModuleInfo> getReactModuleInfos() {
        return Collections.emptyMap();
    }
}
