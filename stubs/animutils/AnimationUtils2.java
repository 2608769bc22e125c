// Stand-in for the animation module's helpers: CSS-style easing names to interpolators, map conversion and unit handling.
package animutils;

import android.animation.TimeInterpolator;
import android.util.Log;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;

import com.facebook.react.bridge.ReadableMap;

import java.util.HashMap;
import java.util.Map;

public final class AnimationUtils2 {

    private static final String TAG = "Animation";

    private AnimationUtils2() {
    }

    /** The interpolator of a CSS easing name; unknown or null names are linear. */
    public static TimeInterpolator getInterpolator(String easing) {
        if (easing == null) {
            return new LinearInterpolator();
        }
        switch (easing) {
            case "ease":
                return new PathInterpolator(0.25f, 0.1f, 0.25f, 1f);
            case "ease-in":
            case "easeIn":
                return new PathInterpolator(0.42f, 0f, 1f, 1f);
            case "ease-out":
            case "easeOut":
                return new PathInterpolator(0f, 0f, 0.58f, 1f);
            case "ease-in-out":
            case "easeInOut":
                return new PathInterpolator(0.42f, 0f, 0.58f, 1f);
            default:
                return new LinearInterpolator();
        }
    }

    public static void warnMissingKeyframe(String propertyName) {
        Log.w(TAG, "keyframe missing for property " + propertyName);
    }

    /** The map's entries as plain Java values; null gives an empty map. */
    public static Map<String, Object> toMap(ReadableMap map) {
        return map == null ? new HashMap<>() : map.toHashMap();
    }

    /** Values are given in density-independent pixels already; they pass through as floats. */
    public static float toDensityPixels(float value) {
        return value;
    }
}
