/*
 * Registers a React Native package with one view manager, named "RCTVideo" and backed by
 * ReactExoplayerViewManager, and with no native modules or module infos. The AllocatorProvider
 * host can be passed to the constructor; otherwise the first getViewManagers call builds a
 * NetworkStackProvider from the context.
 */
package app.rn;

import com.brentvatne.exoplayer.ReactExoplayerViewManager;
import com.facebook.react.bridge.ModuleSpec;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.model.ReactModuleInfo;

import rn.base.ReactPackageBase;
import app.video.datasource.AllocatorProvider;
import app.video.datasource.NetworkStackProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ExoplayerPackage extends ReactPackageBase {

    public AllocatorProvider host;

    public ExoplayerPackage() {
    }

    public ExoplayerPackage(AllocatorProvider host) {
        this.host = host;
    }

    @Override
    public List<ModuleSpec> getViewManagers(ReactApplicationContext context) {
        // The host has to be set here, before React invokes the supplier, because
        // createVideoViewManager passes host straight to the manager.
        if (host == null) {
            host = new NetworkStackProvider(context);
        }
        List<ModuleSpec> viewManager = new ArrayList<>();
        // The lambda delays building the manager until React asks for "RCTVideo".
        viewManager.add(ModuleSpec.viewManagerSpec(() -> createVideoViewManager(), "RCTVideo"));
        return viewManager;
    }

    @Override
    public List<ModuleSpec> getNativeModules(ReactApplicationContext context) {
        return Collections.emptyList();
    }

    @Override
    public Map<String, ReactModuleInfo> getReactModuleInfos() {
        return Collections.emptyMap();
    }

    private NativeModule createVideoViewManager() {
        return new ReactExoplayerViewManager(host);
    }
}
