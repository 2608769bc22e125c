/*
 * Reads a picker style resource and copies its colors, text sizes and background into a
 * PickerConfig, using default resources where the style leaves an attribute unset. When the
 * config's layoutMode is non-zero, the context is first swapped for a resolved one, so the style
 * and defaults are read through it. Text sizes are stored indirectly: the style points to another
 * style whose textSize is read through the single-entry textSizeAttr array.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;

import androidx.annotation.StyleRes;

import app.res.values.FrameStore;
import app.res.values.SizeResIds;
import app.res.values.StringResIds;
import theme.ThemeResolver;
import ui.picker.PickerConfig;
import ui.resource.ResourceUtils;

public class TextStyleApplier {
  /**
   * Holds one attribute, so index 0 in each nested TypedArray is always textSize.
   */
  public static final int[] textSizeAttr = new int[]{android.R.attr.textSize};

  public static void applyStyle(@StyleRes int styleResId, PickerConfig config) {
    if (config == null || config.context == null) {
      return;
    }
    // -1 means no style; any other id goes straight to obtainStyledAttributes.
    if (styleResId == -1) {
      return;
    }
    Context context = config.context;
    if (config.layoutMode != 0) {
      context = ThemeResolver.resolve(context, config.layoutMode);
    }
    TypedArray ta = context.obtainStyledAttributes(styleResId, FrameStore.styleable);
    TypedArray ta2;
    int resId;
    config.titleColor = ta.getColor(FrameStore.titleColorAttr,
        ResourceUtils.getColor2(context, StringResIds.stringIdFourth));



    // If the style has no such reference, startGravity keeps its previous value; the default size
    // applies only when the referenced style lacks textSize.
    resId = ta.getResourceId(FrameStore.startGravityAttr, -1);
    if (resId != -1) {
      ta2 = context.obtainStyledAttributes(resId, textSizeAttr);
      config.startGravity = ta2.getDimensionPixelSize(0,
          ResourceUtils.getDimensionPixelSize2(context, SizeResIds.sizeIdFirst));
      ta2.recycle();
    }



    config.outerTextColor = ta.getColor(FrameStore.outerTextColorAttr,
        ResourceUtils.getColor2(context, StringResIds.stringIdThird));



    resId = ta.getResourceId(FrameStore.titleTextSizeAttr, -1);
    if (resId != -1) {
      ta2 = context.obtainStyledAttributes(resId, textSizeAttr);
      config.titleTextSize = ta2.getDimensionPixelSize(0,
          ResourceUtils.getDimensionPixelSize2(context, SizeResIds.sizeIdSecond));
      ta2.recycle();
    }



    config.centerTextColor = ta.getColor(FrameStore.centerTextColorAttr,
        ResourceUtils.getColor2(context, StringResIds.stringIdThird));



    resId = ta.getResourceId(FrameStore.itemTextSizeAttr, -1);
    if (resId != -1) {
      ta2 = context.obtainStyledAttributes(resId, textSizeAttr);
      config.itemTextSize = ta2.getDimensionPixelSize(0,
          ResourceUtils.getDimensionPixelSize2(context, SizeResIds.sizeIdThird));
      ta2.recycle();
    }



    config.dividerColor = ta.getColor(FrameStore.dividerColorAttr,
        ResourceUtils.getColor2(context, StringResIds.stringIdSecond));



    // backgroundColor receives a resource id, not a resolved color, falling back to the first
    // string id when unset.
    config.backgroundColor = ta.getResourceId(FrameStore.backgroundAttr,
        StringResIds.stringIdFirst);



    // Each nested array is recycled right after its single read; ta stays open until every
    // attribute has been read.
    ta.recycle();
  }
}
