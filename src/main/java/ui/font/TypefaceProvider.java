/*
 * Loads the app typeface with TextHelper.loadAlteDinTypeface, passing the Application of the
 * ActivityProvider found in ProviderRegistry. A PatchProxy result other than the
 * PatchProxyResult.class marker is returned instead.
 */
package ui.font;

import android.graphics.Typeface;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.activity.ActivityProvider;
import app.registry.ProviderRegistry;
import app.util.TextHelper;

/**
 * 字体
 */
public class TypefaceProvider {

    public static Typeface loadTypeface() {
        Object obj = PatchProxy.apply(null, null, TypefaceProvider.class, "1");
        if (obj != PatchProxyResult.class) {
            return (Typeface) obj;
        }

        ActivityProvider provider = (ActivityProvider) ProviderRegistry.getProvider(1898062506);

        return TextHelper.loadAlteDinTypeface(provider.getApplication());
    }
}
