package bundle;

/** The host config of the merchant business's requests. */
public class MerchantConfig extends BundleConfig {
}
