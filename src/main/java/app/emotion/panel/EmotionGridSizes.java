/*
 * Derives emoji grid columns and spacing from dimension resources that are read once when the
 * class loads. getColumnCount fits as many emoji as the width allows with a minimum gap, and
 * computeSpacing spreads the leftover width over the gaps between a given number of columns. A
 * width of 0 or less makes both fall back to the activity's screen width.
 */
package app.emotion.panel;

import android.app.Activity;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import screen.ScreenUtils;

import app.log11.LogDispatcher;

import app.resource2.ResourceUtils;

import emotionres.EmotionDimens;

public class EmotionGridSizes {
    public static final int emojiSizePx;
    public static final int edgePaddingPx;
    public static final int minSpacingPx;
    public static final int spacingPx;
    public static final int sidePaddingPx;
    public static final int topPaddingPx;
    public static final int cellHeightPx;

    static {
        emojiSizePx = ResourceUtils.getDimenPx(EmotionDimens.emojiSize);
        edgePaddingPx = ResourceUtils.getDimenPx(EmotionDimens.edgePadding);
        minSpacingPx = ResourceUtils.getDimenPx(EmotionDimens.minSpacing);
        spacingPx = ResourceUtils.getDimenPx(EmotionDimens.spacing);
        sidePaddingPx = ResourceUtils.getDimenPx(EmotionDimens.sidePadding);
        topPaddingPx = ResourceUtils.getDimenPx(EmotionDimens.topPadding);
        cellHeightPx = ResourceUtils.getDimenPx(EmotionDimens.cellHeight);
    }

    /**
     * n emoji need n·size + (n−1)·minSpacing ≤ width − 2·edge, which rearranges into the division
     * below. Example: width 1080, edge 30, size 100, min spacing 20 gives (1080 − 60 + 20) / 120 =
     * 8 columns, using 940 of the 1020 pixels available. A width too narrow for one emoji yields
     * 0.
     */
    public static int getColumnCount(Activity activity, int screenWidth) {
        if (PatchProxy.isSupport(EmotionGridSizes.class)) {
            Object result = PatchProxy.applyTwoRefs((Object)activity, (Object)screenWidth, (Object)null, EmotionGridSizes.class, "1");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }
        if (screenWidth <= 0) {
            screenWidth = ScreenUtils.getScreenWidth(activity);
        }
        int spaceWidth = (screenWidth - edgePaddingPx * 2 + minSpacingPx) / (emojiSizePx + minSpacingPx);
        LogDispatcher.debug("EmotionSDK", "emoji column:" + spaceWidth + "mPanelWidth:" + screenWidth + "sW:" + ScreenUtils.getScreenWidth(activity) + "ed:" + edgePaddingPx + "esize:" + emojiSizePx + "minSpace:" + minSpacingPx);
        return spaceWidth;
    }

    public static int computeSpacing(Activity activity, int columnCount, int screenWidth) {
        if (PatchProxy.isSupport(EmotionGridSizes.class)) {
            Object result = PatchProxy.applyThreeRefs((Object)activity, (Object)columnCount, (Object)screenWidth, (Object)null, EmotionGridSizes.class, "2");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }
        // One column or fewer has no gap to share out, and returning here also keeps the division
        // below from dividing by zero.
        if (columnCount <= 1) {
            return 0;
        }
        if (screenWidth <= 0) {
            screenWidth = ScreenUtils.getScreenWidth(activity);
        }
        // Unlike getColumnCount, this subtracts sidePaddingPx twice and spacingPx once per column
        // before dividing by the number of gaps; a negative result is returned as is.
        return (screenWidth - sidePaddingPx * 2 - spacingPx * columnCount) / (columnCount - 1);
    }

    public static int getScreenWidth(Activity activity) {
        // This method skips the PatchProxy.isSupport check that the other methods make before
        // applying.
        Object result = PatchProxy.applyOneRefs((Object)activity, (Object)null, EmotionGridSizes.class, "3");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        return ScreenUtils.getScreenWidth(activity);
    }
}
