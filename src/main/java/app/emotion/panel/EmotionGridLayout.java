/*
 * Picks a four- or five-column emotion grid and the spacing between its items from a width in
 * pixels. computeSpacing asks getGridColumns, which asks isSmallScreen; that method trusts a
 * passed width only when it is between 1 and 1079 and otherwise falls back to a static device
 * width resolved once and kept for the rest of the process.
 */
package app.emotion.panel;

import android.app.Activity;

import com.kwai.emotionsdk.util.ActivityContext;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import screen.ScreenUtils;

import app.resource2.ResourceUtils;

import emotionres.EmotionDimens;

public class EmotionGridLayout {
    public static final int BASE_SPACING = 5;
    public static final int DESIGN_WIDTH = 1080;
    public static final int ITEM_SPACING = 10;
    public static final int MAX_COLUMNS = 8;
    public static final int MIN_COLUMNS = 4;
    /**
     * 0 means not resolved yet; once set by isSmallScreen it is never recomputed, even after
     * rotation or a display change.
     */
    public static int cachedScreenWidth = 0;

    /**
     * Fixed side padding is removed on both sides along with the item widths, and the rest is
     * divided over the gaps between columns. Example: width 1000, padding 20, item size 160, five
     * columns gives (1000 − 40 − 800) / 4 = 40. The activity argument is not read.
     */
    public static int computeSpacing(Activity activity, int screenWidth) {
        if (PatchProxy.isSupport(EmotionGridLayout.class)) {
            Object result = PatchProxy.applyTwoRefs((Object)activity, (Object)screenWidth, (Object)null, EmotionGridLayout.class, "3");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }
        int columnCount = getGridColumns(screenWidth);
        return (screenWidth - ResourceUtils.getResources().getDimensionPixelSize(EmotionDimens.gridSidePadding) * 2 - ResourceUtils.getResources().getDimensionPixelSize(EmotionDimens.gridItemSize) * columnCount) / (columnCount - 1);
    }

    public static int getGridColumns(int screenWidth) {
        if (PatchProxy.isSupport(EmotionGridLayout.class)) {
            Object result = PatchProxy.applyOneRefs(screenWidth, (Object)null, EmotionGridLayout.class, "1");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }
        // Column count is therefore always 4 or 5, so the divisor in computeSpacing is never zero.
        return isSmallScreen(screenWidth) ? 4 : 5;
    }

    public static boolean isSmallScreen(int screenWidth) {
        if (PatchProxy.isSupport(EmotionGridLayout.class)) {
            Object result = PatchProxy.applyOneRefs(screenWidth, (Object)null, EmotionGridLayout.class, "2");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
        }
        // A passed width of 1080 or more, or 0 or less, is not used directly; the device width
        // decides instead. Example: a width of 1200 on a device whose cached width is 720 still
        // counts as small.
        if (screenWidth > 0 && screenWidth < 1080) {
            return true;
        } else {
            // Fall back to the cached screen width, then to 1080
            if (cachedScreenWidth <= 0) {
                // Resolution order is current Activity, then the display width from the shared
                // context, then a default of 1080, which counts as not small.
                Activity activity = ActivityContext.getInstance().getCurrentActivity();
                if (activity != null) {
                    cachedScreenWidth = ScreenUtils.getScreenWidth(activity);
                }
            }

            if (cachedScreenWidth <= 0) {
                cachedScreenWidth = ScreenUtils.getDisplayWidth(ActivityContext.getInstance().getContext());
            }

            if (cachedScreenWidth <= 0) {
                cachedScreenWidth = 1080;
            }

            return cachedScreenWidth < 1080;
        }
    }
}
