/*
 * Applies the shared preloaded-drawable clearing to Resources on SDK levels 21 to 23.
 */
package app.beldato;

import android.content.res.Resources;
import android.os.Build;

/**
 * Fixer for sPreloadedDrawables field of Resources class.
 *
 */
public class ResourcesFixer extends PreloadedDrawablesFixer {

    @Override
    public Class<?> getTargetClass() {
        return Resources.class;
    }

    /**
     * Overriding this skips matchesManufacturer and matchesSdkVersion.
     */
    @Override
    public boolean isSupported() {
        return Build.VERSION.SDK_INT >= 21 && Build.VERSION.SDK_INT <= 23;
    }
}
