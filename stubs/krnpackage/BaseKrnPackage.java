// Outside code (the RN container's package base): a React package that lists its native modules
// and view managers as lazy specs; the container creates each one when JS first needs it.
package krnpackage;

import android.content.Context;

import com.facebook.react.bridge.ModuleSpec;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.model.ReactModuleInfo;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.nsr.NsrViewPackageImpl;

public abstract class BaseKrnPackage extends NsrViewPackageImpl {

    public abstract List<ModuleSpec> createKrnNativeModules(ReactApplicationContext context);

    public abstract List<ModuleSpec> createKrnViewManagers(ReactApplicationContext context);

    public abstract Map<String, ReactModuleInfo> getReactModuleInfos();

    /** The package's view managers, made from their specs (only for a React application context). */
    @Override
    public List<ViewManager> createViewManagers(Context context) {
        List<ViewManager> managers = new ArrayList<>();
        if (!(context instanceof ReactApplicationContext)) {
            return managers;
        }
        for (ModuleSpec spec : createKrnViewManagers((ReactApplicationContext) context)) {
            Object manager = spec.getProvider() == null ? null : spec.getProvider().get();
            if (manager instanceof ViewManager) {
                managers.add((ViewManager) manager);
            }
        }
        return managers;
    }
}
