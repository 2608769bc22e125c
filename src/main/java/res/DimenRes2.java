/*
 * Dimension resource ids of chat bubbles, prices, tabs and date labels, copied from R.dimen so the
 * code can refer to them by these names.
 */
package res;

import com.kuaishou.merchantshop.R;

/**
 * Dimension resource ids under the names the code uses.
 */
public final class DimenRes2 {
    /**
     * Private, so the class only holds constants and is never instantiated.
     */
    private DimenRes2() {
    }

    public static final int C = R.dimen.c;  // dimen
    public static final int E = R.dimen.e;  // dimen
    public static final int F = R.dimen.f;  // dimen
    public static final int G = R.dimen.g;  // dimen
    public static final int S = R.dimen.s;  // dimen
    public static final int T = R.dimen.t;  // dimen
    /**
     * The bubble dimensions are each a separate resource; changing one padding or space in the
     * resources changes only the field that points at it.
     */
    public static final int bubbleInnerMargin = R.dimen.bubble_inner_margin;  // dimen
    public static final int bubbleLeftSpace = R.dimen.bubble_left_space;  // dimen
    public static final int bubblePaddingEnd = R.dimen.bubble_padding_end;  // dimen
    public static final int bubblePaddingStart = R.dimen.bubble_padding_start;  // dimen
    public static final int bubblePaddingVertical = R.dimen.bubble_padding_vertical;  // dimen
    public static final int bubbleRightSpace = R.dimen.bubble_right_space;  // dimen
    public static final int bubbleTailSpace = R.dimen.bubble_tail_space;  // dimen
    public static final int bubbleTrailSpace = R.dimen.bubble_trail_space;  // dimen
    public static final int coverSize = R.dimen.cover_size;  // dimen
    /**
     * The day, hour, minute, month and year label dimensions are five separate resources, listed
     * in alphabetical order.
     */
    public static final int dayLabel = R.dimen.day_label;  // dimen
    public static final int defaultTitle = R.dimen.default_title;  // dimen
    public static final int hourLabel = R.dimen.hour_label;  // dimen
    /**
     * Resource id only; a width bound must be resolved to pixels before a layout can use it.
     */
    public static final int maxBubbleWidth = R.dimen.max_bubble_width;  // dimen
    public static final int minuteLabel = R.dimen.minute_label;  // dimen
    public static final int monthLabel = R.dimen.month_label;  // dimen
    public static final int pageMargin = R.dimen.page_margin;  // dimen
    public static final int preview_corner_radius = R.dimen.preview_corner_radius;  // dimen
    public static final int priceLabelHeight = R.dimen.price_label_height;  // dimen
    public static final int priceSymbolGap = R.dimen.price_symbol_gap;  // dimen
    public static final int priceSymbolTextSize = R.dimen.price_symbol_text_size;  // dimen
    public static final int priceTextSize = R.dimen.price_text_size;  // dimen
    /**
     * Points at small_spacing, a different resource from DimenIds.smallSpacing.
     */
    public static final int smallSpacing = R.dimen.small_spacing;  // dimen
    /**
     * An id from this app's own R, not android.R, so its value is whatever the app's resources
     * define.
     */
    public static final int status_bar_height = R.dimen.status_bar_height;  // dimen
    public static final int tab_edge_margin = R.dimen.tab_edge_margin;  // dimen
    public static final int tab_spacing = R.dimen.tab_spacing;  // dimen
    public static final int yearLabel = R.dimen.year_label;  // dimen
}
