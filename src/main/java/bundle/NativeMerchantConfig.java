package bundle;

/** The host config of the native merchant pages' requests. */
public class NativeMerchantConfig extends BundleConfig {
}
