/*
 * Produces a context whose display density is rescaled so the screen's shorter pixel side spans a
 * chosen width in dp. fromAttributes reads that width and two flags from attributes and hands them
 * to scaleContext. scaleContext computes the density, builds an overriding Configuration and wraps
 * the original context. The wrapper keeps density and scaledDensity and writes them back into its
 * Resources' DisplayMetrics on each getResources call.
 */
package app.display;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.context.ConfigContextWrapper;
import app.res.DensityStyleable;
import ui.util.ScreenUtils;

public class DensityContextWrapper extends ConfigContextWrapper {
    /**
     * Width in dp used when no attribute sets one.
     */
    public static final int DEFAULT_WIDTH_DP = 414;
    public float density;
    public float scaledDensity;

    public DensityContextWrapper(Context base, float density, float scaledDensity) {
        super(base, 0);
        this.density = density;
        this.scaledDensity = scaledDensity;
    }

    public static void applyMetrics(Resources resources, float density, float scaledDensity) {
        if (!PatchProxy.isSupport(DensityContextWrapper.class) || !PatchProxy.applyVoidThreeRefs(resources, density, scaledDensity, null, DensityContextWrapper.class, "4")) {
            // Null resources or non-positive densities leave the metrics untouched. Values are
            // written only when they differ, and densityDpi becomes density times 160, e.g. 2.625
            // gives 420.
            if (resources != null && !(density <= 0.0F) && !(scaledDensity <= 0.0F)) {
                DisplayMetrics metrics = resources.getDisplayMetrics();
                if (metrics.density != density || metrics.scaledDensity != scaledDensity) {
                    metrics.density = density;
                    metrics.scaledDensity = scaledDensity;
                    metrics.densityDpi = (int) (metrics.density * 160.0F);
                }
            }
        }

    }

    public static Context fromAttributes(Context context, AttributeSet attrs) {
        Object result = PatchProxy.applyTwoRefs(context, attrs, null, DensityContextWrapper.class, "2");
        if (result != PatchProxyResult.class) {
            return (Context) result;
        }

        boolean forceScale = false;
        int widthDp = DEFAULT_WIDTH_DP;
        boolean useScreenWidth = true;
        // Without attributes the defaults apply: 414 dp, no forced scaling, and the screen's
        // smallest width as the target.
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, DensityStyleable.ATTRS);
            widthDp = array.getInteger(DensityStyleable.WIDTH_DP, DEFAULT_WIDTH_DP);
            forceScale = array.getBoolean(DensityStyleable.FORCE_SCALE, false);
            useScreenWidth = array.getBoolean(DensityStyleable.USE_SCREEN_WIDTH, true);
            array.recycle();
        }

        return scaleContext(context, widthDp, forceScale, useScreenWidth);
    }

    public static Context scaleContext(Context context, int widthDp, boolean forceScale, boolean useScreenWidth) {
        if (PatchProxy.isSupport(DensityContextWrapper.class)) {
            Object result = PatchProxy.applyFourRefs(context, widthDp, forceScale, useScreenWidth, null, DensityContextWrapper.class, "3");
            if (result != PatchProxyResult.class) {
                return (Context) result;
            }
        }

        Configuration configuration = context.getResources().getConfiguration();
        // There are three cases. With useScreenWidth, the target becomes the smallest screen
        // width. Without it and without forceScale, scaling happens only when the requested width
        // exceeds that smallest width. With forceScale alone, the requested width is used without
        // these checks. A non-positive smallest width returns the context unchanged.
        if (useScreenWidth || !forceScale) {
            int screenWidthDp = ScreenUtils.getSmallestWidthDp(context);
            if (screenWidthDp <= 0) {
                return context;
            }

            if (useScreenWidth) {
                // The configuration already matches the screen width with no font scaling, so
                // there is nothing to override.
                if (configuration.screenWidthDp == screenWidthDp && configuration.fontScale == 1.0F) {
                    return context;
                }

                widthDp = screenWidthDp;
            } else if (widthDp <= screenWidthDp) {
                return context;
            }
        }

        if (widthDp <= 0) {
            return context;
        } else {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            int shortSide = metrics.widthPixels;
            int heightPixels = metrics.heightPixels;
            if (shortSide > heightPixels) {
                shortSide = heightPixels;
            }

            // Example: 1080 x 2340 pixels with widthDp 414 gives a density of about 2.609 and a
            // densityDpi of 417, so screenWidthDp comes out near 414.
            float density = 1.0F * (float) shortSide / (float) widthDp;
            int densityDpi = (int) (160.0F * density);
            Configuration override = new Configuration(configuration);
            override.screenWidthDp = (int) ((float) metrics.widthPixels / density);
            override.screenHeightDp = (int) ((float) metrics.heightPixels / density);
            override.densityDpi = densityDpi;
            if (useScreenWidth) {
                // Font scaling is cancelled in this mode, which also makes scaledDensity equal to
                // density below.
                override.fontScale = 1.0F;
            }

            if (context instanceof ConfigContextWrapper) {
                // A wrapped ConfigContextWrapper passes its own ui mode on.
                override.uiMode = ((ConfigContextWrapper) context).getUiMode();
            } else {
                // keep only the night-mode bits
                override.uiMode = configuration.uiMode & 48;
            }

            float scaledDensity = override.fontScale * density;
            DensityContextWrapper wrapper = new DensityContextWrapper(context, density, scaledDensity);
            wrapper.applyConfiguration(override);
            // Metrics are pushed after the configuration override is applied, so the resources
            // obtained from the wrapper carry the computed density.
            DensityContextWrapper.applyMetrics(wrapper.getResources(), density, scaledDensity);
            return wrapper;
        }
    }

    @Override
    public Resources getResources() {
        Object result = PatchProxy.apply(null, this, DensityContextWrapper.class, "1");
        if (result != PatchProxyResult.class) {
            return (Resources) result;
        }

        Resources resources = super.getResources();
        // Each call reapplies the stored values, so metrics read through this wrapper show its
        // density even if they were changed in the meantime.
        DensityContextWrapper.applyMetrics(resources, this.density, this.scaledDensity);
        return resources;
    }
}
