/*
 * Registers the trouble-shooting bridge with the bridge framework by pairing the interface with an
 * implementation instance. It also keeps the Application in a static field that is shared across
 * all instances.
 */
package app.node;

import android.app.Application;

import androidx.annotation.Nullable;

import app.bridge4.BridgeMethodSpec;
import app.bridge4.BridgeRegistry;
import app.bridge4.ModuleRegistration;

import java.util.Arrays;
import java.util.List;

public class TroubleShootingModuleProvider implements BridgeRegistry {
    public static Application application;

    public TroubleShootingModuleProvider(Application application) {
        // Each construction overwrites the static field, so the most recently passed Application
        // wins.
        TroubleShootingModuleProvider.application = application;
    }

    /**
     * @return the bridge modules registered by this provider
     */
    @Nullable
    @Override
    public List<ModuleRegistration<?>> getModules() {
        // Each call builds a new implementation instance.
        return Arrays.asList(
                new ModuleRegistration<>(TroubleShootingBridge.class, new TroubleShootingBridgeImpl())
                );
    }

    @Nullable
    @Override
    public List<BridgeMethodSpec> getEntries() {
        return null;
    }
}
