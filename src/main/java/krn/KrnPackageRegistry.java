/*
 * Registers the React Native packages the app loads with app.krn2.KrnPackageRegistry. That
 * registry has the same simple name as this class, which is why every call spells it out fully
 * qualified. KrnPackage and LinkBridgePackage go through registerFactory, and every other package
 * goes through registerPackage. registerPackages does nothing further once PatchProxy reports it
 * handled the call.
 */
package krn;

import com.horcrux.svg.SvgPackage;
import com.kwai.kds.image.ImagePackage;
import com.kwai.modal.KrnReactModalPackage;
import com.kwai.robust.PatchProxy;
import com.swmansion.gesturehandler.react.RNGestureHandlerPackage;

import lottie.react.ReactNativeLottiePackage;

import app.rn.ExoplayerPackage;

import rn.modules.ColorMatrixReactPackage;

import org.reactnative.maskedview.RNCMaskedViewPackage;

public class KrnPackageRegistry {

  /**
   * register krn packages
   */
  public static void registerPackages() {
    // Static method, so PatchProxy receives null for both the arguments and the instance.
    if (PatchProxy.applyVoid(null, null, KrnPackageRegistry.class, "1")) {
      return;
    }
    // KrnPackage is registered as a factory, not a package; its module and view manager lists are
    // built per ReactApplicationContext by its create methods.
    app.krn2.KrnPackageRegistry.registerFactory(new KrnPackage());
    app.krn2.KrnPackageRegistry.registerPackage(new ReactNativeLottiePackage());
    app.krn2.KrnPackageRegistry.registerPackage(new rncommon.CommonReactPackage());
    app.krn2.KrnPackageRegistry.registerPackage(new SvgPackage());
    app.krn2.KrnPackageRegistry.registerPackage(new ImagePackage());
    app.krn2.KrnPackageRegistry.registerPackage(new com.reactnativecommunity.netinfo.NetInfoPackage());
    app.krn2.KrnPackageRegistry.registerPackage(new RNGestureHandlerPackage());
    app.krn2.KrnPackageRegistry.registerPackage(new com.th3rdwave.safeareacontext.SafeAreaContextPackage());
    app.krn2.KrnPackageRegistry.registerPackage(new rnui.UiReactPackage());
    app.krn2.KrnPackageRegistry.registerPackage(new com.swmansion.reanimated.ReanimatedPackage());
    app.krn2.KrnPackageRegistry.registerPackage(new RNCMaskedViewPackage());
    app.krn2.KrnPackageRegistry.registerPackage(new com.kuaishou.kds.animate.AnimatePackage());
    app.krn2.KrnPackageRegistry.registerPackage(new rnfeature.FeatureReactPackage());
    app.krn2.KrnPackageRegistry.registerPackage(new com.RNFetchBlob.RNFetchBlobPackage());
    app.krn2.KrnPackageRegistry.registerPackage(new rnplugin.PluginReactPackage());

    app.krn2.KrnPackageRegistry.registerPackage(new ColorMatrixReactPackage());
    app.krn2.KrnPackageRegistry.registerPackage(new rnaddon.AddonReactPackage());
    // Like KrnPackage at the top, this one is registered through registerFactory rather than
    // registerPackage.
    app.krn2.KrnPackageRegistry.registerFactory(new com.kuaishou.link.bridge.LinkBridgePackage());
    app.krn2.KrnPackageRegistry.registerPackage(new KrnReactModalPackage());
    app.krn2.KrnPackageRegistry.registerPackage(new ExoplayerPackage());
    app.krn2.KrnPackageRegistry.registerPackage(new com.zmxv.RNSound.RNSoundPackage());
  }

}
