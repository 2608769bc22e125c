/*
 * Publishes the four bridge implementations to the registry by pairing each module interface class
 * with an instance of its implementation. The constructor stores the Application in a static field
 * that the clipboard, system and date-picker bridges read for system services, so an instance must
 * be constructed before those bridges use it.
 */
package app.bridge2;

import android.app.Application;

import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.bridge3.DatePickerModule;
import app.bridge3.NativeBridgeProvider;
import app.bridge3.SystemBridgeModule;
import app.bridge3.UiBridgeProvider;
import app.bridge4.BridgeMethodSpec;
import app.bridge4.BridgeRegistry;
import app.bridge4.ModuleRegistration;

import java.util.Arrays;
import java.util.List;

public class BridgeModuleProvider implements BridgeRegistry {
    /**
     * Shared across the process; each construction overwrites it, and it stays null until the
     * first one.
     */
    public static Application appContext;

    public BridgeModuleProvider(Application context) {
        BridgeModuleProvider.appContext = context;
    }

    @Override
    @Nullable
    public List<ModuleRegistration<?>> getModules() {
        // When PatchProxy returns anything other than the PatchProxyResult.class sentinel, that
        // value replaces the built list.
        Object value = PatchProxy.apply(null, this, BridgeModuleProvider.class, "1");
        if (value != PatchProxyResult.class) {
            return (List) value;
        }
        return Arrays.asList(
                new ModuleRegistration<NativeBridgeProvider>(NativeBridgeProvider.class,
                        new ClipboardBridge()),

                new ModuleRegistration<SystemBridgeModule>(SystemBridgeModule.class,
                        new SystemBridge()),

                new ModuleRegistration<UiBridgeProvider>(UiBridgeProvider.class,
                        new UiBridge()),

                new ModuleRegistration<DatePickerModule>(DatePickerModule.class,
                        new DatePickerBridge())
        );
    }


    @Nullable
    @Override
    public List<BridgeMethodSpec> getEntries() {
        // No individual method specs are reported.
        return null;
    }
}
