// Stand-in for Google Play services: the features each API's client asks for.
package features;

import com.google.android.gms.common.Feature;

public final class ApiFeatures {
    public static final Feature MODULE_INSTALL = new Feature("module_install", 1L);
    public static final Feature[] MODULE_INSTALL_FEATURES = {MODULE_INSTALL};

    private ApiFeatures() {
    }
}
