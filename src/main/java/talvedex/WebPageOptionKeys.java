package talvedex;

/**
 * Keys for page display options: title and colors for the title, background, status bar and top
 * bar, plus progress, loading and error page switches.
 */
public interface WebPageOptionKeys {
    // webpage option keys
    String onSlideBackKey = "onSlideBack";
    /**
     * Same "title" value as BridgeParamKeys.titleKey.
     */
    String titleKey = "title";
    String titleColorKey = "titleColor";
    String webviewBgColorKey = "webviewBgColor";
    String statusBarColorTypeKey = "statusBarColorType";
    String topBarBorderColorKey = "topBarBorderColor";
    String topBarBgColorKey = "topBarBgColor";
    String topBarPositionKey = "topBarPosition";
    String enableErrorPageKey = "enableErrorPage";
    String enableProgressKey = "enableProgress";
    String progressBarColorKey = "progressBarColor";
    String enableLoadingKey = "enableLoading";
    String hyIdKey = "hyId";
    String bounceStyleKey = "bounceStyle";
}
