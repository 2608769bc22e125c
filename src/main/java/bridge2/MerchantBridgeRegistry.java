/*
 * Registers the app's bridge modules through one static call, registerAll, which is tagged with
 * @ForInvoker methodId "register" (REGISTER_KEY holds the same string). Unless
 * PatchProxy.applyVoid returns true, it makes fourteen calls in a fixed order. The instance
 * constructor adds nothing.
 */
package bridge2;

import com.kuaishou.merchant.core.api.bridge.MerchantBridgeImpl;
import com.kuaishou.merchant.core.api.bridge.MerchantFragmentRegistrar;
import com.kuaishou.merchant.core.api.bridge.PrinterBridgeModuleImpl;
import com.kuaishou.merchant.core.App;
import com.kwai.bridge.BridgeCenter;
import com.kwai.robust.PatchProxy;
import com.smile.gifshow.annotation.invoker.annotation.ForInvoker;

import app.node.TroubleShootingModuleProvider;
import app.ui.bridge.AppInfoBridge;
import app.ui.bridge.PaySupportBridge;
import app.ui.bridge.PlatformBridgeModule;
import app.ui.bridge.UIBridgeModuleImpl;

import app.media2.PostBridgeModuleImpl;
import app.sollarix.SollaRixModuleImpl;

import app.webview.functions.ClipboardBridgeInstaller;
import app.webview.functions.SocialBridgeRegistrar;
import app.webview.functions.WebViewBridgeRegistrar;

public class MerchantBridgeRegistry {
    public static final String REGISTER_KEY = "register";

    public MerchantBridgeRegistry() {
    }

    @ForInvoker(methodId = "register")
    public static void registerAll() {
        if (!PatchProxy.applyVoid(null, null, MerchantBridgeRegistry.class, "1")) {
            PaySupportBridge.register();
            PlatformBridgeModule.register();
            AppInfoBridge.register();
            UIBridgeModuleImpl.register();
            PostBridgeModuleImpl.register();
            SollaRixModuleImpl.register();

            // EventBridgeImpl looks up PlatformBridge from BridgeCenter on each dispatch, not
            // here, so its forwarding does not depend on where this call sits in the order.
            EventBridgeRegistrar.registerEventBridge();

            MerchantBridgeImpl.register();
            // The provider receives the Application taken from App.Companion.requireInstance().
            BridgeCenter.o(new TroubleShootingModuleProvider(App.Companion.requireInstance().getApplication()));
            PrinterBridgeModuleImpl.ModuleRegistrar.register();
            MerchantFragmentRegistrar.register();

            ClipboardBridgeInstaller.register();
            SocialBridgeRegistrar.register();
            WebViewBridgeRegistrar.register();
        }
    }
}
