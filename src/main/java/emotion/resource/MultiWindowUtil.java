package emotion.resource;

import android.app.Activity;
import android.os.Build;

import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import common.ScreenUtils;

/**
 * Dynamic mutil window util process.
 */
public final class MultiWindowUtil {

    /**
     * A width under 1.2 times the height counts as small; a 1080x2340 portrait screen gives 0.46.
     */
    public static final float ASPECT_RATIO_LIMIT = 1.2f;

    /**
     * Divide the screen: If the height difference is less than this threshold, it will be regarded
     * as up-down split screen, if not, it will be regarded as left-right split screen. Only split
     * screen will be judged, no which side.
     */
    public static final float SPLIT_THRESHOLD_PX = ResourceUtils.dpToPx(100f);

    /**
     * Is activity in multi window.
     *
     * @param activity activity instance
     * @return is in multi window
     */
    public static boolean isInMultiWindow(@Nullable Activity activity) {
        Object res = PatchProxy.applyOneRefs(activity, null, MultiWindowUtil.class, "1");
        if (res != PatchProxyResult.class) {
            return (boolean) res;
        }

        boolean inMultiWindowMode = false;
        // isInMultiWindowMode exists only from API 24. A null activity, an older release or a
        // thrown error all report false.
        if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                inMultiWindowMode = activity.isInMultiWindowMode();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }

        return inMultiWindowMode;
    }

    /**
     * Check is small screen or not.
     *
     * @param activity activity.
     * @return is small screen.
     */
    public static boolean isSmallScreen(Activity activity) {
        Object res = PatchProxy.applyOneRefs(activity, null, MultiWindowUtil.class, "2");
        if (res != PatchProxyResult.class) {
            return (boolean) res;
        }

        int deviceWidth = ScreenUtils.getDeviceWidth(activity);
        int deviceHeight = ScreenUtils.getDeviceHeight(activity);
        if (isInMultiWindow(activity)) {
            // Despite the name heightDiff, this is the gap between the screen width and the device
            // width.
            int heightDiff = ScreenUtils.getScreenWidth(activity) - deviceWidth;
            // Up-down split screen, take the normal height.
            if (heightDiff < SPLIT_THRESHOLD_PX) {
                deviceHeight = ScreenUtils.getScreenHeight(activity);
            }
        }
        // A zero height gives an infinite or NaN ratio, and both compare as not small.
        float aspectRatio = (float) deviceWidth / deviceHeight;

        return aspectRatio < ASPECT_RATIO_LIMIT;
    }
}
