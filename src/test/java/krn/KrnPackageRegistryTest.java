/*
 * Asks KrnHostDelegate for its React-Native packages, checks their count and that four named
 * package classes are among them, then lists the native modules the KrnPackage among them creates
 * and compares their names with the package's module-info keys.
 */
package krn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.krn2.KrnHostDelegate;
import app.react.NsrViewPackage;
import app.rn.ExoplayerPackage;

import com.facebook.react.bridge.ModuleSpec;
import com.kwai.modal.KrnReactModalPackage;

import java.util.ArrayList;
import java.util.List;

import lottie.react.ReactNativeLottiePackage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import rn.modules.ColorMatrixReactPackage;

/** Job 63: the React-Native runtime gets the app's packages from the host, KrnPackage with its twelve native modules among them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KrnPackageRegistryTest {

    @Test
    public void hostHandsTheRuntimeTheAppsPackages() {
        // The delegate is constructed directly, so no React instance or activity is needed to
        // obtain the list.
        List<NsrViewPackage> packages = new KrnHostDelegate().getReactPackages();

        List<Class<?>> types = new ArrayList<>();
        KrnPackage krnPackage = null;
        // If several packages are KrnPackage the last one is kept; with none the variable stays
        // null and the module listing below throws.
        for (NsrViewPackage p : packages) {
            types.add(p.getClass());
            if (p instanceof KrnPackage) {
                krnPackage = (KrnPackage) p;
            }
        }
        // Twenty-two packages in all; only four classes are named, so the rest are counted but not
        // identified.
        assertEquals(22, packages.size());
        assertTrue(types.contains(ReactNativeLottiePackage.class));
        assertTrue(types.contains(ColorMatrixReactPackage.class));
        assertTrue(types.contains(KrnReactModalPackage.class));
        assertTrue(types.contains(ExoplayerPackage.class));
        List<String> modules = new ArrayList<>();
        // null is passed as the context argument; the module specs are only read for their names
        // here.
        for (ModuleSpec spec : krnPackage.createKrnNativeModules(null)) {
            modules.add(spec.getName());
        }
        assertEquals(12, modules.size());
        assertTrue(modules.contains("KrnMultiTabBridge"));
        // Every spec name has a module-info entry and every key has a spec, so adding a module to
        // one side alone fails here.
        assertEquals(krnPackage.getReactModuleInfos().keySet(), new java.util.HashSet<>(modules));
    }
}
