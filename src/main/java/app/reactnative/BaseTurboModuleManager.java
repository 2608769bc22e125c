/*
 * Resolves React Native TurboModules by name from the packages given to the constructor, keeping
 * only the TurboModulePackage ones. findTurboModule is the shared lookup: it asks each
 * non-CoreViewManagers package for the name's module info and, when that info is marked as a
 * TurboModule, has the package build the module. getModule and getLegacyCxxModule both call it and
 * split the result, so a CxxModuleWrapper comes back only from getLegacyCxxModule and any other
 * module only from getModule. getEagerInitModuleNames lists the modules flagged for eager
 * creation.
 */
package app.reactnative;

import androidx.annotation.Nullable;

import com.facebook.proguard.annotations.DoNotStrip;
import com.facebook.react.bridge.CxxModuleWrapper;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.NativeModuleRegistry;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.model.ReactModuleInfo;
import com.facebook.react.turbomodule.core.TurboModuleManagerDelegate;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import java.util.ArrayList;
import java.util.List;

import config.holder.CoreViewManagers;

import reactpackage.NsrViewPackage;
import reactpackage.TurboModulePackage;

public abstract class BaseTurboModuleManager extends TurboModuleManagerDelegate {

    public final ReactApplicationContext reactContext;
    /**
     * Filled only in the constructor. Its order decides which package is asked first, and so which
     * module wins when a core module name is provided twice.
     */
    public final List<TurboModulePackage> reactModules = new ArrayList<>();

    public BaseTurboModuleManager(
            ReactApplicationContext reactContext, List<NsrViewPackage> packages) {
        this.reactContext = reactContext;
        // Packages of other types are dropped here and never consulted. An empty list leaves no
        // modules, so every lookup returns null.
        for (NsrViewPackage pkg : packages) {
            if (pkg instanceof TurboModulePackage) {
                reactModules.add((TurboModulePackage) pkg);
            }
        }
    }

    @Override
    public List<String> getEagerInitModuleNames() {
        // Names are gathered across all packages in package order with no de-duplication. A module
        // needs both isTurboModule and needsEagerInit to be listed.
        List<String> moduleNames = new ArrayList<>();
        for (TurboModulePackage module : reactModules) {
            for (ReactModuleInfo moduleInfo : module.getModuleInfos().values()) {
                if (moduleInfo.isTurboModule() && moduleInfo.needsEagerInit()) {
                    moduleNames.add(moduleInfo.name());
                }
            }
        }

        return moduleNames;
    }

    @Nullable
    @Override
    public TurboModule getModule(String moduleName) {
        // Each call runs the full package scan and asks the matching package to build the module
        // again.
        TurboModule turboModule = findTurboModule(moduleName);
        if (turboModule == null) {
            return null;
        }

        // Legacy C++ modules are served through getLegacyCxxModule
        if (turboModule instanceof CxxModuleWrapper) {
            return null;
        }

        return turboModule;
    }

    @Nullable
    public final TurboModule findTurboModule(String name) {
        // Holds the first package's result. A later non-null result for the same name throws
        // unless the name is in NativeModuleRegistry.coreModules, in which case the earlier result
        // is kept.
        NativeModule nativeModuleResult = null;
        for (TurboModulePackage module : reactModules) {
            if (module instanceof CoreViewManagers) {
                // Core module packages are skipped
                continue;
            }

            try {
                // The info map is read anew for every lookup rather than cached here.
                ReactModuleInfo moduleInfo = module.getModuleInfos().get(name);

                // Infos that exist but are not marked as TurboModules are ignored, so a non-Turbo
                // module with the same name does not count as a clash.
                if ((moduleInfo != null) && (moduleInfo.isTurboModule())) {
                    NativeModule nativeModule = module.getModule(name, reactContext);
                    // If the first matching package returned null, the slot stays null and a later
                    // package can still fill it, because this check runs again.
                    if (nativeModuleResult == null) {
                        nativeModuleResult = nativeModule;
                    } else {
                        // Example: two packages that both build a non-null "Foo" throw, while two
                        // that provide a core module name keep the first silently. A later null
                        // result never throws.
                        if (nativeModule != null && !NativeModuleRegistry.coreModules.contains(name)) {
                            throw new IllegalStateException(
                                    "You cannot have multiple Turbo modules with the same name : " + name +
                                    ". Ensure unique Turbo module names in your project.");
                        }
                    }
                }
            } catch (IllegalArgumentException e) {
                // Packages that cannot provide this module are skipped
            }
        }

        // A module found under the name that does not implement TurboModule is treated as not
        // found.
        return nativeModuleResult instanceof TurboModule
                ? (TurboModule) nativeModuleResult
                : null;
    }

    @Override
    @Nullable
    @DoNotStrip
    public CxxModuleWrapper getLegacyCxxModule(String moduleName) {
        // This is the same scan as getModule, so the package's getModule is called again here.
        TurboModule turboModule = findTurboModule(moduleName);
        if (turboModule == null) {
            return null;
        }

        if (!(turboModule instanceof CxxModuleWrapper)) {
            return null;
        }

        return (CxxModuleWrapper) turboModule;
    }
}
