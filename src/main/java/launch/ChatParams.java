package launch;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kuaishou.base_rn.init.page.KrnFloatingConfig;

import app.router3.KrnRouteInterceptor;

/**
 * Reads the launch parameters of a floating RN page from its URL: typed query values, and the
 * floating window config (size as a share of the screen or in dp, gravity, corner radius, mask,
 * animations).
 */
public final class ChatParams {

    /** Typed reads of URL query parameters. */
    public static final class UriParamReader {

        /** The parameter as an int; the default when it is missing or not a number. */
        public int getInt(@Nullable Uri uri, @NonNull String key, int defaultValue) {
            String value = getString(uri, key, null);
            if (TextUtils.isEmpty(value)) {
                return defaultValue;
            }
            try {
                return Integer.parseInt(value.trim());
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }

        /** "1" and "true" are true, "0" and "false" false; anything else gives the default. */
        public boolean getBoolean(@Nullable Uri uri, @NonNull String key, boolean defaultValue) {
            String value = getString(uri, key, null);
            if ("1".equals(value) || "true".equalsIgnoreCase(value)) {
                return true;
            }
            if ("0".equals(value) || "false".equalsIgnoreCase(value)) {
                return false;
            }
            return defaultValue;
        }

        @Nullable
        public String getString(@Nullable Uri uri, @NonNull String key, @Nullable String defaultValue) {
            if (uri == null || !uri.isHierarchical()) {
                return defaultValue;
            }
            String value = uri.getQueryParameter(key);
            return value == null ? defaultValue : value;
        }
    }

    public static final UriParamReader paramReader = new UriParamReader();
    public static final UriParamReader uriParams = paramReader;

    private ChatParams() {
    }

    /**
     * The floating config of the page URL. Width and height are in the URL a share of the screen's
     * side (up to 1, as width=1&height=0.6) or dp (more than 1), and px in the config; 0 or a
     * missing value leaves the size to the layout. Touching the mask dismisses and the window
     * animates unless the URL says otherwise.
     */
    @NonNull
    public static KrnFloatingConfig buildFloatingConfig(@Nullable Activity activity, @NonNull Uri uri) {
        float density = 1f;
        int screenWidth = 0;
        int screenHeight = 0;
        if (activity != null) {
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            density = metrics.density;
            screenWidth = metrics.widthPixels;
            screenHeight = metrics.heightPixels;
        }
        return new KrnFloatingConfig.KrnFloatingConfigBuilder()
                .setWidth(size(uri, KrnFloatingConfig.KEY_WIDTH, screenWidth, density))
                .setHeight(size(uri, KrnFloatingConfig.KEY_HEIGHT, screenHeight, density))
                .setGravity(paramReader.getString(uri, KrnFloatingConfig.KEY_GRAVITY, null))
                .setCornerRadius(Math.round(paramReader.getInt(uri, KrnFloatingConfig.KEY_RADIUS, 0) * density))
                .setMaskOpacity(paramReader.getString(uri, KrnFloatingConfig.KEY_MASK_OPACITY, null))
                .setAnimateIn(paramReader.getString(uri, KrnFloatingConfig.KEY_ANIM_IN, null))
                .setAnimateOut(paramReader.getString(uri, KrnFloatingConfig.KEY_ANIM_OUT, null))
                .setDismissOnTouchOutSide(paramReader.getBoolean(uri, KrnFloatingConfig.KEY_DISMISS_ON_TOUCH_OUTSIDE, true))
                .setEnableAnimation(paramReader.getBoolean(uri, KrnFloatingConfig.KEY_ENABLE_ANIMATION, true))
                .setLaunchModel(KrnRouteInterceptor.parseKrnLaunchModel(uri))
                .build();
    }

    /** The size in px of the URL's width or height: a share of the screen's side up to 1, else dp. */
    private static int size(@NonNull Uri uri, @NonNull String key, int screen, float density) {
        String value = paramReader.getString(uri, key, null);
        float size;
        try {
            size = TextUtils.isEmpty(value) ? 0 : Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
        return Math.round(size > 0 && size <= 1 ? size * screen : size * density);
    }

    /** Same as {@link #buildFloatingConfig}. */
    @NonNull
    public static KrnFloatingConfig createFloatingConfig(@Nullable Activity activity, @NonNull Uri uri) {
        return buildFloatingConfig(activity, uri);
    }
}
