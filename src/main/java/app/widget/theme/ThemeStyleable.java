package app.widget.theme;

import com.kuaishou.merchantshop.R;

/** Attributes a widget theme style sets: insets, scale, click and enabled flags, two colors. */
public final class ThemeStyleable {
  public static final int[] styleableAttrs = R.styleable.WidgetTheme;
  public static final int topInsetAttr = R.styleable.WidgetTheme_widgetTopInset;
  public static final int bottomInsetAttr = R.styleable.WidgetTheme_widgetBottomInset;
  public static final int scaleAttr = R.styleable.WidgetTheme_widgetScale;
  public static final int clickableAttr = R.styleable.WidgetTheme_widgetClickable;
  public static final int enabledAttr = R.styleable.WidgetTheme_widgetEnabled;
  public static final int primaryColorAttr = R.styleable.WidgetTheme_widgetPrimaryColor;
  public static final int secondaryColorAttr = R.styleable.WidgetTheme_widgetSecondaryColor;

  private ThemeStyleable() {
  }
}
