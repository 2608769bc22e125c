package rn.base;

import com.facebook.react.bridge.ModuleSpec;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.model.ReactModuleInfo;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Base of the KRN packages that create their modules and view managers lazily: a package lists
 * specs (name + provider), and the managers are only built when asked for.
 */
public abstract class ReactPackageBase implements app.react.NsrViewPackage {

    public abstract List<ModuleSpec> getNativeModules(ReactApplicationContext reactContext);

    public abstract Map<String, ReactModuleInfo> getReactModuleInfos();

    public List<ModuleSpec> getViewManagers(ReactApplicationContext reactContext) {
        return new ArrayList<>();
    }

    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        List<ViewManager> managers = new ArrayList<>();
        for (ModuleSpec spec : getViewManagers(reactContext)) {
            Object manager = spec.getProvider() == null ? null : spec.getProvider().get();
            if (manager instanceof ViewManager) {
                managers.add((ViewManager) manager);
            }
        }
        return managers;
    }

    /** The view managers, made from their specs (only for a React application context). */
    @Override
    public List<ViewManager> createViewManagers(android.content.Context context) {
        if (!(context instanceof ReactApplicationContext)) {
            return new ArrayList<>();
        }
        return createViewManagers((ReactApplicationContext) context);
    }

    public List<String> getViewManagerNames(ReactApplicationContext reactContext) {
        List<String> names = new ArrayList<>();
        for (ModuleSpec spec : getViewManagers(reactContext)) {
            names.add(spec.getName());
        }
        return names;
    }
}
