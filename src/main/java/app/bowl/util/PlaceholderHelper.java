/*
 * Sets a view's minimum height from a "placeholder" entry held as Gson LinkedTreeMap values, in
 * one of three modes: absolute dp, a percentage of screen height, or a width-to-height ratio
 * applied to the per-column item width. The ratio mode subtracts the horizontal padding that
 * getTotalPadding sums through getPaddingSum. Any parsing failure is logged at debug level and
 * leaves the view untouched.
 */
package app.bowl.util;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.internal.LinkedTreeMap;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Map;

import density.DensityUtils;
import app.bowl.log.SuperBowlLog;

public class PlaceholderHelper {
    public static final String MODE_ABSOLUTE = "absolute";
    public static final String MODE_SCREEN_PERCENT = "screenPercent";
    public static final String MODE_RATIO = "ratio";

    public static void applyPlaceholder(Map<String, Object> placeholderMap, Map<String, Object> displaySetting, View targetView) {
        if (PatchProxy.applyVoidThreeRefs(placeholderMap, displaySetting, targetView, null, PlaceholderHelper.class, "5")) {
            return;
        }
        if (placeholderMap == null || targetView == null || displaySetting == null) {
            return;
        }
        Object placeholderObj = placeholderMap.get("placeholder");
        if (placeholderObj == null) {
            return;
        }
        try {
            LinkedTreeMap placeholder = (LinkedTreeMap)placeholderObj;
            String mode = "";
            long width = 0L;
            long height = 0L;
            // Absent fields keep these defaults, and an empty mode or a height of 0 stops the
            // method below; a width or height that is not a Long throws ClassCastException, which
            // is caught at the end.
            if (placeholder.get("mode") != null) {
                mode = (String)placeholder.get("mode");
            }
            if (placeholder.get("width") != null) {
                width = (Long)placeholder.get("width");
            }
            if (placeholder.get("height") != null) {
                height = (Long)placeholder.get("height");
            }
            if (height <= 0L || TextUtils.isEmpty(mode)) {
                return;
            }
            if ("absolute".equals(mode)) {
                // Here height is taken as dp and converted to pixels.
                targetView.setMinimumHeight(DensityUtils.dpToPx(targetView.getContext(), height));
                return;
            }
            if ("ratio".equals(mode)) {
                if (width <= 0L) {
                    return;
                }
                // Example: a 360dp-wide screen, span "2", padding sum 20 and placeholder width 16,
                // height 9 give a 180dp column, a 160dp item and 160*9/16 = 90dp.
                int totalPadding = PlaceholderHelper.getTotalPadding(displaySetting.get("layout"));
                // span must arrive as a string, defaulting to "1"; a non-numeric value throws and
                // is caught below.
                String spanStr = displaySetting.get("span") == null ? "1" : (String)displaySetting.get("span");
                int span = Integer.parseInt(spanStr);
                Resources res = targetView.getContext().getResources();
                float perColWidth = DensityUtils.pxToDp(res.getDisplayMetrics().widthPixels) * 1.0f / span;
                float itemWidth = perColWidth - totalPadding;
                float resultHeight = itemWidth * height / width;
                // Padding at least as wide as the column makes this zero or negative, leaving the
                // view unchanged.
                if (resultHeight <= 0.0f) {
                    return;
                }
                targetView.setMinimumHeight(DensityUtils.dpToPx(targetView.getContext(), resultHeight));
                return;
            }
            if ("screenPercent".equals(mode)) {
                // Height is a percentage capped at 100 and applied in pixels without dp
                // conversion; e.g. 50 on a 2000-pixel-high screen gives 1000, and 150 gives 2000.
                targetView.setMinimumHeight((int)(targetView.getContext().getResources().getDisplayMetrics().heightPixels * (height > 100L ? 100L : height) / 100L));
            }
        } catch (Exception exception) {
            SuperBowlLog.debug(exception.getMessage());
        }
    }

    /**
     * Returns 0 when layout is null or not a LinkedTreeMap, because the resulting exception is
     * caught.
     */
    public static int getTotalPadding(Object layout) {
        Object patchResult = PatchProxy.applyOneRefs(layout, null, PlaceholderHelper.class, "6");
        if (patchResult != PatchProxyResult.class) {
            return ((Number)patchResult).intValue();
        }
        int paddingSum = 0;
        try {
            LinkedTreeMap layoutMap = (LinkedTreeMap)layout;
            Object padding = layoutMap.get("padding");
            Object spanPadding = layoutMap.get("spanPadding");
            // e.g. padding [0,8,0,8] and spanPadding [0,4,0,4] give 8+8+4+4 = 24.
            paddingSum = (int)(paddingSum + PlaceholderHelper.getPaddingSum(padding));
            paddingSum = (int)(paddingSum + PlaceholderHelper.getPaddingSum(spanPadding));
        } catch (Exception e) {
            SuperBowlLog.debug(e.getMessage());
        }
        return paddingSum;
    }

    public static Long getPaddingSum(Object padding) {
        Object patchResult = PatchProxy.applyOneRefs(padding, null, PlaceholderHelper.class, "7");
        if (patchResult != PatchProxyResult.class) {
            return (Long)patchResult;
        }
        if (padding == null) {
            return 0L;
        }
        try {
            // padding is [top, right, bottom, left]; horizontal padding is right + left
            ArrayList paddingArray = (ArrayList)padding;
            // Lists of any other length count as 0, as do non-Long entries at positions 1 or 3,
            // through the catch.
            if (paddingArray.size() == 4) {
                return (Long)paddingArray.get(1) + (Long)paddingArray.get(3);
            }
            return 0L;
        } catch (Exception e) {
            SuperBowlLog.debug("parse padding error" + e.getMessage());
        }
        return 0L;
    }
}
