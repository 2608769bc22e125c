// Stand-in for the payment SDK's provider settings: no provider's H5 pay page is available here.
package nf1;

public final class BundleConfig {

    private BundleConfig() {
    }

    public static boolean isH5Supported(String provider) {
        return false;
    }
}
