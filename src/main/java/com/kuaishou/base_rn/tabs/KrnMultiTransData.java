/*
 * Gson-mapped configuration for the multi-tab container: the tab list, the selected index, heights
 * and width limits, colours, and a nested pager layout block. Each field is bound to a JSON key
 * through @SerializedName. The string constants repeat five of those keys; darkModeBackgroundColor
 * exists only inside the nested pager config.
 */
package com.kuaishou.base_rn.tabs;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KrnMultiTransData {
    public static final String minHeightKey = "minHeight";
    public static final String reboundMaxHeightKey = "reboundMaxHeight";
    public static final String backgroundColorKey = "backgroundColor";
    public static final String darkModeBackgroundColorKey = "darkModeBackgroundColor";
    public static final String pagerConfigKey = "pagerConfig";

    @SerializedName("pagerConfig")
    public KrnMultiTabPagerConfig pagerConfig;
    /**
     * The JSON key is data, not tabItems; if it is absent the list stays null.
     */
    @SerializedName("data")
    public List<TabItem> tabItems;
    @SerializedName("minHeight")
    public double minHeight;
    @SerializedName("reboundMaxHeight")
    public double reboundMaxHeight;
    @SerializedName("maxContentWidth")
    public double maxContentWidth;
    /**
     * Read as an int, so the colour must arrive as a number; a string such as "#FFFFFF" would fail
     * to parse.
     */
    @SerializedName("backgroundColor")
    public int backgroundColor;
    @SerializedName("index")
    public int index;
    @SerializedName("pullRefreshType")
    public int pullRefreshType;
    @SerializedName("useTabBarNativeDriver")
    // tabBar是否使用原生动画来处理
    public boolean useTabBarNativeDriver = false;
    @SerializedName("enableDynamicView")
    // 是否启用动态布局的能力
    public boolean enableDynamicView = false;
    @SerializedName("hideTabBar")
    public boolean hideTabBar;
    @SerializedName("useCustomBackground")
    public boolean useCustomBackground;
    /**
     * 2 makes the tab page drive the header scroll itself.
     */
    @SerializedName("scrollMode")
    public int scrollMode;
    /**
     * Heights are in dp; a negative value leaves the behaviour's current height in place.
     */
    @SerializedName("headerHeight")
    public double headerHeight = -1;
    /**
     * The -1 defaults here and on headerHeight, like the false defaults above, survive an absent
     * key because Gson builds this class through its implicit no-argument constructor.
     */
    @SerializedName("fixedHeight")
    public double fixedHeight = -1;
    /**
     * Fills the side padding when the page is wider than maxContentWidth.
     */
    @SerializedName("sideBackgroundColor")
    public int sideBackgroundColor;

    /**
     * Both fields stay null when absent from the JSON entry.
     */
    public static class TabItem {
        @SerializedName("title")
        public String title;
        @SerializedName("scheme")
        public String scheme;
    }

    /**
     * Margins, corner radii and overscroll settings for the pager. Absent numeric keys stay 0, and
     * disableScroll stays false.
     */
    public static class KrnMultiTabPagerConfig {
        @SerializedName("leftMargin")
        public double leftMargin;
        @SerializedName("rightMargin")
        public double rightMargin;
        @SerializedName("topMargin")
        public double topMargin;
        @SerializedName("bottomMargin")
        public double bottomMargin;
        @SerializedName("backgroundColor")
        public int backgroundColor;
        @SerializedName("darkModeBackgroundColor")
        public int darkModeBackgroundColor;
        @SerializedName("borderTopRightRadius")
        public double borderTopRightRadius;
        @SerializedName("borderTopLeftRadius")
        public double borderTopLeftRadius;
        @SerializedName("borderBottomRightRadius")
        public double borderBottomRightRadius;
        @SerializedName("borderBottomLeftRadius")
        public double borderBottomLeftRadius;
        @SerializedName("borderRadius")
        public double borderRadius;
        @SerializedName("disableScroll")
        public boolean disableScroll = false;
        @SerializedName("overscrollMode")
        public double overscrollMode;
        @SerializedName("overscrollTop")
        public double overscrollTop;
        @SerializedName("overscrollBottom")
        public double overscrollBottom;
        @SerializedName("overscrollLeft")
        public double overscrollLeft;
        @SerializedName("overscrollRight")
        public double overscrollRight;
    }
}
