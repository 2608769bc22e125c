package bundle;

import com.facebook.react.uimanager.LayoutShadowNode;
import com.facebook.react.uimanager.ThemedReactContext;

import context.BundleContext;

/**
 * Shadow node of the views of a {@link BundleInfoProvider}: once it learns its React context, it
 * tells the provider which bundle runs in that context.
 */
public class BundleShadowNode extends LayoutShadowNode {

    public final BundleInfoProvider provider;

    public BundleShadowNode(BundleInfoProvider provider) {
        this.provider = provider;
    }

    @Override
    public void setThemedContext(ThemedReactContext themedContext) {
        super.setThemedContext(themedContext);
        BundleContext bundleContext = null;
        if (themedContext instanceof BundleContext) {
            bundleContext = (BundleContext) themedContext;
        } else if (themedContext != null && themedContext.getReactApplicationContext() instanceof BundleContext) {
            bundleContext = (BundleContext) themedContext.getReactApplicationContext();
        }
        if (bundleContext != null && provider != null) {
            provider.addContextBundleInfoMap(bundleContext, bundleContext.getBundleInfo());
        }
    }
}
